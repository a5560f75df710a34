package com.zalvalin.projects.core.task.list

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.list.global.view.SingleUserTasksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A person's tasks: the signed-in user's own, opened from the avatar of home's greeting. */
class SingleUserTasksTest : SignedInTest() {

    /** The screen lists the tasks assigned to the user across projects, and none of the others. */
    @Test fun theAvatarOpensTheUsersTasks() {
        val home = openHome()
        val avatar = { added(home.supportFragmentManager).filterIsInstance<GlobalHomeFragment>().firstOrNull()
            ?.view?.findViewById<View>(R.id.avatar) }
        assertTrue(waitUntil { avatar()?.isShown == true })
        avatar()!!.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SingleUserTasksActivity::class.java.name, intent?.component?.className)

        val screen = Robolectric.buildActivity(SingleUserTasksActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { laidOutTexts(screen).containsAll(listOf("Draft the home page", "Push notifications")) })
        assertTrue("Set up the CMS" !in texts(screen.window.decorView))
    }
}
