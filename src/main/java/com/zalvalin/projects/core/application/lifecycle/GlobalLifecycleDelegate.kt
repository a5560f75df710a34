package com.zalvalin.projects.core.application.lifecycle

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.shared.account.session.logout.LogoutInteractor
import app.component.projects.ProjectsDependencies
import app.lifecycle.component.GlobalComponentFactory
import app.shared.framework.core.login.LoginInteractor
import com.zalvalin.projects.core.base.analytics.AnalyticsLoginListener
import com.zalvalin.projects.core.common.analytics.view.AnalyticsProcessLifecycleListener
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor
import com.zalvalin.projects.core.common.view.notification.inapp.InAppNotificationDelegate
import com.zalvalin.projects.core.injection.AppComponent
import com.zalvalin.projects.core.injection.AppComponentImpl
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.logout.AppLogoutListener
import javax.inject.Inject

class GlobalLifecycleDelegate(
        private val businessComponent: ProjectsDependencies) :
        GlobalComponentFactory<AppComponent> {

    @Inject lateinit var inAppNotificationDelegate: InAppNotificationDelegate
    @Inject lateinit var foregroundViewMonitor: ForegroundViewMonitor
    @Inject lateinit var loginInteractor: LoginInteractor
    @Inject lateinit var logoutInteractor: LogoutInteractor
    @Inject lateinit var appLogoutListener: AppLogoutListener
    @Inject lateinit var analyticsLoginListener: AnalyticsLoginListener
    @Inject lateinit var analyticsProcessListener: AnalyticsProcessLifecycleListener

    /**
     * The same built instance is stored as both FeatureComponent and AppComponent.
     */
    override fun createGlobalComponent(appContext: Context): AppComponent =
            AppComponentImpl.builder().create(appContext, businessComponent)
                .apply { FeatureComponent.set(this); AppComponent.set(this) }

    override fun onGlobalComponentCreated(appContext: Context, globalComponent: AppComponent) {
        // Injection has to come first. Every lateinit field used below is unset until this call
        // and would throw if read.
        globalComponent.injectTracker(this)
        inAppNotificationDelegate.start()
        // These observers follow the whole process's foreground and background state, not a single
        // activity's. androidx Lifecycle requires addObserver to be called on the main thread.
        ProcessLifecycleOwner.get().lifecycle
                .apply {
                    addObserver(analyticsProcessListener)
                    addObserver(foregroundViewMonitor)
                }
        loginInteractor.showErrorListener(analyticsLoginListener)
        logoutInteractor.unregister(appLogoutListener)
    }
}
