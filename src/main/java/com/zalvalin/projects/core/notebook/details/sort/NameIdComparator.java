/*
 * Singleton holding one shared comparator that orders NotebookItemUiModel entries by their raw
 * titles and then by id, so equal titles still get a definite order.
 */
package com.zalvalin.projects.core.notebook.details.sort;

import com.zalvalin.projects.core.util.StringComparators;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameIdComparator {
  public static final NameIdComparator INSTANCE = new NameIdComparator();
  private static final Comparator<NotebookItemUiModel> comparator;

  static {
    // Raw titles are turned into strings before comparing, so only their plain text counts.
    Comparator<NotebookItemUiModel> titleComparator = (a, b)
        -> StringComparators.INSTANCE.getAscending()
        .compare(a.getRawTitle().toString(), b.getRawTitle().toString());
    // Items with the same title are ordered by id
    comparator = (a, b) -> {
      int order = titleComparator.compare(a, b);
      // Two items titled "Plan" with ids 4 and 9 give order 0, so compareValues decides and id 4
      // sorts first.
      return (order == 0) ? ComparisonsKt.compareValues(a.getId(), b.getId()) : order;
    };
  }

  private NameIdComparator() {
  }

  public Comparator<NotebookItemUiModel> getComparator() {
    return comparator;
  }
}
