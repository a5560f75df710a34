package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class AppLayouts {
    private AppLayouts() {
    }

    public static final int item_file = R.layout.item_file;
}
