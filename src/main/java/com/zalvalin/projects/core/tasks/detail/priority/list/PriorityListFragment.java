/*
 * A single-choice picker that lists the four task priorities. Each time state is restored, it
 * rebuilds the items from the view's Resources and the picker theme, in the order HIGH, MEDIUM,
 * LOW, NONE. When a result is built, the key of the first selected item's priority is wrapped in a
 * PriorityPickerResult. An empty string is used when nothing is selected. The priority list is
 * fixed and built in code, not loaded from a repository.
 */
package com.zalvalin.projects.core.tasks.detail.priority.list;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalvalin.projects.core.editor.base.BasePickerFragment;
import com.zalvalin.projects.core.picker.result.PickerBaseState;
import com.zalvalin.projects.core.task.util.TaskPriority;
import com.zalvalin.projects.core.tasks.detail.priority.ThemedResourcesContract;
import com.zalvalin.projects.core.priority.picker.PriorityPickerItem;
import com.zalvalin.projects.core.priority.picker.PriorityPickerResult;

import entity.repository.Repository;

import java.util.Arrays;
import java.util.List;

public class PriorityListFragment extends BasePickerFragment<ThemedResourcesContract, PickerBaseState, PriorityPickerItem> {
    @Override
    public boolean canPick() {
        return false;
    }

    @Override
    protected void resetData() {
    }

    @Override
    public boolean shouldRestoreState() {
        return false;
    }

    /**
     * Package-private, so only code in this package, such as PriorityListFragmentFactory, can
     * create the fragment.
     */
    PriorityListFragment() {
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // The base class restores its state first. The item list is then replaced, so the fixed
        // list is the one shown after every restore.
        super.onRestoreInstanceState(bundle);
        // getView() must be attached at this point: both the Resources and the Theme are read from
        // it, and every item is built with the same pair.
        Resources resources = getView().getResources();
        Resources.Theme theme = getView().getPickerTheme();
        updateItems(Arrays.asList(new PriorityPickerItem(resources, theme, TaskPriority.HIGH), new PriorityPickerItem(resources, theme, TaskPriority.MEDIUM), new PriorityPickerItem(resources, theme, TaskPriority.LOW), new PriorityPickerItem(resources, theme, TaskPriority.NONE)));
    }

    @Override
    protected Repository<?, List<PriorityPickerItem>> getPickerAdapter() {
        return null;
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    protected void onInitComponents() {
    }

    @Override
    protected Parcelable buildResultState(List<Long> selectedIds, List<? extends PriorityPickerItem> selectedItems) {
        // Only the first selected item counts. If the MEDIUM item is selected, the result holds
        // TaskPriority.MEDIUM.getKey(). An empty selection gives "".
        return new PriorityPickerResult(selectedItems.size() > 0 ? selectedItems.get(0).getPriority().getKey() : "");
    }
}
