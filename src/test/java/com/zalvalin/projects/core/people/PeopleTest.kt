package com.zalvalin.projects.core.people

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.people.list.view.PeopleListActivity
import com.zalvalin.projects.core.people.list.view.ProjectPeopleListFragment
import com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsActivity
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home's people list shows the stand-in's people and opens one; a person's details and contact details show their profile and email. */
@Config(qualifiers = "w411dp-h891dp")
class PeopleTest : SignedInTest() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity) = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** Idles the main looper until [done] holds on [activity] (its pages load on background threads). */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var shown = texts(activity)
        while (!done(shown) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            crash?.let { throw AssertionError("the app crashed", it) }
            Thread.sleep(100)
            shown = texts(activity)
        }
        return shown
    }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks the first shown view with [text], or the nearest clickable view holding it, as a user's tap does. */
    private fun tap(activity: Activity, text: String) {
        var target: View = views(activity.window.decorView).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    @Test fun homesPeopleTileListsThePeopleAndATapOpensOne() {
        val home = openHome()
        waitFor(home) { "Global home people title" in it }
        tap(home, "Global home people title")
        val list = open(PeopleListActivity::class.java, shadowOf(home).nextStartedActivity)
        val rows = waitFor(list) { "Chloe Martin" in it }
        assertTrue(rows.toString(), rows.containsAll(listOf("Ada Lovelace", "Ben Okafor", "Chloe Martin")))

        // Typed text filters the list through the stand-in's search.
        list.findViewById<TextView>(R.id.search_field).text = "Ben"
        val found = waitFor(list) { "Ada Lovelace" !in it }
        assertTrue(found.toString(), "Ben Okafor" in found && "Ada Lovelace" !in found && "Chloe Martin" !in found)

        tap(list, "Ben Okafor")
        val details = open(PersonDetailsActivity::class.java, shadowOf(list).nextStartedActivity)
        assertTrue("Ben Okafor" in waitFor(details) { "Ben Okafor" in it })
    }

    /** A project's people list, shown in home through home's fragment opener, as the project's feature screens are. */
    private fun openProjectPeople(projectId: Long): ProjectPeopleListFragment {
        val home = openHome()
        val list = ProjectPeopleListFragment.newInstance(projectId)
        HomeActivity::class.java.getDeclaredMethod("openFragment", BaseTeamworkFragment::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(home, list, ProjectPeopleListFragment.getListTag())
        return list
    }

    @Test fun aProjectsPeopleListShowsItsPeopleAndFilters() {
        val list = openProjectPeople(12L)
        // Client onboarding (12) has Ada and Chloe, not Ben.
        assertTrue(waitUntil { list.view != null && "Chloe Martin" in texts(list.requireView()) })
        val rows = texts(list.requireView())
        assertTrue(rows.toString(), "Ada Lovelace" in rows && "Ben Okafor" !in rows)

        list.requireView().findViewById<TextView>(R.id.search_field).text = "Chl"
        assertTrue(waitUntil { "Ada Lovelace" !in texts(list.requireView()) })
        assertTrue(texts(list.requireView()).toString(), "Chloe Martin" in texts(list.requireView()))
    }

    /** A project the stand-in doesn't know: the list shows its load error with a retry, and no one. */
    @Test fun anUnknownProjectsPeopleListShowsTheLoadError() {
        val list = openProjectPeople(999L)
        assertTrue(waitUntil { list.view != null && "Retry label" in texts(list.requireView()) })
        assertTrue(texts(list.requireView()).toString(), "Ada Lovelace" !in texts(list.requireView()))
    }

    /** A tap on a contact row offers its address to a mail app; a long press copies it. */
    @Test fun aContactRowMailsAndCopiesItsAddress() {
        openHome()
        val app = RuntimeEnvironment.getApplication()
        // A mail app on the device.
        val compose = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(compose)
        shadowOf(app.packageManager).addIntentFilterForActivity(compose, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        val details = open(PersonDetailsActivity::class.java, PersonDetailsActivity.createIntent(app, 2L))
        waitFor(details) { "ben@example.com" in it }

        tap(details, "ben@example.com")
        val started = shadowOf(details).nextStartedActivity
        assertEquals("org.example.mail.Compose", started.component!!.className)
        assertEquals("mailto:ben@example.com", "${started.scheme}:${started.data!!.schemeSpecificPart}")

        var row: View = views(details.window.decorView).first { (it as? TextView)?.text?.toString() == "ben@example.com" }
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("ben@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Details open the contact details, where a tap on the phone row offers it to a dialer, one on the address to a map app; a long press copies. */
    @Test fun contactDetailsCallMapAndCopyTheirRows() {
        openHome()
        val app = RuntimeEnvironment.getApplication()
        for ((name, scheme) in listOf("Dial" to "tel", "Map" to "geo")) {
            val handler = ComponentName("org.example.$name", "org.example.$name.Open")
            shadowOf(app.packageManager).addActivityIfNotPresent(handler)
            shadowOf(app.packageManager).addIntentFilterForActivity(handler, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
        // Ben has four contact rows, so his details show three and a button for all of them.
        val details = open(PersonDetailsActivity::class.java, PersonDetailsActivity.createIntent(app, 2L))
        waitFor(details) { "ben@example.com" in it }
        views(details.window.decorView).first { it.id == R.id.view_all_button && it.isShown }.performClick()
        val contact = open(PersonContactDetailsActivity::class.java, shadowOf(details).nextStartedActivity)
        val rows = waitFor(contact) { "+44 20 7946 0018" in it }
        assertTrue(rows.toString(), "+44 20 7946 0018" in rows)

        tap(contact, "+44 20 7946 0018")
        val call = shadowOf(contact).nextStartedActivity.data!!
        assertEquals("tel:+44 20 7946 0018", "${call.scheme}:${call.schemeSpecificPart}")
        tap(contact, rows.first { "Market Street" in it })
        val map = shadowOf(contact).nextStartedActivity
        assertTrue(map.data.toString(), map.data.toString().startsWith("geo:") && "Market Street" in map.data.toString())

        var row: View = views(contact.window.decorView).first { (it as? TextView)?.text?.toString() == "+44 20 7946 0018" }
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        assertEquals("+44 20 7946 0018", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun aPersonsDetailsShowTheirProfile() {
        openHome()
        val details = open(PersonDetailsActivity::class.java,
            PersonDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 2L))
        val profile = waitFor(details) { "Ben Okafor" in it }
        assertTrue(profile.toString(), "Ben Okafor" in profile)
        val contact = open(PersonContactDetailsActivity::class.java,
            PersonContactDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 2L))
        val rows = waitFor(contact) { "ben@example.com" in it }
        assertTrue(rows.toString(), "ben@example.com" in rows)
    }

}
