/*
 * Supplies app-wide services. It casts the application context to the component that manages
 * accounts, returns the Firebase analytics, Crashlytics and vision singletons, builds the process
 * lifecycle listener, and exposes an AuthSession as a LoginView.
 */
package app.di.providers2

import android.annotation.SuppressLint
import android.content.Context
import app.account.AccountApplication
import app.accounts.sync.AuthSession
import app.component.projects.TextEventHandler
import app.login.flow.view.LoginView
import app.network.ConnectivityMonitor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ml.vision.FirebaseVision
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener

object AppServiceProvider {

  /**
   * Throws ClassCastException unless the context is the AccountApplication instance, the
   * TextEventHandler that adds and removes the account components.
   */
  fun getAppComponent(appContext: Context): TextEventHandler = appContext as AccountApplication

  /**
   * The annotation only silences lint's MissingPermission check on getInstance and grants no
   * permission at runtime.
   */
  @SuppressLint("MissingPermission")
  fun getFirebaseAnalytics(appContext: Context): FirebaseAnalytics =
      FirebaseAnalytics.getInstance(appContext)

  fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

  fun getVision(): FirebaseVision = FirebaseVision.getInstance()

  /**
   * A new listener is built on every call, bound to the given connectivity monitor.
   */
  fun createLifecycleListener(appContext: Context, networkStateNotifier: ConnectivityMonitor) =
      ProjectsProcessLifecycleListener(appContext, networkStateNotifier)

  /**
   * No conversion happens here: AuthSession is already a LoginView, so the same object is returned
   * under the narrower type.
   */
  fun toLoginPort(loginInteractor: AuthSession): LoginView = loginInteractor
}
