/*
 * Converts a Date to its epoch-millisecond Long and back, with null passing through as null both
 * ways.
 */
package com.zalvalin.projects.data.cache.database.converter;

import java.util.Date;

public final class DateConverter {

    public final Long toTimestamp(Date date) {
        return date != null ? date.getTime() : null;
    }

    public final Date toDate(Long timestamp) {
        return timestamp != null ? new Date(timestamp) : null;
    }
}
