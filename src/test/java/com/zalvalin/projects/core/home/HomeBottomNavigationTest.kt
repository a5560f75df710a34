/*
 * Opens home and polls the bottom bar until the badge on the notifications item shows the server's
 * count of unread notifications.
 */
package com.zalvalin.projects.core.home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Home's bottom bar badges its notifications tab with the account's unread notifications. */
class HomeBottomNavigationTest : SignedInTest() {

    @Test fun `the notifications tab shows the count of the stand-in's unread notifications`() {
        val home = openHome()
        val bar = home.findViewById<BottomNavigationView>(R.id.nav_bottom_view)
        // getBadge stays null until a badge exists, so the safe call keeps the poll going.
        assertTrue("the badge counts ada's one unread notification",
            waitUntil { bar.getBadge(R.id.nav_main_notifications)?.number == 1 })
    }
}
