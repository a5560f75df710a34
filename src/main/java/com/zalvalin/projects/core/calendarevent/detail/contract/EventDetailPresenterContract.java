/*
 * Presenter contract for the event detail screen, bound through SavedStateLifecycle to an
 * EventDetailViewContract and also acting as a ReplyCallback. initialize receives the
 * CalendarEventCreatorArguments, and the remaining methods take user edits, clicks on the screen's
 * parts, dialog button presses and activity results.
 */
package com.zalvalin.projects.core.calendarevent.detail.contract;

import android.content.Intent;

import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection;
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments;
import com.zalvalin.projects.core.compose.ReplyCallback;

import app.lifecycle3.SavedStateLifecycle;

public interface EventDetailPresenterContract extends SavedStateLifecycle<EventDetailViewContract>, ReplyCallback {
	void onDescriptionChanged(CharSequence text);

	void onTitleChanged(CharSequence title);

	void onSharedClick();

	void onEventTypeClicked();

	void onDialogButtonClick(int requestCode, int which);

	void onDetailClicked(EventDetailSection detailType);

	void onPeopleClicked();

	void onDateClicked();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onPrivacyClicked();

	void initialize(CalendarEventCreatorArguments arguments);

	void onLocationClicked();
}
