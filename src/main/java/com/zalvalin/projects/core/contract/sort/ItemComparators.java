/*
 * Holds one shared comparator that orders notification UI models by date, newest first, and
 * exposes it through the singleton INSTANCE.
 */
package com.zalvalin.projects.core.contract.sort;

import java.util.Comparator;

public final class ItemComparators {

    // Descending order by sort key.
    private static final Comparator<ProductNotificationUiModel> comparator = new Comparator() {
        @Override
        public final int compare(Object t, Object t2) {
            // The arguments are swapped to reverse the order, and compareValues treats null as
            // smaller than any value, so items with a null date sort last.
            return kotlin.comparisons.ComparisonsKt.compareValues(((ProductNotificationUiModel) t2).getDate(), ((ProductNotificationUiModel) t).getDate());
        }
    };

    public static final ItemComparators INSTANCE = new ItemComparators();

    private ItemComparators() { }

    public final Comparator<ProductNotificationUiModel> getComparator() {
        return comparator;
    }
}
