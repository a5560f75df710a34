/*
 * Exposes one shared comparator that orders MessageItemUiModel items by sort key, largest first.
 */
package com.zalvalin.projects.core.messages.model;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;


public final class ComparatorHolder {
    private static final Comparator<MessageItemUiModel> descendingOrder = new Comparator() {
        @Override
        public final int compare(Object obj, Object obj2) {
            // The arguments are swapped, comparing obj2's key with obj's, which reverses natural
            // order; compareValues ranks null below any key, so null keys sort last.
            return ComparisonsKt.compareValues(((MessageItemUiModel) obj2).getSortKey(), ((MessageItemUiModel) obj).getSortKey());
        }
    };

    public static final Comparator<MessageItemUiModel> getDescendingOrder() {
        return descendingOrder;
    }
}
