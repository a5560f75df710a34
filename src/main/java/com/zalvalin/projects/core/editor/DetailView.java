/*
 * Adds error display and two ways of restoring saved state to the id selection, mention and
 * resources contracts it combines. Its constant field also forces a nested singleton holder to be
 * created.
 */
package com.zalvalin.projects.core.editor;

import android.os.Parcelable;

import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.resources.ResourcesHolder;

public interface DetailView extends IdSelectionListener, MentionContract, ResourcesHolder {

  void showError(final int i);

  void restoreState(final Parcelable state);

  /**
   * Does the same as the overload above, but also carries the id of the request being restored.
   */
  void restoreState(final Parcelable parcelable, final int requestId);

  final class DetailViewHolder {

    static final DetailViewHolder instance = new DetailViewHolder();

    private DetailViewHolder() {}
  }

  /**
   * Interface fields are implicitly public static final, so this runs once when the interface is
   * initialized, and it always yields true.
   */
  final boolean initialized = DetailView.initialize();

  /** Loads the {@link DetailViewHolder} together with this interface. */
  static boolean initialize() {
    // Reading this field is what makes the holder class initialize and build its single instance.
    DetailViewHolder holder = DetailViewHolder.instance;
    return true;
  }
}
