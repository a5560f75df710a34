/*
 * View contract the event detail presenter drives: setters and show methods for title,
 * description, dates, location, privacy, attendees and event type, a generic detail list typed by
 * EventDetailSection, two badge counters, and pickers and alerts that take an int request code. It
 * also inherits result delivery keyed by ResultKey, date and range pickers, dialog control and
 * hosting, and view access.
 */
package com.zalvalin.projects.core.calendarevent.detail.contract;

import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail;
import com.zalvalin.projects.core.calendar.detail.date.LocationDetail;
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail;
import com.zalvalin.projects.core.calendar.event.detail.EventSelectionListener;
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel;
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection;
import com.zalvalin.projects.core.calendar.event.item.CalendarEventItem;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.resultkey.ResultKey;
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel;
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel;

import app.ui.feedback.ViewProvider;
import view.callback.DialogController;
import view.callback.DialogHost;

import java.util.List;

public interface EventDetailViewContract extends ResultView<ResultKey>, EventSelectionListener, DialogController, DialogHost, ViewProvider {
	/**
	 * The people pickers all take the project id and privacy type string alongside the ids already
	 * chosen; this one also receives the attendee ids.
	 */
	void showPeopleToNotifyPicker(int requestCode, long projectId, String privacyType, List<Long> selectedPeopleToNotifyIds, List<Long> selectedPeopleToAttendIds);

	void showPeopleToAttendPicker(int requestCode, long projectId, String privacyType, List<Long> selectedAttendeesIds);

	void setRemindBadge(int count);

	void showDetails(List<? extends DetailUiModel<EventDetailSection>> list);

	void setAddButtonBadge(int count);

	void showPrivacyAlert(int requestCode);

	void showEventType(CalendarEventItem item);

	void showLocation(LocationDetail model);

	void showAttendees(SelectedPeopleModel attendees, boolean showAvatarsRow);

	void setEndDate(EndDateDetail model);

	void setStartDate(StartDateDetail model);

	/**
	 * Unlike the people pickers, privacy is passed here as an EventPrivacy object rather than a
	 * string.
	 */
	void showPrivacyPicker(int requestCode, EventPrivacy privacy);

	void showPrivacy(CalendarEventPrivacyUiModel model);

	void showLocationPicker(int requestCode, CharSequence currentLocation);

	void setDescription(CharSequence text);

	/**
	 * Takes only the request code, with no button index, unlike
	 * EventDetailPresenterContract.onDialogButtonClick.
	 */
	void onDialogCancelled(int requestCode);

	void setTitle(CharSequence title);

	void showEventTypePicker(int requestCode, int title, List<Long> selectedEventTypes);

	void showPeopleToRemindPicker(int requestCode, long projectId, String privacyType, List<Long> selectedPeopleToRemindIds);
}
