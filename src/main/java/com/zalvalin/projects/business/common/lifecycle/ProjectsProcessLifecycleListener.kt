/*
 * Process-level lifecycle listener that relays init, release and memory callbacks to up to three
 * optional collaborators held in nullable fields set from outside the class. When an account's
 * ProcessComponent is created, the listener passes itself to that component's registerListener.
 * When the account component is destroyed, all three references are cleared, so later callbacks
 * skip them.
 */
package com.zalvalin.projects.business.common.lifecycle

import android.content.Context
import app.network.ConnectivityMonitor
import app.account.ImageComponent
import app.lifecycle.component.AccountComponentCallbacks
import app.component.projects.ProcessComponent
import app.core.model.AccountPushController
import com.zalvalin.components.business.lifecycle.BaseProcessLifecycleListener
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener

class ProjectsProcessLifecycleListener(appContext: Context, networkStateNotifier: ConnectivityMonitor) :
    BaseProcessLifecycleListener(appContext, networkStateNotifier),
    AccountComponentCallbacks<ProcessComponent> {
    @JvmField var lifecycleListener: ComponentMemoryListener? = null
    @JvmField var sessionListener: ImageComponent? = null
    @JvmField var accountPushController: AccountPushController? = null
    /**
     * Base setup runs before the collaborators, which then start in session, push, memory-listener
     * order; null ones are skipped.
     */
    override fun initWith(appContext: Context) {
        super.initWith(appContext)
        sessionListener?.initWith(appContext)
        accountPushController?.initWith(appContext)
        lifecycleListener?.initWith(appContext)
    }

    /**
     * The push controller is released before the session listener, the reverse of their setup
     * order.
     */
    override fun releaseWith(appContext: Context) {
        super.releaseWith(appContext)
        accountPushController?.releaseWith(appContext)
        sessionListener?.releaseWith(appContext)
        lifecycleListener?.releaseWith(appContext)
    }

    /**
     * Only drops the references; releaseWith is not called on them here.
     */
    override fun onAccountComponentDestroyed(appContext: Context) {
        lifecycleListener = null
        sessionListener = null
        accountPushController = null
    }

    override val isLoggingEnabled: Boolean
        get() = lifecycleEnabled

    override fun onNetworkStateChanged(isConnected: Boolean) {}
    override fun onAccountComponentCreated(appContext: Context, accountComponent: ProcessComponent) {
        accountComponent.registerListener(this)
    }

    /**
     * Memory-pressure callbacks reach lifecycleListener and nothing else.
     */
    override fun onLowMemory() {
        lifecycleListener?.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        lifecycleListener?.onTrimMemory(level)
    }

    companion object {
        private const val lifecycleEnabled = false
    }
}
