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

/**
 * The view side of the presenter contract. Besides detail rendering, it opens pickers and dialogs
 * and reports results keyed by ResultKey.
 */
public interface EventDetailViewContract extends ResultView<ResultKey>, EventSelectionListener, DialogController, DialogHost, ViewProvider {
	void openAttendeesPicker(int value, long text, String list3, List<Long> userProjectId, List<Long> list2);

	void openEventTypePicker(int key, long eventTypeId, String arg2, List<Long> list);

	void notifyItemChanged(int key);

	/**
	 * Accepts any DetailUiModel keyed by EventDetailSection. For example, an EventTypeItem carries
	 * DETAIL_EVENT_TYPE.
	 */
	void showDetails(List<? extends DetailUiModel<EventDetailSection>> list);

	void showErrorMessage(int key);

	void scrollToItem(int key);

	void showEventItem(CalendarEventItem item);

	void showLocation(LocationDetail model);

	void showAttendees(SelectedPeopleModel arg2, boolean arg3);

	void showEndDate(EndDateDetail model);

	void showStartDate(StartDateDetail model);

	/**
	 * Privacy is picked as an EventPrivacy value and shown back as a CalendarEventPrivacyUiModel.
	 */
	void openPrivacyPicker(int key, EventPrivacy privacy);

	void showPrivacy(CalendarEventPrivacyUiModel model);

	void openTextEditor(int key0, CharSequence key1);

	void setDescription(CharSequence text);

	void showInfoMessage(int key);

	void setTitle(CharSequence title);

	void openReminderPicker(int key, int count, List<Long> list);

	void openProjectPicker(int key, long count, String arg4, List<Long> userProjectId);
}
