package com.zalvalin.projects.core.accounts.drawer

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/** The drawer's footer row clocks the signed-in person in, and then out, on the server stand-in. */
class ClockInFooterTest : SignedInTest() {

    private fun clockedIn(): String = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "me/clockins/summary.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    @Test fun theFooterRowClocksInAndOut() {
        val home = openHome()
        val footer = home.findViewById<NavigationView>(R.id.endNavigation)
        // The row is enabled once the person's clock-in summary has loaded.
        waitUntil { footer.menu.findItem(R.id.footer_menu_item_clock_in).isEnabled }
        footer.menu.performIdentifierAction(R.id.footer_menu_item_clock_in, 0)
        waitUntil { "\"clockedIn\":true" in clockedIn() }
        assertTrue(clockedIn(), "\"clockedIn\":true" in clockedIn())
        // The second tap, once the row reads clocked in and is enabled again, clocks out.
        val item = footer.menu.findItem(R.id.footer_menu_item_clock_in)
        val title = item.actionView!!.findViewById<TextView>(R.id.title)
        waitUntil { title.text == home.getString(R.string.clockedInDescription) && item.isEnabled }
        footer.menu.performIdentifierAction(R.id.footer_menu_item_clock_in, 0)
        waitUntil { "\"clockedIn\":false" in clockedIn() }
        assertTrue(clockedIn(), "\"clockedIn\":false" in clockedIn())
    }
}
