/*
 * Presents priority options in a bottom-sheet picker dialog. newInstance stores the
 * PickerBaseState under "key_args", and performInjection has the FragmentInjector fill the
 * PriorityListFragment field. configureAdapter and createPresenter then reuse that object for
 * PriorityPickerItem rows and as the picker presenter, so both see null until injection has run.
 */
package com.zalvalin.projects.core.task.common.priority.view;

import android.content.res.Resources;
import android.os.Bundle;

import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment;
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder;
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType;
import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.injection.FragmentInjector;
import com.zalvalin.projects.core.picker.result.PickerBaseState;
import com.zalvalin.projects.core.priority.picker.PriorityPickerItem;
import com.zalvalin.projects.core.tasks.detail.priority.ThemedResourcesContract;
import com.zalvalin.projects.core.tasks.detail.priority.list.PriorityListFragment;

import app.ui.adapter.base.TypedRecyclerAdapter;

public class PriorityPickerDialogFragment extends BottomSheetPickerDialogFragment implements
    ThemedResourcesContract {
  /**
   * Injected object that serves as both the row binder's presenter and the picker presenter.
   */
  PriorityListFragment presenter;

  public static PriorityPickerDialogFragment newInstance(PickerBaseState pickerState) {
    PriorityPickerDialogFragment fragment = new PriorityPickerDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable("key_args", pickerState);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void performInjection(FragmentInjector injector) {
    injector.injectPriorityPickerDialogFragment(this);
  }

  @Override protected void configureAdapter(TypedRecyclerAdapter listAdapter) {
    // Binds each PriorityPickerItem row through a PickerBinder using ICON display style.
    listAdapter.registerTypeAdapter(PriorityPickerItem.class,
        new PickerBinder<>(presenter, PickerDisplayType.ICON));
  }

  /**
   * Returns the current Context's theme; requireContext throws IllegalStateException when the
   * fragment is not attached, so call this only while attached.
   */
  @Override public Resources.Theme getPickerTheme() {
    return requireContext().getTheme();
  }

  @Override
  protected BasePickerFragment createPresenter() {
    return presenter;
  }

  @Override
  public String getLabel() {
    return "TaskPriorityPicker";
  }
}
