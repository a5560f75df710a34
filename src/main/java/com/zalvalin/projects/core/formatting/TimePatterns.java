package com.zalvalin.projects.core.formatting;

public final class TimePatterns {

    public static final TimePatterns instance = new TimePatterns();

    private TimePatterns() {
        ;
    }

    /**
     * @param is24hour  if {@code true} then the resulting pattern is a 24-hour pattern. otherwise,
     *                  it is a 12-hour pattern.
     */
    public final String getTimePattern(final boolean is24hour) {
        // H is the hour 0–23 without padding; h is the hour 1–12, and a appends the AM/PM marker.
        return is24hour ? "H:mm" : "h:mma";
    }
}
