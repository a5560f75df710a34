/*
 * Picker view type that combines SortOptionsContract as its detail view,
 * TaskSortOptionsPickerArguments as its arguments and BasePickerItem as its items. It adds no
 * methods of its own.
 */
package com.zalvalin.projects.core.tasksort.result;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.picker.result.BasePickerItem;
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments;

public interface SortableListView extends PickerView<SortOptionsContract, TaskSortOptionsPickerArguments, BasePickerItem> {
}
