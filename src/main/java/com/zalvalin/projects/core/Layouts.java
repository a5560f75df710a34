package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int timerEntryItem = R.layout.timer_entry_item;
    public static final int timerGroupItem = R.layout.timer_group_item;
}
