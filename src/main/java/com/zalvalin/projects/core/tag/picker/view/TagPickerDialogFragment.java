/*
 * Shows tag choices in a bottom-sheet picker dialog. newInstance stores the PickerBaseState in the
 * fragment arguments under "key_args". performInjection has the FragmentInjector fill the
 * presenter field. configureAdapter and createPresenter both hand on that same
 * TagSelectionPresenter, so injection must happen before either runs, or they receive null.
 */
package com.zalvalin.projects.core.tag.picker.view;

import android.os.Bundle;

import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment;
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder;
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType;
import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.injection.FragmentInjector;
import com.zalvalin.projects.core.picker.result.PickerBaseState;
import com.zalvalin.projects.core.tag.selection.model.TagSelectionUiModel;
import com.zalvalin.projects.core.tag.selection.presenter.TagSelectionPresenter;
import com.zalvalin.projects.core.tags.selection.ProjectPresenterContract;

import app.ui.adapter.base.TypedRecyclerAdapter;

public class TagPickerDialogFragment extends BottomSheetPickerDialogFragment implements
    ProjectPresenterContract {
  /**
   * Filled by injection; serves as both the row binder's presenter and the picker presenter.
   */
  TagSelectionPresenter presenter;

  public static TagPickerDialogFragment newInstance(PickerBaseState pickerState) {
    TagPickerDialogFragment fragment = new TagPickerDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable("key_args", pickerState);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void performInjection(FragmentInjector injector) {
    injector.injectTagPickerDialogFragment(this);
  }

  /**
   * Registers a binder for TagSelectionUiModel rows, backed by the injected presenter and drawn in
   * ICON display style.
   */
  @Override protected void configureAdapter(TypedRecyclerAdapter listAdapter) {
    listAdapter.registerTypeAdapter(TagSelectionUiModel.class,
        new PickerBinder<>(
            presenter, PickerDisplayType.ICON));
  }

  @Override
  protected BasePickerFragment createPresenter() {
    return presenter;
  }

  @Override
  public String getLabel() {
    // Fixed label identifying this picker.
    return "TagPicker";
  }
}
