/*
 * Orders calendar items by title, ignoring case and treating a null title as empty.
 */
package com.zalvalin.projects.core.calendar.view2;

import java.util.Comparator;
import kotlin.text.StringsKt;


final class TaskTitleComparator<T> implements Comparator<CalendarEventItem> {

	public static final TaskTitleComparator INSTANCE = new TaskTitleComparator();

	public final int compare(CalendarEventItem a, CalendarEventItem b) {
		String aTitle = a.getTitle();
		if (aTitle == null) {
			aTitle = "";
		}

		String bTitle = b.getTitle();
		if (bTitle == null) {
			bTitle = "";
		}

		// When titles match ignoring case, the case-sensitive order is reversed. For example, with
		// "apple" and "Apple", "Apple".compareTo("apple") gives -32, so "apple" sorts first.
		return StringsKt.equals(aTitle, bTitle, true) ? bTitle.compareTo(aTitle) :
			StringsKt.compareTo(aTitle, bTitle, true);
	}
}
