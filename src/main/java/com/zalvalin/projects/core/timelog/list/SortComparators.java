/*
 * Holds one shared comparator that orders TimeLogUiModel items by start time, newest first.
 */
package com.zalvalin.projects.core.timelog.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparators {

  public static final SortComparators INSTANCE = new SortComparators();

  private static final Comparator<TimeLogUiModel> comparator = new Comparator<TimeLogUiModel>() {

    @Override public int compare(TimeLogUiModel o1, TimeLogUiModel o2) {
      // The arguments are swapped (o2 before o1) to give descending order, so starts 10 and 20
      // sort as 20, 10. compareValues treats a null start as smallest, so such items end up last.
      return ComparisonsKt.compareValues(o2.getStartTime(), o1.getStartTime());
    }
  };

  private SortComparators() { }

  public final Comparator<TimeLogUiModel> getComparator() {
    return comparator;
  }

}
