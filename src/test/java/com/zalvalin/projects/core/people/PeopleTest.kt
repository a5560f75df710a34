package com.zalvalin.projects.core.people

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsActivity
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A person's details and contact details show the stand-in's profile and email of that person. */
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
