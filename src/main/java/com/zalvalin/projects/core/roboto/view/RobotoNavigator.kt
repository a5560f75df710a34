/*
 * Opens the login activity from a launcher view, but only when that view is both an
 * ActivityStarter and a Context; otherwise navigation does nothing.
 */
package com.zalvalin.projects.core.roboto.view

import android.content.Context
import com.zalvalin.projects.core.launcher.LauncherView
import com.zalvalin.projects.core.login2.LauncherNavigator
import com.zalvalin.ui.components.view.host.ActivityStarter

class RobotoNavigator : LauncherNavigator {
    override fun navigateTo(view: LauncherView) {
        if (view is ActivityStarter && view is Context) {
            view.startActivity(RobotoLoginActivity.createIntent(view))
        }
    }
}
