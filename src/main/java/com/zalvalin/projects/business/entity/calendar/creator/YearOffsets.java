/*
 * Shifts a date one calendar year back or forward: each public method forwards to a private helper
 * that calls addCalendarField with Calendar.YEAR and -1 or 1.
 */
package com.zalvalin.projects.business.entity.calendar.creator;

import app.dates.DateUtilsKt;

import java.util.Calendar;
import java.util.Date;

public final class YearOffsets {

    public static final Date previousYear(final Date year) {
        return YearOffsets.subtractYear(year);
    }

    public static final Date nextYear(final Date year) {
        return YearOffsets.addYear(year);
    }

    private static final Date subtractYear(final Date year) {
        return DateUtilsKt.addCalendarField(year, Calendar.YEAR, -1);
    }

    private static final Date addYear(final Date year) {
        return DateUtilsKt.addCalendarField(year, Calendar.YEAR, 1);
    }
}
