/*
 * Declares the calendar screen's view contract. It merges saved-state lifecycle and display
 * behaviour keyed on TaskCalendarContract with action, locale and click listeners. It adds queries
 * for the selected date, today, the calendar mode, the first weekday and the event count, and
 * commands to refresh, clear the selection, show one event and toggle all events.
 */
package com.zalvalin.projects.core.calendar;

import android.content.res.Resources;

import app.lifecycle3.SavedStateLifecycle;
import app.locale2.LocaleProvider;
import app.ui.list.KeyExtractor;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem;
import com.zalvalin.projects.core.calendar2.TaskCalendarContract;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface CalendarView extends SavedStateLifecycle<TaskCalendarContract>,
	BetaView<TaskCalendarContract>, ActionListener, LocaleProvider, ClickListener {

	int getSelectedPosition();

	void clearSelection();

	void showEvent(CalendarEventItem event);

	/**
	 * The selected date and today are exposed as CalendarDay.
	 */
	CalendarDay getSelectedDate();

	/**
	 * Takes the same CalendarDay type that getSelectedDate returns, so a value read from one can
	 * be passed back to the other.
	 */
	void setSelectedDate(CalendarDay selectedDate);

	CalendarMode getCalendarMode();

	void onMonthChanged(CalendarDay currentDate);

	CalendarDay getToday();

	int getEventCount();

	void refresh();

	void toggleAllEvents();

	int getFirstDayOfWeek();

	KeyExtractor<Object> createAdapter(Resources resources);

	boolean isSelectionEnabled();
}
