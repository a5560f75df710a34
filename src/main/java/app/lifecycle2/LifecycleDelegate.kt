/*
 * Passes initialize, refresh and release calls unchanged to the lifecycle manager taken from
 * LifecycleManagerHolder.
 */
package app.lifecycle2

import android.content.Context
import app.di.LifecycleManagerHolder
import app.lifecycle.ComponentLifecycle

class LifecycleDelegate : ComponentLifecycle {

    /**
     * Read once when the delegate is constructed, so this delegate keeps that first manager.
     */
    private val delegate = LifecycleManagerHolder.lifecycleManager

    override fun initialize(appContext: Context) {
        delegate.initialize(appContext)
    }

    override fun refresh(appContext: Context) {
        delegate.refresh(appContext)
    }

    override fun release(appContext: Context) {
        delegate.release(appContext)
    }
}
