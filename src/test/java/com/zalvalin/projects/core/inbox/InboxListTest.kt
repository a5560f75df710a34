/*
 * Adds the notifications inbox fragment over the signed-in home and compares its list with the
 * server's notification state. InboxScreen holds the helpers both inbox tests share: fetching the
 * notifications JSON straight from the server with the test account's bearer token, adding the
 * fragment, laying out its RecyclerView, and reading the listed notifications' descriptions.
 * InboxListTest uses them to check mark-all-read on the server and the settings menu item.
 */
package com.zalvalin.projects.core.inbox

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.login.LaunchpadAuth
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.inbox.list.view.InboxListFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.settings.view.SettingsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** The notifications inbox, shown over home, with the stand-in's notifications. */
abstract class InboxScreen : SignedInTest() {

    /**
     * Spaces are stripped from the body so that checks such as "read":false match whether or not
     * the server puts a space after the colon.
     */
    protected fun notificationsJson() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "me/notifications.json")
        .header("Authorization", LaunchpadAuth.toBearerHeader(SignedInServices.token(server))).build()).execute().use { it.body!!.string().replace(" ", "") }

    protected fun openInbox(home: HomeActivity): InboxListFragment {
        val inbox = InboxListFragment.newInstance()
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, inbox, InboxListFragment.getTag()).commitNow()
        return inbox
    }

    protected fun rows(inbox: InboxListFragment): RecyclerView {
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates its child rows only during layout; the measure and the 1080 by
        // 1920 layout give it a phone-sized area.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Reads items through the adapter rather than the row views, so notifications not yet bound to
     * a row still count; items of other types are dropped.
     */
    protected fun listed(inbox: InboxListFragment) = (rows(inbox).adapter as TypedRecyclerAdapter).let { a ->
        (0 until a.itemCount).map { a.getItem(it) }.filterIsInstance<ProductNotificationUiModel>().map { it.description.toString() }
    }
}

/** The notifications inbox lists the stand-in's notifications; its menu marks them all read and opens the settings. */
class InboxListTest : InboxScreen() {

    @Test fun theInboxListsTheNotificationsAndMarksThemAllRead() {
        val home = openHome()
        val inbox = openInbox(home)
        assertTrue("the seed's notification is listed", waitUntil { "I can take the footer." in listed(inbox) })
        // At least one notification must start unread, so that the later absence of "read":false
        // shows a real change.
        assertTrue(notificationsJson().contains("\"read\":false"))
        inbox.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_mark_all_read, 0)
        assertTrue("every notification is read on the server", waitUntil { !notificationsJson().contains("\"read\":false") })
        inbox.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
