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
        // Every set attaches this callback again, so after refresh a new value re-binds it.
        lifecycleOwner.attachCallback(this)
    }

    /**
     * The host calls refresh when the view pauses (loadMore when it resumes, for its paging
     * listeners): the stored value is dropped and this callback removed, so a view read while
     * its screen runs is never one of a torn-down view.
     */
    override fun refresh() {
        reset()
        lifecycleOwner.detachCallback(this)
    }

    override fun loadMore() {
        // Nothing to do here: the value stays bound while the view runs.
    }
}
