/*
 * Singleton holder of one shared comparator that orders CardUiModel items ascending by display
 * order; the constructor is private, so INSTANCE is the only instance.
 */
package com.zalvalin.projects.core.board.cardlist;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SectionOrderComparators {

    public static final SectionOrderComparators INSTANCE = new SectionOrderComparators();
    private static final Comparator<CardUiModel> ORDER_COMPARATOR = new Comparator<CardUiModel>() {
        @Override
        public final int compare(CardUiModel lhs, CardUiModel rhs) {
            // Kotlin's compareValues ranks null below any non-null value and then uses natural
            // order, so display orders 3, null, 1 sort as null, 1, 3.
            return ComparisonsKt.compareValues(lhs.getDisplayOrder(), rhs.getDisplayOrder());
        }
    };

    public final Comparator<CardUiModel> getOrderComparator() {
        return ORDER_COMPARATOR;
    }

    private SectionOrderComparators() {
    }
}
