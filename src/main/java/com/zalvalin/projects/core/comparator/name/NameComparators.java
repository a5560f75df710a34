/*
 * Holds one shared Comparator that orders TagItemUiModel values by name. It does this by passing
 * both names to the ascending comparator from StringComparators, so name order is whatever that
 * comparator defines.
 */
package com.zalvalin.projects.core.comparator.name;

import com.zalvalin.projects.core.util.StringComparators;

import java.util.Comparator;

public final class NameComparators {
    public static final NameComparators INSTANCE = new NameComparators();
    /**
     * The comparator keeps no state, so one instance serves every caller. It casts both arguments
     * to TagItemUiModel, so passing any other type throws ClassCastException.
     */
    private static final Comparator<TagItemUiModel> nameComparator = new Comparator() {

        @Override // java.util.Comparator
        public final int compare(Object first, Object second) {
            return StringComparators.INSTANCE.getAscending().compare(((TagItemUiModel) first).getName(), ((TagItemUiModel) second).getName());
        }
    };

    public final Comparator<TagItemUiModel> getNameComparator() {
        return nameComparator;
    }

    private NameComparators() {
    }
}
