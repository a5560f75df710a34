/*
 * Supplies the launcher screen's presenter and the analytics objects it depends on. The presenter
 * is picked at call time from the context. A Firebase Test Lab run gets RobotoLauncherPresenter,
 * which takes the navigator and the account list. A normal run gets LauncherPresenterImpl, which
 * takes the main handler.
 */
package com.zalvalin.projects.core.di.launcher

import android.content.Context
import app.account.interactor.AccountPresenter
import app.concurrent.MainHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.analytics.NavigationController
import app.launcher.accountswitch.MediaPickerView
import com.zalvalin.projects.core.launcher.contract.LauncherPresenter
import com.zalvalin.projects.core.launcher.contract.LauncherPresenterImpl
import com.zalvalin.projects.core.login2.LauncherNavigator
import com.zalvalin.projects.core.login.presenter.RobotoLauncherPresenter
import com.zalvalin.projects.core.util.TestLabHelper

internal object LauncherModule {

    fun createLauncherPresenter(appContext: Context,
                                robotoLauncherView: LauncherNavigator,
                                handler: MainHandler,
                                launcherInteractor: MediaPickerView,
                                teamworkAccountListInteractor: AccountPresenter): LauncherPresenter {

        // Read on every call. Each branch uses only part of the arguments, so the rest are
        // dropped: the handler in Test Lab, and the navigator and account presenter otherwise.
        val isTestLab = TestLabHelper.isFirebaseTestLab(appContext)

        return if (isTestLab) RobotoLauncherPresenter(
            robotoLauncherView,
            launcherInteractor,
            teamworkAccountListInteractor)
        else LauncherPresenterImpl(handler, launcherInteractor)

    }

    /**
     * Returns the SDK's shared per-process instance, so repeated calls give the same object.
     */
    fun provideFirebaseAnalytics(appContext: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(appContext)

    /**
     * The composite tracker is the event logger of the layer's screens.
     */
    fun provideProjectRepository(tracker: NavigationController): EventLogger = tracker
}
