/*
 * Listens for account events. When onRetry fires, it opens the login screen from the application
 * context. When storeToken fires, it asks the analytics loader to load. Neither uses accountKey.
 */
package com.zalvalin.projects.core.logout

import android.content.Context
import app.login.session.store.DefaultAccountListener
import app.analytics.tracking.Loader
import com.zalvalin.projects.core.ActivityIntents

class LogoutRouter(private val appContext: Context, private val analytics: Loader):
    DefaultAccountListener() {

    override fun onRetry(accountKey: String) {
        appContext.startActivity(
            ActivityIntents.createLoginIntent(
                appContext, null, null))
    }

    override fun storeToken(accountKey: String) {
        analytics.load(-1, null)
    }
}
