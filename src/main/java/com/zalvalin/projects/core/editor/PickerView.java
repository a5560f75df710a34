/*
 * A picker presenter that is generic over its view, its picker-state argument and its observable
 * item model. It joins mention handling, item presentation and swipe events with loading,
 * empty-state, selection and pick operations.
 */
package com.zalvalin.projects.core.editor;

import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter;
import com.zalvalin.projects.core.picker.result.PickerBaseState;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import app.observable.ObservableModel;

public interface PickerView<ViewType extends DetailView, ArgumentType extends PickerBaseState, ModelType extends ObservableModel>
    extends MentionsPresenter<ViewType>, ItemPresenter<ViewType>, SwipeableItemAdapter.OnItemEventListener<ModelType> {

  String getTitle();

  void hideKeyboard();

  boolean isLoading();

  /**
   * Receives the picked item's id, its list position and whether the swipe that picked it was
   * long.
   */
  void onItemPicked(final long itemId, final int position, final boolean longSwipe);

  void refresh2();

  void showProgress();

  void showEmptyState();

  void clearSelection();

  boolean canPick();
}
