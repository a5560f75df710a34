package com.zalvalin.projects.core.personaltask.model;

public final class SystemClock extends DraftPersonalTask {

    public SystemClock() {
        // The flag argument keeps the superclass default.
        super(Long.MAX_VALUE, "");
    }

    /**
     * Returns current wall-clock millis, so successive reads can differ.
     */
    @Override
    public long getId() {
        return System.currentTimeMillis();
    }

}
