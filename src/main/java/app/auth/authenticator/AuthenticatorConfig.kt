/*
 * Holds the authenticator activity class and hands out a new single-thread executor on each call.
 */
package app.auth.authenticator

import com.zalvalin.auth.accountmanager.AccountAuthenticatorActivity
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AuthenticatorConfig(private val activityClass: Class<out AccountAuthenticatorActivity>) {
    fun getActivityClass(): Class<out AccountAuthenticatorActivity> = activityClass

    /**
     * Each call makes a fresh executor, which the caller owns and must shut down.
     */
    fun createExecutor(): Executor = Executors.newSingleThreadExecutor()
}
