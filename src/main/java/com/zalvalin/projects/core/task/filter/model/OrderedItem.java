package com.zalvalin.projects.core.task.filter.model;

import app.observable.Identifiable;

/**
 * A list item with order.
 */
public interface OrderedItem extends Identifiable {

    /**
     * Both values are read by the comparators in ItemComparators.
     */
    int getOrder();

    long getTimestamp();

}
