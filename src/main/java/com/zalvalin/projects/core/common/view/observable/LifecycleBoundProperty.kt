/*
 * Backs a property with a resettable store and ties it to a PagingHost. Each set registers this
 * object as a callback on the host, and the host's later loadMore call clears the value.
 */
package com.zalvalin.projects.core.common.view.observable

import app.property.ObservableDelegates
import app.property.ResettableProperty
import com.zalvalin.projects.core.common.view.lifecycle.PagingCallback
import com.zalvalin.projects.core.common.view.lifecycle.PagingHost
import kotlin.reflect.KProperty

internal class LifecycleBoundProperty<T : Any>(
    private val lifecycleOwner: PagingHost,
    private val store: ResettableProperty<Any?, T> = ObservableDelegates.create()
) : ResettableProperty<Any?, T> by store, PagingCallback {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        store.setValue(thisRef, property, value)
        lifecycleOwner.attachCallback(this)
    }

    override fun refresh() {
        // Nothing to do here.
    }

    override fun loadMore() {
        // reset is delegated to the store, so the value is cleared before the callback is removed
        // from the host.
        reset()
        lifecycleOwner.detachCallback(this)
    }
}
