package com.zalvalin.projects.core.formatting;

public final class DatePatterns {

    public static final DatePatterns instance = new DatePatterns();

    private DatePatterns() {
        ;
    }

    /**
     * @param omitYear if {@code true} then the resulting pattern has no year.
     */
    public final String getDatePattern(final boolean omitYear) {
        // MMM gives an abbreviated month name; d gives the day without padding.
        return (omitYear ? "MMM d" : "MMM d, yyyy");
    }
}
