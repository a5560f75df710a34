package com.zalvalin.projects.core.calendar.event.detail;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModel;
import com.zalvalin.projects.core.listeners.IdSelectionListener;

import app.ui.feedback.ViewProvider;
import app.ui.text.TextSetter;
import view.callback.DialogController;

import java.util.List;

/**
 * Besides its own navigation and picker methods, it inherits date pickers, recurring-type dialogs,
 * text setting, dialog control, id selection and view providing.
 */
public interface EventDetailPresenter extends EventSelectionListener, RecurringTypeDialogHost, TextSetter, DialogController, IdSelectionListener, ViewProvider {
	void showReminderPicker(int flag, int key1, List<Long> list);

	void openAttendeePicker(int flag, long timestamp, boolean flag3, EventPrivacy privacy, List<Long> list4);

	void showMessage(int key);

	void showEvent(CalendarEventUiModel model);

	void openEvent(long timestamp, CharSequence title);

	void openProject(long timestamp, CharSequence title);

	void openPerson(long timestamp, CharSequence title);

	void close();

	/**
	 * Takes the body text to edit along with an int and a long.
	 */
	void openDescriptionEditor(int flag0, String bodyText, long timestamp);

	void showDeleteConfirmation();
}
