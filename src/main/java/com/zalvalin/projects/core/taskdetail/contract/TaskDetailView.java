/*
 * Input callbacks for the task form: date, level, option, picker, assignee and field taps, plus
 * title and description edits, on top of LoadingView. TaskDetailFieldsScreen inherits them, so the
 * creator presenter receives these events.
 */
package com.zalvalin.projects.core.taskdetail.contract;

import com.zalvalin.projects.core.attachment.LoadingView;
import com.zalvalin.projects.core.field.detail.DetailField;

public interface TaskDetailView extends LoadingView {

	void onSelectDate();

	void onFirstLevelClicked();

	void onSecondLevelClicked();

	void onOptionClicked();

	void onClearDate();

	void onPickerClicked();

	void onAssigneesClicked();

	void onFieldClicked(DetailField field);

	void onDescriptionChanged(CharSequence description);

	void onTitleChanged(CharSequence title);

}
