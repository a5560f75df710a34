/*
 * Calendar summary tile built from fixed calendar resources and a 0 slot, with the upcoming count
 * and loaded flag supplied by the caller.
 */
package com.zalvalin.projects.core.globalhome.model;

import com.zalvalin.projects.core.CommentResIds;
import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public final class CalendarPage extends SummaryTile {
    public CalendarPage(Integer count, boolean isLoaded) {
        super(PageType.CALENDAR, StringIds.calendarTitle, ResourceIds.calendarIcon, CommentResIds.calendarColor,
                StringIds.calendarDescription, 0, count, isLoaded);
    }
}
