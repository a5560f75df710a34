package com.zalvalin.projects.core.personaltask.model;

public final class NewDraftPersonalTask extends DraftPersonalTask {

    public NewDraftPersonalTask() {
        // The flag argument keeps the superclass default.
        super(Long.MAX_VALUE, "", false);
    }

    /**
     * Returns current wall-clock millis, so successive reads can differ: each task sent from the
     * new-task row gets its own local id (the draft's item id is its timestamp).
     */
    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }

}
