/*
 * Provides one shared comparator for MilestoneUiModel values through a singleton instance. The
 * static initializer creates three comparators once, for due date, title and id, and chains them
 * in that order. The title comparator uses StringComparators' descending order, and ids compare in
 * ascending order.
 */
package com.zalvalin.projects.core.milestone.list;

import com.zalvalin.projects.core.util.StringComparators;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TaskComparators {
    public static final TaskComparators instance = new TaskComparators();

    private static final Comparator<MilestoneUiModel> titleComparator;
    private static final Comparator<MilestoneUiModel> dueDateComparator;
    private static final Comparator<MilestoneUiModel> idComparator;

    /**
     * Sorts the milestone models by date (latest first), then by title, then by id.
     */
    private static final Comparator<MilestoneUiModel> combinedComparator;


    private TaskComparators() {
    }

    public final Comparator<MilestoneUiModel> getComparator() {
        return combinedComparator;
    }

    static {
        titleComparator = new Comparator<MilestoneUiModel>() {
            public int compare(MilestoneUiModel lhs, MilestoneUiModel rhs) {
                // Both titles are converted with toString before comparing, so getTitle must not
                // return null for either model.
                return StringComparators.INSTANCE.getDescending().compare(lhs.getTitle().toString(),
                                                                          rhs.getTitle().toString());
            }
        };

        dueDateComparator = new Comparator<MilestoneUiModel>() {
            public int compare(MilestoneUiModel lhs, MilestoneUiModel rhs) {
                // The arguments are swapped, rhs before lhs, which reverses compareValues' natural
                // order. compareValues ranks null below any value, so after the reversal
                // milestones without a due date sort after those that have one.
                return ComparisonsKt.compareValues(rhs.getBadgeUiModel().getDueDate(), lhs.getBadgeUiModel().getDueDate());
            }
        };

        idComparator = new Comparator<MilestoneUiModel>() {
            public int compare(MilestoneUiModel lhs, MilestoneUiModel rhs) {
                return ComparisonsKt.compareValues(lhs.getId(), rhs.getId());
            }
        };

        // then consults the second comparator only when the first returns 0. Title therefore
        // breaks ties on due date, and id breaks any tie that remains after both.
        combinedComparator = ComparisonsKt.then(ComparisonsKt.then(dueDateComparator, titleComparator), idComparator);
    }
}
