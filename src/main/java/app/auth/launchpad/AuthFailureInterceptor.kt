/*
 * Hooks into OkHttp's authenticator so that 401 responses from anything outside the Launchpad URL
 * prefix are logged and reported, on the main executor, to the single registered listener. It
 * never retries: authenticate returns null in every case, so OkHttp hands the 401 back to the
 * caller. A listener must be added before any response reaches authenticate, or the check throws
 * IllegalStateException.
 */
package app.auth.launchpad

import app.account.local.event.LocalEventListener
import app.account.auth.flow.AuthListenerRegistry
import java.net.HttpURLConnection
import java.util.concurrent.Executor
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

open class AuthFailureInterceptor(
  private val mainExecutor: Executor
) : Authenticator,
    AuthListenerRegistry {

  /**
   * Volatile so that a listener set on one thread is seen on OkHttp's thread; a second addListener
   * replaces the first.
   */
  @Volatile
  private var failureListener: LocalEventListener? = null

  private fun requireFailureListener(): LocalEventListener =
      checkNotNull(failureListener) { "OnAuthorizationFailureListener must be set!" }

  private fun handleUnauthorized(response: Response): Request? {
    val secretUrl = response.request.url

    Timber.w(
        "401 Unauthorized for '%s'",
        secretUrl
    )

    notifyFailure(response)
    return null
  }

  private fun notifyFailure(response: Response) {
    mainExecutor.execute {
      failureListener!!.onEvent(response.toString())
    }
  }

  // Launchpad's own 401 responses are not treated as a session failure.
  protected open fun isUnauthorized(response: Response): Boolean =
      response.code == HttpURLConnection.HTTP_UNAUTHORIZED &&
          !isLaunchpadUrl(response)

  protected fun isLaunchpadUrl(response: Response): Boolean =
      response.request.url
          .toString()
          .startsWith("https://www.workhub.example/launchpad/")

  override fun authenticate(route: Route?, response: Response): Request? {
    requireFailureListener()

    val isUnauthorized: Boolean = isUnauthorized(response)

    return when {
      isUnauthorized -> handleUnauthorized(response)
      else -> null
    }
  }

  override fun addListener(listener: LocalEventListener) {
    failureListener = listener
  }
}
