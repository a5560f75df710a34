/*
 * Sets the TagSelectionPresenter that TagPickerDialogFragment passes to its row binder and returns
 * from createPresenter.
 */
package com.zalvalin.projects.core.tag.picker.view;

import com.zalvalin.projects.core.tag.selection.presenter.TagSelectionPresenter;

public final class TagPickerDialogFragmentInjector {
  public static void injectPresenter(TagPickerDialogFragment instance,
      TagSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
