/*
 * Both methods widen a link's String.hashCode to long, so equal links give equal values.
 */
package com.zalvalin.projects.business.entity.calendar;

public class CalendarHashes {
    public static long hashKey(String link) {
        return link.hashCode();
    }

    public static long hashId(String link) {
        return link.hashCode();
    }
}
