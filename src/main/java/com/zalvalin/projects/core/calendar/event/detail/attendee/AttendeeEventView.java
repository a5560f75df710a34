/*
 * Joins ActivityResultListener and InputPresenter into one type without declaring any members of
 * its own.
 */
package com.zalvalin.projects.core.calendar.event.detail.attendee;

import com.zalvalin.projects.core.editor2.InputPresenter;
import com.zalvalin.projects.core.formatting.ActivityResultListener;

public interface AttendeeEventView extends ActivityResultListener, InputPresenter {}
