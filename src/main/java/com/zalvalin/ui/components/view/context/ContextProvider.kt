/*
 * Holds one Context for later reads: setContext stores whatever resolveContext returns,
 * clearContext resets the backing property, and the context getter reads it back, so subclasses
 * can override resolveContext to store a different Context.
 */
package com.zalvalin.ui.components.view.context

import android.content.Context
import app.property.ResettableProperty
import app.property.ObservableDelegates

open class ContextProvider {
    private val contextStore: ResettableProperty<Any?, Context> = ObservableDelegates.create(null, null)
    private var contextRef: Context by contextStore

    open fun setContext(context: Context) {
        contextRef = resolveContext(context)
    }

    open fun clearContext() {
        contextStore.reset()
    }

    val context: Context
        get() = contextRef

    protected open fun resolveContext(context: Context): Context {
        return context
    }
}
