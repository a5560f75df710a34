/*
 * Comparator for board-column picker entries that ranks NoColumnUiModel entries after every other
 * entry and orders the rest by display order.
 */
package com.zalvalin.projects.core.boardcolumn.picker;

import com.zalvalin.projects.core.util.NullSafeComparator;

import java.util.Comparator;

public final class TaskOrderComparator implements Comparator<BoardColumnUiModel> {

    @Override
    public int compare(BoardColumnUiModel lhs, BoardColumnUiModel rhs) {
        // the "no column" entry is placed after the others
        if (lhs instanceof NoColumnUiModel) {
            // Two NoColumnUiModel entries compare as equal, so swapping the arguments gives the
            // opposite sign in every case.
            return rhs instanceof NoColumnUiModel ? 0 : 1;
        }
        if (rhs instanceof NoColumnUiModel) {
            return -1;
        }
        // A null entry passes null in place of its display order; NullSafeComparator and its false
        // flag decide where nulls land.
        return NullSafeComparator.INSTANCE.compareNullable(
                lhs != null ? lhs.getDisplayOrder() : null,
                rhs != null ? rhs.getDisplayOrder() : null,
                false);
    }
}
