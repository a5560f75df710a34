package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int notNotified = R.drawable.not_notified;
    public static final int notified = R.drawable.notified;
}
