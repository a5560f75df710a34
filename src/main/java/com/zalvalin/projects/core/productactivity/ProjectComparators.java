package com.zalvalin.projects.core.productactivity;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * A set of Comparators for project UIModels.
 */
public final class ProjectComparators {
    private static final Comparator<ProductActivityUiModel> dateComparator = new Comparator<ProductActivityUiModel>() {
        @Override
        public final int compare(ProductActivityUiModel a, ProductActivityUiModel b) {
            // b is passed before a, the reverse of compare's order; swapping them flips the date
            // direction.
            return ComparisonsKt.compareValues(b.getDate(), a.getDate());
        }
    };

    /**
     * Sorts the projects in descending order of their date, then in descending order of their id.
     */
    private static final Comparator<ProductActivityUiModel> defaultComparator = new Comparator<ProductActivityUiModel>() {
        @Override
        public final int compare(ProductActivityUiModel a, ProductActivityUiModel b) {
            int result = dateComparator.compare(a, b);
            if (result == 0) {
                // Ids are compared only when dates tie, again with b first; Long.valueOf boxes the
                // primitive ids.
                return ComparisonsKt.compareValues(Long.valueOf(b.getId()), Long.valueOf(a.getId()));
            }
            return result;
        }
    };

    public static final Comparator<ProductActivityUiModel> getDefaultComparator() {
        return defaultComparator;
    }
}
