/*
 * Declares a message-listening view that can show and hide its action list, react to a chosen
 * RecurringAction and refresh its items.
 */
package com.zalvalin.projects.core.calendar.event.picker.analytics;

import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail;
import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface ItemActionsView extends MessageListener {

	void showActions();

	void hideActions();

	void onActionSelected(RecurringActionDetail.RecurringAction action);

	void refreshItems();
}
