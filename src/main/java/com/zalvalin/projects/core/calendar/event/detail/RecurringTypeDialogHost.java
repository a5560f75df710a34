/*
 * Host that can show a recurring-type picker from request codes, an Intent and a RecurringAction;
 * DefaultArgs forwards calls that may leave the action out.
 */
package com.zalvalin.projects.core.calendar.event.detail;

import android.content.Intent;

import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail.RecurringAction;

public interface RecurringTypeDialogHost {
	void showRecurringTypePicker(int requestCode, int title, int initialRequestCode, Intent data, RecurringAction action);

	final class DefaultArgs {
		// Bridge for callers that omit the action argument, which then defaults to EDIT.
		public static void showRecurringTypePicker(RecurringTypeDialogHost host, int requestCode, int title, int initialRequestCode, Intent data, RecurringAction action, int mask, Object marker) {
			// Any mask with bit 16 set, such as 16 or 17, replaces the passed action; mask 0 keeps
			// it.
			if((mask & 16) != 0) {
				action = RecurringAction.EDIT;
			}
			// A non-null marker always throws; only a null marker reaches the host call.
			if(marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRecurringTypePicker");
			} else {
				host.showRecurringTypePicker(requestCode, title, initialRequestCode, data, action);
			}
		}
	}
}
