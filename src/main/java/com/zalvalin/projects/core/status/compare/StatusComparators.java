package com.zalvalin.projects.core.status.compare;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Contains {@link Comparator}'s for {@link StatusItem} class. */
public final class StatusComparators {

    public static final StatusComparators instance = new StatusComparators();

    private StatusComparators() {
        ;
    }

    /** Compares the posted times in the descending order. */
    private static final Comparator<StatusItem> comparator =
            (t1, t2) -> ComparisonsKt.compareValues(t2.getPostedDate(), t1.getPostedDate());

    /**
     * The shared comparator puts later posted dates first; compareValues ranks null lowest, so
     * items with no posted date sort last.
     */
    public final Comparator<StatusItem> getComparator() {
        return comparator;
    }
}
