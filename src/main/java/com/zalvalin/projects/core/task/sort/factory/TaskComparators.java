/*
 * Builds shared comparators for sorting tasks. Subtasks sort by order, with the id breaking ties.
 * Top-level tasks first sort by their state's sort flag in reverse, then fall back to that
 * order-and-id chain. Static fields are initialized top to bottom, so each comparator must be
 * declared after the ones it chains to.
 */
package com.zalvalin.projects.core.task.sort.factory;

import com.zalvalin.projects.core.task.item.TaskItem;
import com.zalvalin.projects.core.task.item.TaskItemBase;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TaskComparators {
	private final static Comparator<? super TaskItemBase> idComparator = new Comparator() {
		@Override
		public final int compare(Object o, Object o1) {
			return ComparisonsKt.compareValues(((TaskItemBase) o).getId(), ((TaskItemBase) o1).getId());
		}
	};

	/**
	 * Example: (order 1, id 5), (order 1, id 3), (order 0, id 9) sort as (0, 9), (1, 3), (1, 5).
	 * compareValues places a null before any value.
	 */
	private final static Comparator<? super TaskItemBase> orderComparator = ComparisonsKt.then(new Comparator() {
		@Override
		public final int compare(Object o, Object o1) {
			return ComparisonsKt.compareValues(((TaskItemBase) o).getOrder(), ((TaskItemBase) o1).getOrder());
		}
	}, idComparator);

	private final static Comparator<? super TaskItem> combinedComparator = ComparisonsKt.then(compareBoolean(), orderComparator);

	// Compares with the arguments swapped, so the flag is sorted in reverse order.
	private static Comparator<TaskItem> compareBoolean() {
		// Natural nulls-first order is null, false, true. With the arguments swapped, flags sort
		// as true, then false, then null.
		final Comparator<Boolean> baseComparator = ComparisonsKt.nullsFirst(ComparisonsKt.naturalOrder());
		return new Comparator() {
			@Override
			public final int compare(Object o, Object o1) {
				return baseComparator.compare(((TaskItem) o1).getState().getSortFlag(), ((TaskItem) o).getState().getSortFlag());
			}
		};
	}

	public static final Comparator<? super TaskItem> taskComparator() {
		return combinedComparator;
	}

	public static final Comparator<? super TaskItemBase> subtaskComparator() {
		return orderComparator;
	}
}
