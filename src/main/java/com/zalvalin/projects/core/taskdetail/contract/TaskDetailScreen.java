/*
 * Declares the screen side that TaskDetailFieldsScreen binds to through SavedStateLifecycle. It
 * covers filling in the title, description, dates, detail fields, priority, people and tags,
 * opening the matching pickers, and closing or resetting the form. It also inherits
 * TaskCreatorResult delivery, toast, snackbar, dialog, upload dialog and resource access, and, via
 * TaskCreatorView, the timer and board column display.
 */
package com.zalvalin.projects.core.taskdetail.contract;

import com.zalvalin.projects.core.attachment.UploadDialogView;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.common.view.task.DatesUiModel;
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel;
import com.zalvalin.projects.core.comparator.name.TagItemUiModel;
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorResult;
import com.zalvalin.projects.core.detail.row.DateDetail;
import com.zalvalin.projects.core.field.detail.DetailField;
import com.zalvalin.projects.core.field.detail.PriorityField;

import view.callback.DialogController;
import view.callback.DialogHost;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;

import java.util.Date;
import java.util.List;

public interface TaskDetailScreen extends ResultView<TaskCreatorResult>, ToastHelper, SnackbarHelper,
		DialogController, DialogHost, TaskCreatorView, UploadDialogView, ResourcesHolder {

	void close();

	void showDates(DatesUiModel ui,
	               DateDetail start, DateDetail end);

	void setTitle(CharSequence name);

	/**
	 * The wildcard lets a list typed to any DetailField subtype be passed as is.
	 */
	void setDetailFields(List<? extends DetailField> uis);

	void setDescription(CharSequence text);

	void setOptionBadgeNumber(int priority);

	void showPrivacyPicker(int priority, long id, long until, List<Long> ids);

	void showAssigneesPicker(int priority, long id, long extent, List<Long> ids);

	/**
	 * Unlike the other people pickers, this one takes a second id list.
	 */
	void showPeopleToNotifyPicker(int priority, long id, long range, List<Long> ids, List<Long> list);

	void showPriorityPicker(int id, List<Long> ids);

	void setDates(int priority, Date date, Date date2, Date date3);

	void reset();

	void hideTags();

	void showAssignees(PeopleBadgeModel badge);

	void setPeopleInPrivacy(PeopleBadgeModel ui);

	void showBoardColumnPicker(int id, long id2, List<Long> ids);

	void showTagPicker(int priority, List<Long> ids);

	void setTimeline(int priority, Date date, Date date2, Date date3);

	void showTags(List<TagItemUiModel> ui);

	void setPriority(PriorityField ui);
}
