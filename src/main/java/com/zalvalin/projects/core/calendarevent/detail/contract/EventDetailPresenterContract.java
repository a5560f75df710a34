package com.zalvalin.projects.core.calendarevent.detail.contract;

import android.content.Intent;

import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection;
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments;
import com.zalvalin.projects.core.compose.ReplyCallback;

import app.lifecycle3.SavedStateLifecycle;

/**
 * Saved-state lifecycle is bound to EventDetailViewContract, and replies arrive through
 * ReplyCallback.
 */
public interface EventDetailPresenterContract extends SavedStateLifecycle<EventDetailViewContract>, ReplyCallback {
	void onDescriptionChanged(CharSequence text);

	void onTitleChanged(CharSequence title);

	void onDiscardSelected();

	void onSaveSelected();

	void onDateSelected(int longValue, int intValue);

	void onSectionClicked(EventDetailSection key);

	void onRemoveSelected();

	void onCancelSelected();

	/**
	 * Takes the activity result triple: request key, result code and returned Intent.
	 */
	void handleActivityResult(int key2, int resultCode, Intent data);

	void onNavigateBack();

	void onArgumentsReceived(CalendarEventCreatorArguments llong);

	void onReloadRequested();
}
