/*
 * Joins InputTextView and RecurringTypeDialogHost into one type, adding no members of its own.
 */
package com.zalvalin.projects.core.calendar.event.detail.attendee;

import com.zalvalin.projects.core.calendar.event.detail.RecurringTypeDialogHost;
import com.zalvalin.projects.core.editor2.InputTextView;

public interface AttendeeEventDialogHost extends InputTextView, RecurringTypeDialogHost {}
