/*
 * Supplies one shared comparator that orders TimerItems by id.
 */
package com.zalvalin.projects.core.item.state;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators for {@link TimerItem} classes.
 */
public final class ItemIdComparators {

    /**
     * Kotlin's compareValues places a null id before any non-null id.
     */
    private static final Comparator<TimerItem> ID_COMPARATOR = (item1, item2) -> ComparisonsKt.compareValues(item1.getId(), item2.getId());

    public static Comparator<TimerItem> getIdComparator() {
        return ID_COMPARATOR;
    }
}
