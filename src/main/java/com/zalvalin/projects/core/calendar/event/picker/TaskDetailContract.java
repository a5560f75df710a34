/*
 * Names the picker contract that binds TaskDetailView to RecurringActionDetail and
 * RecurringTypeLabel through PickerView, and adds no members of its own.
 */
package com.zalvalin.projects.core.calendar.event.picker;

import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail;
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringTypeLabel;
import com.zalvalin.projects.core.editor.PickerView;

public interface TaskDetailContract
    extends PickerView<TaskDetailView, RecurringActionDetail, RecurringTypeLabel> {

}
