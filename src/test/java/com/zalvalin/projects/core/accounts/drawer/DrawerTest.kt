/*
 * Opens HomeActivity's navigation drawer with the toolbar's navigation button and exercises what
 * its rows do. The tests cover sending feedback to a hook on the test server, opening settings,
 * signing out from the footer, switching accounts through the header's account list, and not
 * sending empty feedback. frame draws the window into a bitmap so the drawer's slide moves forward
 * under Robolectric, and waits on drawer state call it on each poll. Screens started from home are
 * taken from shadowOf(home).nextStartedActivity and built with Robolectric from that intent.
 */
package com.zalvalin.projects.core.accounts.drawer

import android.accounts.AccountManager
import android.app.Activity
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.feedback.creator.view.FeedbackCreatorActivity
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.launcher.LauncherActivity
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.settings.view.SettingsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The drawer, opened from the home toolbar's navigation button, and the screens its rows open. */
class DrawerTest : SignedInTest() {

    /** A device draws each frame, and a sliding drawer moves in drawing; Robolectric draws none. */
    private fun frame(activity: Activity) {
        // The decor view must already be laid out, because Bitmap.createBitmap throws for a width
        // or height of 0.
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Opens the drawer as a user does, with the home toolbar's navigation button. */
    private fun openDrawer(home: HomeActivity) {
        val bar = home.findViewById<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton && it.drawable == bar.navigationIcon }.performClick()
        val drawer = home.findViewById<DrawerLayout>(R.id.nav_drawer)
        // Each poll draws one frame, so the drawer keeps sliding until isDrawerOpen reports it
        // open.
        assertTrue("the drawer opens", waitUntil { frame(home); drawer.isDrawerOpen(GravityCompat.START) })
    }

    /** Opens the drawer and picks its row [itemId]. */
    private fun pick(home: HomeActivity, itemId: Int) {
        openDrawer(home)
        // performIdentifierAction runs the row's action as a tap on that row would.
        home.findViewById<NavigationView>(R.id.startNavigation).menu.performIdentifierAction(itemId, 0)
    }

    /**
     * Reads what the server holds at the hook path. The feedback tests compare it before and after
     * sending.
     */
    private fun sentFeedback(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "hooks/catch/ZAPIER_ACCOUNT_ID/ZAPIER_HOOK_ID").build()).execute().use { it.body!!.string() }

    private fun openFeedback(): Activity {
        val home = openHome()
        pick(home, R.id.errorMenuItemId)
        // nextStartedActivity returns the intent home started, so its target class can be checked.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(FeedbackCreatorActivity::class.java.name, next.component!!.className)
        // The activity is built from that same intent, so anything it carries reaches the feedback
        // screen.
        return Robolectric.buildActivity(FeedbackCreatorActivity::class.java, next).setup().get()
    }

    @Test fun `Send feedback sends the typed text to the hook the server setting points at`() {
        val feedback = openFeedback()
        feedback.findViewById<EditText>(R.id.edit_text).setText("The drawer opens")
        val send = feedback.findViewById<android.view.View>(R.id.send_button)
        // The send button turns on only once there is text, so the test waits for it before
        // clicking.
        assertTrue("send is on once there is text", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("the server has the feedback", waitUntil { "The drawer opens" in sentFeedback() })
    }

    @Test fun `Settings opens the settings screen with the app's version`() {
        val home = openHome()
        pick(home, R.id.emptyMenuItemId)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
        // The version text appears only once the settings screen has drawn, hence a frame on each
        // poll.
        assertTrue(waitUntil { frame(settings); findText(settings.window.decorView, "1.0") != null })
    }

    @Test fun `signing out from the drawer's footer removes the account and closes home, and the next start shows the login screen`() {
        val home = openHome()
        val accounts = AccountManager.get(home)
        assertTrue(accounts.accounts.isNotEmpty())
        openDrawer(home)
        // The header shows the accounts, and the footer row turns to signing out.
        home.findViewById<ViewGroup>(R.id.drawerHeader).performClick()
        val footer = home.findViewById<NavigationView>(R.id.endNavigation).menu
        // The footer row is tapped only once it is enabled, after the data it depends on has
        // loaded.
        assertTrue(waitUntil { footer.findItem(R.id.footer_menu_item_clock_in).isEnabled })
        footer.performIdentifierAction(R.id.footer_menu_item_clock_in, 0)
        assertTrue("home closes", waitUntil { home.isFinishing })
        assertTrue("the account is removed", waitUntil { accounts.accounts.isEmpty() })
        // A fresh launcher start after the account is gone must route to the login screen.
        val next = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A condition that never holds makes waitUntil wait its full 1000 ms, giving the launcher
        // time to start its next screen.
        waitUntil(1_000) { false }
        assertEquals("the next start shows the login screen", ProjectsAppLoginActivity::class.java.name,
            shadowOf(next).nextStartedActivity.component!!.className)
    }

    /** The row of the drawer's account list that shows [text]. */
    private fun accountRow(home: HomeActivity, text: String): android.view.View? {
        // A frame is drawn first so the account list is laid out before its text is searched.
        frame(home)
        var row = findText(home.findViewById(R.id.drawerList), text)
        // Climbs from the matching text view to its nearest clickable ancestor, the row itself, or
        // ends at null if none is clickable.
        while (row != null && !row.isClickable) row = row.parent as? android.view.View
        return row
    }

    @Test fun `the account list adds a second account, lists the first beside the one now active and switches back to it`() {
        val first = openHome()
        openDrawer(first)
        first.findViewById<ViewGroup>(R.id.drawerHeader).performClick()
        // The add-account row is found by its label string, read from resources.
        val add = first.getString(R.string.accountListAddAccount)
        assertTrue(waitUntil { accountRow(first, add) != null })
        accountRow(first, add)!!.performClick()
        // addBensAccount returns the home screen that opens for the new account, whose header is
        // checked next.
        val home = addBensAccount(first)
        val header = home.findViewById<ViewGroup>(R.id.drawerHeader)
        assertTrue(waitUntil { findText(header, "Ben Okafor") != null })
        openDrawer(home)
        header.performClick()
        assertTrue(waitUntil { accountRow(home, "ada@example.com") != null })
        // A tap on ada's row makes her account the active one.
        accountRow(home, "ada@example.com")!!.performClick()
        assertTrue(waitUntil { findText(home.findViewById(R.id.drawerHeader), "Ada Lovelace") != null })
    }

    @Test fun `feedback with no text is not sent`() {
        val before = sentFeedback()
        val feedback = openFeedback()
        feedback.findViewById<EditText>(R.id.edit_text).setText("")
        val send = feedback.findViewById<android.view.View>(R.id.send_button)
        // Waits up to 3 seconds to give the button every chance to turn on before asserting that
        // it stayed off.
        waitUntil(3_000) { send.isEnabled }
        assertFalse("send stays off", send.isEnabled)
        send.performClick()
        // A two-second pause lets any request sent by mistake reach the server before the
        // comparison.
        waitUntil(2_000) { false }
        // The hook's content must be unchanged from before the empty feedback was attempted.
        assertEquals(before, sentFeedback())
    }
}
