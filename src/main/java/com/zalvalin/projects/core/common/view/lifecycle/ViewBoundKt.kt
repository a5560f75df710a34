package com.zalvalin.projects.core.common.view.lifecycle

import com.zalvalin.projects.core.common.view.observable.LifecycleBoundProperty
import kotlin.properties.ReadWriteProperty

/**
 * Returns a delegate bound to this host: the host is told whenever a value is set,
 * and the value is reset once the host calls back.
 */
internal inline fun <T : Any> PagingHost.viewBound(): ReadWriteProperty<Any?, T> = LifecycleBoundProperty<T>(this)
