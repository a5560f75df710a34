package com.zalvalin.projects.core.home

import android.content.Intent
import android.net.Uri
import com.zalvalin.deeplink.prerouter.view.DeepLinkPreRouterActivity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.launcher.LauncherActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsActivity
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A link to the signed-in account's installation goes through the launcher to home, which opens the linked item. */
class DeepLinkTest : SignedInTest() {

    /** Home as the launcher opens it for [link]; the home that sign-in opened is closed first. */
    private fun openLink(link: String): HomeActivity {
        homeController.pause().stop().destroy()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitUntil(2_000) { false }
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        homeController = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        return homeController.get()
    }

    /** The stand-in names itself as the installation, so the account's links are on localhost's subdomain. */
    @Test fun `task and message links open their screens`() {
        openHome()
        var home = openLink("https://localhost.workspace.example/tasks/200")
        var opened: Intent? = null
        assertTrue("the task opens", waitUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null })
        assertEquals(TaskDetailsActivity::class.java.name, opened!!.component!!.className)
        val task = Robolectric.buildActivity(TaskDetailsActivity::class.java, opened).setup().get()
        assertTrue("the task shows the stand-in's title", waitUntil { "Draft the home page" in laidOutTexts(task) })

        home = openLink("https://localhost.workspace.example/projects/10/messages/500")
        opened = null
        assertTrue("the message opens", waitUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null })
        assertEquals(MessageDetailsActivity::class.java.name, opened!!.component!!.className)
    }

    /** A notebook's and a person's link open the item, not the list of its kind; a task list's link with its project opens its tasks. */
    @Test fun `notebook, person and task list links open their item`() {
        openHome()
        var home = openLink("https://localhost.workspace.example/projects/10/notebooks/400")
        var opened: Intent? = null
        assertTrue("the notebook opens", waitUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null })
        assertEquals(NotebookDetailsActivity::class.java.name, opened!!.component!!.className)

        home = openLink("https://localhost.workspace.example/people/2")
        opened = null
        assertTrue("the person opens", waitUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null })
        assertEquals(PersonDetailsActivity::class.java.name, opened!!.component!!.className)

        home = openLink("https://localhost.workspace.example/projects/10/tasklists/100")
        assertTrue("the task list opens", waitUntil { added(home.supportFragmentManager).any { it is TasksFragment } })
    }

    /** A task list's link without its project opens the list's tasks, in the project its task list names. */
    @Test fun `a task list link without its project opens its tasks`() {
        openHome()
        val home = openLink("https://localhost.workspace.example/tasklists/100")
        assertTrue("the list's tasks show", waitUntil {
            added(home.supportFragmentManager).filterIsInstance<TasksFragment>().any { "Draft the home page" in texts(it.requireView()) }
        })
    }

    /** A link to a task list that the site doesn't hold shows the load's error over an empty list. */
    @Test fun `a link to a missing task list shows the error`() {
        openHome()
        val home = openLink("https://localhost.workspace.example/tasklists/999")
        assertTrue("the error shows", waitUntil { home.getString(R.string.alternateErrorMessage) in texts(home.window.decorView) })
        assertTrue(added(home.supportFragmentManager).any { it is TasksFragment })
    }

    @Test fun `a link to another installation is refused`() {
        openHome()
        val home = openLink("https://other.workspace.example/tasks/200")
        // refused, the link is offered to the other apps, and this device has none
        assertTrue("the link is refused", waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(home.getString(R.string.general_no_app_to_open), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** The chooser's target that the link screen offers for [link]. */
    private fun offered(link: String): Intent {
        val router = Robolectric.buildActivity(DeepLinkPreRouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val chooser = shadowOf(router).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /** The link screen offers an installation's link to this app, whose launcher opens the task; other links go to any app. */
    @Test fun `the link screen hands an installation's link to this app`() {
        val home = openHome()
        val target = offered("https://localhost.workspace.example/tasks/200")
        assertEquals(home.packageName, target.`package`)
        assertEquals(LauncherActivity::class.java.name, home.packageManager.resolveActivity(target, 0)!!.activityInfo.name)
        val opened = openLink(target.data.toString())
        var task: Intent? = null
        assertTrue("the task opens", waitUntil { shadowOf(opened).nextStartedActivity?.also { task = it } != null })
        assertEquals(TaskDetailsActivity::class.java.name, task!!.component!!.className)

        assertNull("another site's link is offered to any app", offered("https://example.com/tasks/200").`package`)
    }
}
