package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class LayoutResourceConstants {
    private LayoutResourceConstants() {
    }

    public static final int button_row = R.layout.button_row;
    public static final int calendar_tabs = R.layout.calendar_tabs;
    public static final int compose_bar = R.layout.compose_bar;
}
