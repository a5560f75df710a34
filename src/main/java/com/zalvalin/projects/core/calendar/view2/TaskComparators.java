/*
 * Holds shared comparators for CalendarEventItem. One orders items by the start date copied from
 * each item's date range, and the default one breaks ties on that date with the title comparator.
 */
package com.zalvalin.projects.core.calendar.view2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TaskComparators {

	public static final TaskComparators INSTANCE = new TaskComparators();
	private static final Comparator<CalendarEventItem> bySortKeyComparator = new Comparator() {
		public final int compare(Object a, Object b) {
			// Kotlin's compareValues puts a null start date before any non-null one, so items
			// without a start sort first.
			return ComparisonsKt.compareValues(((CalendarEventItem) a).getDatesRange().copyStartDate(),
				((CalendarEventItem) b).getDatesRange().copyStartDate());
		}
	};
	private static final Comparator<CalendarEventItem> byTitleComparator;
	private static final Comparator<CalendarEventItem> defaultComparator;

	private TaskComparators() {
	}

	public final Comparator<CalendarEventItem> getDefaultComparator() {
		return defaultComparator;
	}

	static {
		// Static initializers run in textual order, so bySortKeyComparator is already set when
		// this block passes it to then.
		byTitleComparator = TaskTitleComparator.INSTANCE;
		defaultComparator = ComparisonsKt.then(bySortKeyComparator,
			byTitleComparator);
	}

	public final Comparator<CalendarEventItem> getBySortKeyComparator() {
		return bySortKeyComparator;
	}
}
