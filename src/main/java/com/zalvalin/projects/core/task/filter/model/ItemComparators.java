/*
 * Supplies one shared comparator for OrderedItem that sorts ascending by timestamp and, on equal
 * timestamps, ascending by order.
 */
package com.zalvalin.projects.core.task.filter.model;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparators {

    public static final ItemComparators INSTANCE = new ItemComparators();

    private static final Comparator<OrderedItem> ORDER_COMPARATOR = new Comparator<OrderedItem>() {

        @Override
        public int compare(OrderedItem o1, OrderedItem o2) {
            return ComparisonsKt.compareValues(o1.getOrder(), o2.getOrder());
        }
    };

    private static final Comparator<OrderedItem> TIMESTAMP_COMPARATOR = new Comparator<OrderedItem>() {

        @Override
        public int compare(OrderedItem o1, OrderedItem o2) {
            return ComparisonsKt.compareValues(o1.getTimestamp(), o2.getTimestamp());
        }
    };

    /**
     * then falls back to ORDER_COMPARATOR only on a timestamp tie: timestamps 5 and 7 sort 5 first
     * whatever their orders, while two items at timestamp 7 with orders 3 and 1 sort order 1
     * first.
     */
    private static final Comparator<OrderedItem> COMPARATOR = ComparisonsKt.then(TIMESTAMP_COMPARATOR, ORDER_COMPARATOR);

    private ItemComparators() {
    }

    public Comparator<OrderedItem> getComparator() {
        return COMPARATOR;
    }

}
