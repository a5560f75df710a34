/*
 * Orders Identifiable items by the positions assigned to their ids.
 */
package com.zalvalin.projects.core.ordering

import app.observable.Identifiable

open class IdOrderComparator<T: Identifiable>: KeyedOrderComparator<Long, T>(IdKeySelector)
