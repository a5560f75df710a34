/*
 * Display-side contract for an event detail screen: it renders a whole CalendarEventUiModel, opens
 * pickers, editors and a delete confirmation, and asks to finish, while inheriting date,
 * recurrence, text, dialog, id-selection, view and toggle behavior from its parent interfaces.
 * Pickers and the delete confirmation take an int request code, whereas the location, title and
 * description editors take the event id together with the current text to edit.
 */
package com.zalvalin.projects.core.calendar.event.detail;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModel;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.projects.core.listeners.IdSelectionListener;

import app.ui.feedback.ViewProvider;
import app.ui.text.TextSetter;
import view.callback.DialogController;

import java.util.List;

public interface EventDetailPresenter extends EventSelectionListener, RecurringTypeDialogHost, TextSetter, DialogController, IdSelectionListener, ViewProvider, ToggleListener {
	void showEventTypePicker(int requestCode, int title, List<Long> selectedEventTypes);

	void showAttendeePicker(int requestCode, long eventId, boolean canEdit, EventPrivacy privacy, List<Long> attendeeIds);

	void showDeleteConfirmation(int requestCode);

	void renderModel(CalendarEventUiModel model);

	void showLocationEditor(long eventId, CharSequence location);

	void showTitleEditor(long eventId, CharSequence title);

	void showDescriptionEditor(long eventId, CharSequence description);

	void onFinishRequested();

	/**
	 * Takes the request code, the current privacy type and the project it belongs to.
	 */
	void showPrivacyPicker(int requestCode, String currentPrivacy, long currentProjectId);

	/**
	 * Unlike showPrivacyPicker, this alert takes no request code or other arguments.
	 */
	void showPrivacyChangeAlert();
}
