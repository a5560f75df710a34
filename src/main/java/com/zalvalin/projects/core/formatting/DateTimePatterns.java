package com.zalvalin.projects.core.formatting;

public final class DateTimePatterns {

    public static final DateTimePatterns instance = new DateTimePatterns();

    private DateTimePatterns() {
        ;
    }

    /**
     * @param is24hour  if {@code true} then the resulting pattern is a 24-hour pattern. otherwise,
     *                  it is a 12-hour pattern.
     * @param omitYear if {@code true} then the resulting pattern has no year.
     */
    public static String getDateTimePattern(final boolean is24hour, final boolean omitYear) {
        // The time part comes from TimePatterns. With the year omitted, the result is "EEEE, MMMM
        // d, H:mm" in 24-hour mode and "EEEE, MMMM d, h:mma" in 12-hour mode.
        return omitYear ?
                "EEEE, MMMM d, " + TimePatterns.instance.getTimePattern(is24hour) :
                "EEEE, MMMM d, yyyy, " + TimePatterns.instance.getTimePattern(is24hour);
    }

    /**
     * @param is24hour  if {@code true} then the resulting pattern is a 24-hour pattern. otherwise,
     *                  it is a 12-hour pattern.
     *
     * @param omitYear if {@code true} then the resulting pattern has no year.
     */
    public static String getShortDateTimePattern(final boolean is24hour, final boolean omitYear) {
        // Uses the abbreviated month; a kept year sits before the time, as in "MMM d, yyyy, H:mm".
        return omitYear ?
                "MMM d, " + TimePatterns.instance.getTimePattern(is24hour) :
                "MMM d, yyyy, " + TimePatterns.instance.getTimePattern(is24hour);
    }

    /**
     * @param omitYear if {@code true} then the resulting pattern has no year.
     */
    public static String getLongDatePattern(final boolean omitYear) {
        // Matches the date part of getDateTimePattern but has no time.
        return omitYear ? "EEEE, MMMM d" : "EEEE, MMMM d, yyyy";
    }
}
