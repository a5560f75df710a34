/*
 * Forwards screen views and events to Pendo while the feature is visible. On dismiss, it loads the
 * user state on a background scheduler to start the Pendo SDK. A logged-in state starts the SDK
 * with visitor and account data, and EmptyState starts it with no visitor. After starting, it
 * tracks an app-open event if the feature is visible.
 */
package com.zalvalin.projects.core.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.util.bundle.toMap
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import app.analytics.tracking.EmptyState
import app.analytics.tracking.FeatureConfig
import app.analytics.tracking.PendoLoggedUserData
import app.analytics.tracking.PendoUserState
import app.analytics.tracking.StateHolder
import app.rx.Tasks
import sdk.pendo.io.Pendo
import java.util.concurrent.Callable

internal class PendoTracker(
    private val sdkKeyProvider: KeyProvider<String>,
    private val interactor: FeatureConfig,
    private val dataProvider: StateHolder
) : NavigationController {

    /**
     * Defaults to the IO scheduler, and the state loading in dismiss runs on it.
     */
    private var scheduler: Scheduler = Schedulers.io()

    private fun handleState(state: PendoUserState) {
        initPendo(state)
        // The event is sent only after initPendo has run for this state.
        if (interactor.isVisible()) Pendo.track(FirebaseAnalytics.Event.APP_OPEN, null)
    }

    private fun initPendo(state: PendoUserState) {
        when (state) {
            is EmptyState -> Pendo.initSdkWithoutVisitor(
                ProjectsApplication.requireInstance(),
                sdkKeyProvider.key,
                null
            )
            is PendoLoggedUserData -> Pendo.initSDK(
                ProjectsApplication.requireInstance(),
                sdkKeyProvider.key,
                state.buildInitParams()
            )
        }
    }

    private fun PendoLoggedUserData.buildInitParams(): Pendo.PendoInitParams = Pendo.PendoInitParams().apply {
        visitorId = this@buildInitParams.visitorId
        accountId = this@buildInitParams.accountId
        visitorData = this@buildInitParams.visitorData
        accountData = this@buildInitParams.accountData
    }

    override fun navigate(activity: Activity, screenName: String?) {
        if (!interactor.isVisible()) return
        Pendo.track(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            mapOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName, FirebaseAnalytics.Param.SCREEN_CLASS to screenName)
        )
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        if (!interactor.isVisible()) return
        Pendo.track(event, bundle.toMap())
    }

    override fun dismiss() {
        // This is gated by isEnabled, unlike navigate and logEvent, which check isVisible. So the
        // SDK can start while tracking is hidden, and handleState then skips the app-open event.
        if (!interactor.isEnabled()) return
        // dataProvider.state is read on the scheduler, and handleState gets that state, or
        // EmptyState through the last callback.
        Tasks.runOn(
            scheduler,
            Callable<PendoUserState> { dataProvider.state },
            { handleState(it) },
            { handleState(EmptyState) }
        )
    }

}
