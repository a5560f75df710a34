/*
 * Handles the per-account stage of the component lifecycle. It builds CoreComponent2 for an
 * account, attaches shortcut and delete listeners taken from that component, and detaches them
 * when the account component is torn down. The three @Inject fields are filled only in
 * onAccountComponentCreated, so both later callbacks depend on that having run first.
 */
package com.zalvalin.projects.core.application.lifecycle

import android.content.Context
import app.draft2.AppDependencies
import app.lifecycle.component.GlobalAccountCallbacks
import app.shortcuts.ShortcutsView
import com.zalvalin.projects.core.notification.DeleteListenersBinder
import com.zalvalin.projects.core.injection.AppComponent
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.injection.CoreComponentImpl
import javax.inject.Inject

class ShortcutComponentDelegate :
        GlobalAccountCallbacks<AppComponent, CoreComponent2> {
    @Inject
    lateinit var shortcutInteractor: ShortcutsView
    @Inject
    lateinit var shortcutListener: ShortcutsView.Listener
    @Inject
    lateinit var deleteEntityListenersContainer: DeleteListenersBinder

    /**
     * Builds the account component from AppDependencies and the global AppComponent, then
     * stores it in CoreComponent2 so other code can reach it. AppInitializer.refresh clears that
     * holder.
     */
    override fun createAccountComponent(appContext: Context, globalComponent: AppComponent): CoreComponent2 =
            AppDependencies.get()
                    .let { CoreComponentImpl.builder().create(appContext, globalComponent, it) }
                    .apply { CoreComponent2.set(this) }

    /**
     * Injection goes first because the next two lines read lateinit fields that it fills.
     */
    override fun onAccountComponentCreated(appContext: Context, accountComponent: CoreComponent2) {
        accountComponent.injectMainActivity(this)
        shortcutInteractor.addListener(shortcutListener)
        deleteEntityListenersContainer.attachListeners()
    }

    /**
     * Removes the same listener instance that was added, so the fields must still hold the objects
     * injected at creation.
     */
    override fun onAccountComponentDestroyed(appContext: Context) {
        shortcutInteractor.removeListener(shortcutListener)
        deleteEntityListenersContainer.detachListeners()
    }
}
