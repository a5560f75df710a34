/*
 * Starts LauncherActivity in a fresh app with no stored account and checks that it starts the
 * login activity and finishes itself.
 */
package com.zalvalin.projects.core.launcher

import android.os.Looper
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start from the manifest: ProjectsApplication, then the launcher, which opens login when no account is stored. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test fun withNoAccountTheLauncherOpensLoginAndFinishes() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A second of looper time lets the launcher's posted and delayed work run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(ProjectsAppLoginActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
