/*
 * Drives the shortcut creator and editor sheets through their views and checks the results by
 * querying the test server's shortcuts endpoint over HTTP with the signed-in token. openCreator
 * reaches the creator through a project's options sheet. press taps the Compose-drawn action
 * button with a down and an up touch event. call, shortcuts and post share one authorized request
 * path. Each test opens home first, since the sheets are shown on home's fragment manager.
 */
package com.zalvalin.projects.core.shortcut

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment
import com.zalvalin.projects.core.shortcut.common.view.BaseProductShortcutUpdateFragment
import com.zalvalin.projects.core.shortcut.creator.view.ProductShortcutCreatorFragment
import com.zalvalin.projects.core.shortcut.editor.view.ProductShortcutEditorFragment
import app.login.LaunchpadAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import optionsmodel.ProjectOptionsArguments
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import shortcut.PrefilledShortcutValues
import stubs.server.SignedInServices

/** Product shortcuts: made from a project's options and edited, each kept by the server stand-in. */
class ProductShortcutTest : SignedInTest() {

    /**
     * The creator opened for project 12 is expected to be prefilled with that project's title; the
     * test renames it and expects the stored shortcut to point at project 12.
     */
    @Test fun addShortcutFromProjectOptionsReachesTheServer() {
        val creator = openCreator()
        val title = creator.requireView().findViewById<EditText>(R.id.shortcut_title)
        assertEquals("Client onboarding", title.text.toString())
        title.setText("Onboarding")
        press(creator)
        assertTrue("the sheet closes", waitUntil { creator.isRemoving || !creator.isAdded })
        // single fails if no shortcut, or more than one, is named "Onboarding", so a duplicated
        // post also fails the test.
        val sent = shortcuts().single { it.getString("name") == "Onboarding" }
        assertEquals(12L, sent.getLong("objectId"))
        assertEquals("project", sent.getString("objectType"))
    }

    @Test fun aBlankNameCannotBeSent() {
        val creator = ProductShortcutCreatorFragment.newInstance<ProductShortcutCreatorFragment>(PrefilledShortcutValues(11L, "Mobile app"))
        creator.show(openHome().supportFragmentManager, "creator")
        // Waiting for the prefilled title makes sure the view exists and is filled before the
        // blank name is typed over it.
        assertTrue(waitUntil { creator.view?.findViewById<EditText>(R.id.shortcut_title)?.text?.toString() == "Mobile app" })
        // Two spaces rather than an empty text: the button is expected to turn off for a name made
        // only of whitespace.
        creator.requireView().findViewById<EditText>(R.id.shortcut_title).setText("  ")
        val button = creator.requireView().findViewById<View>(R.id.actionButton)
        assertTrue("the send button turns off", waitUntil { !button.isEnabled })
    }

    @Test fun theEditorSendsTheNewName() {
        val home = openHome()
        // The shortcut is created on the server directly, and the id returned by post is what the
        // editor is opened with.
        val id = post("""{"shortcut":{"name":"Board","objectId":12,"objectType":"project"}}""")
        val editor = ProductShortcutEditorFragment.newInstance<ProductShortcutEditorFragment>(id)
        editor.show(home.supportFragmentManager, "editor")
        val title = { editor.view?.findViewById<EditText>(R.id.shortcut_title)?.text?.toString() }
        assertTrue(waitUntil { title() == "Board" })
        editor.requireView().findViewById<EditText>(R.id.shortcut_title).setText("Team board")
        press(editor)
        // The shortcut must still carry the posted id with the new name, so an edit that added a
        // new shortcut instead of updating this one would not match.
        assertTrue(waitUntil { shortcuts().any { it.getLong("id") == id && it.getString("name") == "Team board" } })
    }

    /** The creator as a project's options open it. */
    private fun openCreator(): ProductShortcutCreatorFragment {
        val home = openHome()
        val sheet = ProjectOptionsFragment.newInstance(ProjectOptionsArguments(12L))
        sheet.show(home.supportFragmentManager, ProjectOptionsFragment.screenTag)
        assertTrue(waitUntil { sheet.view?.let { findText(it, "Add shortcut") } != null })
        findText(sheet.requireView(), "Add shortcut")!!.performClick()
        // A lambda, so each poll searches the fragment manager again; the creator is added only
        // some time after the click.
        val creator = { added(home.supportFragmentManager).filterIsInstance<ProductShortcutCreatorFragment>().firstOrNull() }
        // Returning only once the title is non-empty means callers always see the prefilled name.
        assertTrue(waitUntil { creator()?.view?.findViewById<EditText>(R.id.shortcut_title)?.text?.isNotEmpty() == true })
        return creator()!!
    }

    /** A finger's tap on the sheet's header button, which is drawn by Compose. */
    private fun press(sheet: BaseProductShortcutUpdateFragment<*>) {
        val button = sheet.requireView().findViewById<View>(R.id.actionButton)
        // A width above zero shows the button has been laid out, so the centre computed below is a
        // real point inside it.
        assertTrue(waitUntil { button.width > 0 && button.isEnabled })
        val x = button.width / 2f
        val y = button.height / 2f
        // Both events share one down time and the up follows 50 ms later, so together they form a
        // single tap at the button's centre.
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Each call builds its own OkHttpClient and sends the signed-in token as a bearer header; use
     * closes the response after its body is read as a string.
     */
    private fun call(request: Request.Builder): String = OkHttpClient().newCall(
        request.header("Authorization", LaunchpadAuth.toBearerHeader(SignedInServices.token(server))).build()
    ).execute().use { it.body!!.string() }

    private fun shortcuts(): List<JSONObject> {
        // The endpoint's JSON is expected to hold a "shortcuts" array; its elements are returned
        // in order as separate JSONObjects.
        val list = JSONObject(call(Request.Builder().url(server.baseUrl() + "projects/api/v3/shortcuts.json"))).getJSONArray("shortcuts")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    /**
     * Posts to the same endpoint as shortcuts and returns the "id" field of the response.
     */
    private fun post(body: String): Long = JSONObject(call(Request.Builder().url(server.baseUrl() + "projects/api/v3/shortcuts.json")
        .post(body.toRequestBody("application/json".toMediaType())))).getLong("id")
}
