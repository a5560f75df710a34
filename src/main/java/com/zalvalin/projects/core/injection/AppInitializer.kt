/*
 * Connects the two lifecycle stages for AccountLifecycle. GlobalLifecycleDelegate handles the
 * app-wide stage, and each account-delegate request gets a new ShortcutComponentDelegate.
 */
package com.zalvalin.projects.core.injection

import android.content.Context
import app.component.projects.ProjectsDependencies
import app.lifecycle.AccountLifecycle
import com.zalvalin.projects.core.application.lifecycle.GlobalLifecycleDelegate
import com.zalvalin.projects.core.application.lifecycle.ShortcutComponentDelegate

class AppInitializer(globalLifecycleDelegate: GlobalLifecycleDelegate) :
        AccountLifecycle<AppComponent, CoreComponent2>(globalLifecycleDelegate) {

    constructor(businessComponent: ProjectsDependencies) : this(GlobalLifecycleDelegate(businessComponent))

    /**
     * Only reads the AppComponent holder, so it returns whatever that holder has at the time.
     * GlobalLifecycleDelegate.createGlobalComponent is where the holder is set.
     */
    override fun createGlobalComponent(): AppComponent = AppComponent.get()

    override fun createAccountDelegate(): ShortcutComponentDelegate = ShortcutComponentDelegate()

    /**
     * Runs the base refresh first, then clears the CoreComponent2 holder that
     * ShortcutComponentDelegate.createAccountComponent fills.
     */
    override fun refresh(appContext: Context) {
        super.refresh(appContext)
        CoreComponent2.clear()
    }
}
