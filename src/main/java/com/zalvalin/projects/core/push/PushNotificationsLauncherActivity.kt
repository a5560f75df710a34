package com.zalvalin.projects.core.push

import com.zalvalin.projects.core.launcher.BaseLauncherActivity

/**
 * This activity is targeted for push notifications.
 */
class PushNotificationsLauncherActivity : BaseLauncherActivity() {

    /**
     * Always 0, whatever intent started this activity.
     */
    override fun getProjectId() = 0L

}
