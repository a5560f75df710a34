/*
 * Builds the app-wide AppComponent from the given ProjectsDependencies, then registers
 * process-level listeners taken from that component. onGlobalComponentCreated needs the component
 * that createGlobalComponent returns, and it reads @Inject fields that only its own injection step
 * fills. No listener is removed here.
 */
package com.zalvalin.projects.core.application.lifecycle

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.logout2.SessionManager
import app.accounts.sync.AuthSession
import app.component.projects.ProjectsDependencies
import app.lifecycle.component.GlobalComponentFactory
import com.zalvalin.projects.core.analytics.AnalyticsInitializer
import com.zalvalin.projects.core.common.analytics.view.AnalyticsProcessLifecycleListener
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter
import com.zalvalin.projects.core.injection.AppComponent
import com.zalvalin.projects.core.injection.AppComponentImpl
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.logout.LogoutRouter
import javax.inject.Inject

class GlobalLifecycleDelegate(
        private val businessComponent: ProjectsDependencies) :
        GlobalComponentFactory<AppComponent> {

    @Inject lateinit var inAppNotificationDelegate: ScreenPresenter
    @Inject lateinit var foregroundViewMonitor: ForegroundViewMonitor
    @Inject lateinit var loginInteractor: AuthSession
    @Inject lateinit var logoutInteractor: SessionManager
    @Inject lateinit var appLogoutListener: LogoutRouter
    @Inject lateinit var analyticsLoginListener: AnalyticsInitializer
    @Inject lateinit var analyticsProcessListener: AnalyticsProcessLifecycleListener

    /**
     * The built component is put in both the FeatureComponent and AppComponent holders before it
     * is returned, so AppInitializer.createGlobalComponent, which reads AppComponent.get(), finds
     * it there.
     */
    override fun createGlobalComponent(appContext: Context): AppComponent =
            AppComponentImpl.builder().create(appContext, businessComponent)
                .apply { FeatureComponent.set(this); AppComponent.set(this) }

    override fun onGlobalComponentCreated(appContext: Context, globalComponent: AppComponent) {
        // Must stay first. The lateinit fields are read right after this call, and reading one
        // that it has not filled throws UninitializedPropertyAccessException.
        globalComponent.injectTracker(this)
        inAppNotificationDelegate.start()
        // A newly added observer is brought up to the process's current lifecycle state, so it
        // also gets the events already passed.
        ProcessLifecycleOwner.get().lifecycle
                .apply {
                    addObserver(analyticsProcessListener)
                    addObserver(foregroundViewMonitor)
                }
        loginInteractor.addAccountListener(analyticsLoginListener)
        logoutInteractor.register(appLogoutListener)
    }
}
