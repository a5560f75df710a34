/*
 * Parcelable source of a time in epoch milliseconds, where -1 means no date; toDate turns it into
 * a Date or null through the nested helper.
 */
package com.zalvalin.projects.core.common.datepicker;

import android.os.Parcelable;

import java.util.Date;

public interface DateMillisSource extends Parcelable {

    /**
     * Runs init when the interface is initialized, which touches DefaultHolder.INSTANCE and so
     * builds the holder's single instance.
     */
    boolean initialized = init();

    static boolean init() {
        // NOTE: calls DefaultHolder.<init>();
        DefaultHolder.INSTANCE.getClass();
        return true;
    }

    long getMillis();

    default Date toDate() {
        return DateMillisSourceHelper.toDate(this);
    }

    final class DateMillisSourceHelper {
        public static Date toDate(final DateMillisSource pMillisSource) {
            // For example, millis 0 gives the epoch Date and -1 gives null.
            return (pMillisSource.getMillis() != -1) ? new Date(pMillisSource.getMillis()) : null;
        }
    }

    final class DefaultHolder {
        static final DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }
    }
}
