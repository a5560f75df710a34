/*
 * Bound Android service that gives the system account framework the binder of an account
 * authenticator. onCreate injects authenticatorActivityClass from the UI component holder. Android
 * calls onCreate before onBind, so the lateinit field is set by the time onBind reads it. Each
 * bind builds a new authenticator.
 */
package com.zalvalin.projects.business.launchpad.service

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.component.projects.ProjectsUiComponent
import com.zalvalin.auth.accountmanager.TeamworkAccountAuthenticator
import com.zalvalin.auth.accountmanager.AccountAuthenticatorActivity

class ProjectsAuthenticatorService : Service() {

    lateinit var authenticatorActivityClass: Class<out AccountAuthenticatorActivity>

    override fun onBind(intent: Intent): IBinder {
        val application = getApplicationContext()
        val manager = AccountManager.get(application)
        return TeamworkAccountAuthenticator(application, manager,
                authenticatorActivityClass).iBinder
    }

    override fun onCreate() {
        super.onCreate()
        ProjectsUiComponent.holder.get().injectAuthenticator(this)
    }
}
