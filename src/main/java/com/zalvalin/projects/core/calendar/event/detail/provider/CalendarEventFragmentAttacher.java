/*
 * Declares a single inject method that supplies dependencies to a CalendarEventFragment.
 */
package com.zalvalin.projects.core.calendar.event.detail.provider;

import com.zalvalin.projects.core.calendar.event.view.CalendarEventFragment;

public interface CalendarEventFragmentAttacher {

    void inject(CalendarEventFragment fragment);

}
