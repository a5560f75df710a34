/*
 * Hosts the shortcuts list fragment over home's content view and creates its shortcuts through the
 * server's HTTP endpoint. It finds the list's Compose content by walking the view tree to each
 * Compose root and then through its semantics nodes. Clicks are made by invoking a node's OnClick
 * semantics action rather than sending touch events. openList stores home in a field that the
 * tests read afterwards, so every test must call openList first.
 */
package com.zalvalin.projects.core.shortcut

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.login.LaunchpadAuth
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsActivity
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.shortcut.editor.view.ProductShortcutEditorFragment
import com.zalvalin.projects.core.shortcut.list.view.ProductShortcutsListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/** The product shortcuts' list (hosted by home, as nothing in the app opens it) with the stand-in's shortcuts. */
class ProductShortcutsListTest : SignedInTest() {

    @Test fun theListShowsTheServersShortcutsAndOneOpensItsProject() {
        val root = openList("Launch board").window.decorView
        val hub = { added(home!!.supportFragmentManager).any { it is ProjectHubFragment } }
        // The hub must be absent before the click, so the later wait proves that the click opened
        // it.
        assertFalse(hub())
        // Takes the first clickable node whose own or child text starts with "Project"; if there
        // is none, the !! fails here with a null pointer rather than an assertion.
        node(root) { it.startsWith("Project") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the project opens", waitUntil { hub() })
    }

    @Test fun editOpensTheShortcutsEditor() {
        val root = openList("Review board").window.decorView
        // rows gives one node per Compose root, so the chosen row is the root whose subtree holds
        // the shortcut's name, and Edit is then searched only inside that row.
        val row = rows(root).first { row -> descendants(row).any { textOf(it) == "Review board" } }
        clickable(descendants(row)) { it == "Edit" }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the editor shows the shortcut", waitUntil {
            added(home!!.supportFragmentManager).filterIsInstance<ProductShortcutEditorFragment>().firstOrNull()
                ?.view?.findViewById<EditText>(R.id.shortcut_title)?.text?.toString() == "Review board"
        })
    }

    @Test fun theListsNavigationOpensATaskAMessageAndAMilestone() {
        openList("Launch board")
        val list = added(home!!.supportFragmentManager).filterIsInstance<ProductShortcutsListFragment>().single()
        // Robolectric's nextStartedActivity removes the intent it returns, so each assertion sees
        // only the activity started by the call just before it.
        val started = { org.robolectric.Shadows.shadowOf(home).nextStartedActivity?.component?.className }
        // The navigation methods are called on the fragment directly, not through its rows.
        list.openTaskDetail(200, 10, false, origin.ScreenOrigin())
        assertEquals(TaskDetailsActivity::class.java.name, started())
        list.openMessage(500, 10)
        assertEquals(MessageDetailsActivity::class.java.name, started())
        list.openMilestone(300, 10)
        assertEquals(MilestoneDetailsActivity::class.java.name, started())
    }

    private var home: HomeActivity? = null

    /** Home with the list over it, once it shows the shortcut [name] that the stand-in holds. */
    private fun openList(name: String): HomeActivity {
        val home = openHome().also { home = it }
        // Every shortcut posted here points at project 12, so opening a row is expected to lead to
        // that project's hub.
        post("""{"shortcut":{"name":"$name","objectId":12,"objectType":"project"}}""")
        home.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProductShortcutsListFragment.newInstance()).commitNow()
        val root = home.window.decorView
        // The failure message lists every Compose text found, showing what the list held when the
        // name never appeared.
        assertTrue(composeTexts(root).toString(), waitUntil { name in composeTexts(root) })
        return home
    }

    /** The root node of each Compose view (a list row) under [view]. */
    private fun rows(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeNodes(view: View) = rows(view).flatMap(::descendants)

    /**
     * Depth-first, with each node listed before its children.
     */
    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    /**
     * A node's text parts are joined with joinToString's default ", " separator; the result is
     * null when the node has no text.
     */
    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun composeTexts(view: View) = composeNodes(view).mapNotNull(::textOf)

    /** The clickable node whose text, or its child's, is [text]. */
    private fun node(view: View, text: (String) -> Boolean) = clickable(composeNodes(view), text)

    /**
     * Matches on the node's own text or its direct children's text only, not on deeper
     * descendants, and returns the first match in the order given.
     */
    private fun clickable(nodes: List<SemanticsNode>, text: (String) -> Boolean): SemanticsNode? = nodes.firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(node) + node.children).any { textOf(it)?.let(text) == true }
    }

    /**
     * Returns the created shortcut's id, which openList does not use.
     */
    private fun post(body: String): Long = JSONObject(OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "projects/api/v3/shortcuts.json")
            .header("Authorization", LaunchpadAuth.toBearerHeader(SignedInServices.token(server)))
            .post(body.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }).getLong("id")
}
