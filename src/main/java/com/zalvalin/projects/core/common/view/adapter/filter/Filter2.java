package com.zalvalin.projects.core.common.view.adapter.filter;

/**
 * A {@code Filter2} checks items against a filter value.
 *
 * @param <T> The item class.
 */
public interface Filter2<T> {

	/**
	 * Checks whether the item passes the filter.
	 *
	 * @param value The filter value.
	 * @param item  The item.
	 * @return Whether the item matches the filter criteria.
	 */
	boolean accept(String value, T item);
}
