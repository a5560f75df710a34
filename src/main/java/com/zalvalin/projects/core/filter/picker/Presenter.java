/*
 * Presenter fixes PickerView's three type parameters to PresenterView,
 * ProjectTasksFilterPickerArguments and SavedFilterUiModel, and adds no methods.
 */
package com.zalvalin.projects.core.filter.picker;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.filter.picker.model.ProjectTasksFilterPickerArguments;
import com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModel;

public interface Presenter extends PickerView<PresenterView,
            ProjectTasksFilterPickerArguments, SavedFilterUiModel> {
}
