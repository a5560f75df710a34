/*
 * A single-select picker whose data hooks do nothing and whose repository is null. Its items come
 * from the hosting BottomSheetPickerView after instance state is restored. It reports that picking
 * is unavailable and that state restoration is not wanted.
 */
package com.zalvalin.projects.core.editor.base;

import android.os.Bundle;

import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerView;
import com.zalvalin.projects.core.picker.result.ScreenPickerState;
import com.zalvalin.projects.core.picker.result.SimplePickerItem;
import entity.repository.Repository;

import java.util.List;

/** A picker that takes its items from its {@link BottomSheetPickerView}. */
public class PickerFragment
    <V extends BottomSheetPickerView, A extends ScreenPickerState>
    extends BasePickerFragment<V, A, SimplePickerItem> {

  @Override
  protected void resetData() {

  }

  @Override
  protected void onInitComponents() {

  }

  @Override
  protected boolean shouldRestoreState() {
    return false;
  }

  @Override
  public void onRestoreInstanceState(final Bundle outState) {
    // The base class restores first; only then are the items replaced with those the view holds.
    // The view must be a BottomSheetPickerView, or the cast below throws.
    super.onRestoreInstanceState(outState);
    //noinspection ConstantConditions
    updateItems(((BottomSheetPickerView) getView()).getPickerItems());
  }

  @Override
  protected Repository<?, List<SimplePickerItem>> getPickerAdapter() {
    // No repository is supplied, so in this class the view's picker items, set during restore, are
    // the only item source.
    return null;
  }

  @Override
  public boolean isMultiSelect() {
    return false;
  }


  @Override
  public boolean canPick() {
    return false;
  }
}
