/*
 * Singleton holder of one shared comparator that orders BoardEntry items ascending by getOrder(),
 * reachable only through INSTANCE.
 */
package com.zalvalin.projects.core.board.model;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparators {
    public static final ItemOrderComparators INSTANCE = new ItemOrderComparators();
    private static final Comparator<BoardEntry> ORDER_COMPARATOR = new Comparator<BoardEntry>() {
        @Override
        public final int compare(BoardEntry lhs, BoardEntry rhs) {
            // Orders 5, 2, 9 sort as 2, 5, 9; through compareValues, a null order would come
            // before all others.
            return ComparisonsKt.compareValues(lhs.getOrder(), rhs.getOrder());
        }
    };

    public final Comparator<BoardEntry> getOrderComparator() {
        return ORDER_COMPARATOR;
    }

    private ItemOrderComparators() {
    }
}
