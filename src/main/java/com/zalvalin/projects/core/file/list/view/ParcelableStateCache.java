/*
 * Keeps at most one Parcelable per long id in memory, with no size limit or eviction.
 */
package com.zalvalin.projects.core.file.list.view;

import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores parcelable states keyed by id.
 */
public final class ParcelableStateCache {

    private final Map<Long, Parcelable> states;

    public ParcelableStateCache() {
        this.states = new LinkedHashMap<>();
    }

    public final Parcelable getState(final long id) {
        // Returns null for an id never stored.
        return states.get(id);
    }

    public final void putState(final long id, final Parcelable parcelable) {
        // A later put for the same id replaces the earlier state.
        states.put(id, parcelable);
    }
}
