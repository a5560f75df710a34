/*
 * Saved-state lifecycle for a draft that reports whether it has changes.
 */
package com.zalvalin.projects.core.draft2;

import app.lifecycle3.SavedStateLifecycle;

public interface DraftCallback extends SavedStateLifecycle<Object> {

    boolean hasChanges();
}
