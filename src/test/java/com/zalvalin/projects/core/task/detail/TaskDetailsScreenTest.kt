package com.zalvalin.projects.core.task.detail

import android.view.View
import com.zalvalin.projects.core.comment.update.common.view.CommentInputView
import com.zalvalin.projects.core.common.view.android.views.TeamworkRichTextEditor
import host.ComposeRows
import java.net.URLEncoder
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** A task's screen shows the task of the server stand-in: its title, description, dates, assignee and comments. */
class TaskDetailsScreenTest : SignedInTest() {

    @Test fun aTaskShowsItsDetailsAndComments() = onTask200 { shows(it) }

    @Test fun aPostedCommentReachesTheServerAndShowsAndAnEmptyOneIsNotSent() = onTask200 { screen ->
        shows(screen)
        val editor = screen.findViewById<TeamworkRichTextEditor>(R.id.add_comment_field)
        val send = (editor.parent.parent as CommentInputView).findViewById<View>(R.id.send_button)
        assertFalse("an empty comment is not sent", send.isEnabled)
        type(editor, "   ")
        assertFalse("a blank comment is not sent", waitUntil(1_000) { send.isEnabled })
        type(editor, "Footer done.")
        assertTrue("a typed comment can be sent", waitUntil { send.isEnabled })
        send.performClick()
        val token = SignedInServices.token(server)
        assertTrue("the comment is stored", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/tasks/200/comments.json")
                .header("Authorization", "Bearer $token").build()).execute().use { "Footer done." in it.body!!.string() }
        })
        val root = screen.window.decorView
        val rows = root.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(texts(root).toString(), waitUntil {
            root.requestLayout(); rows.scrollToPosition(rows.adapter!!.itemCount - 1); "Footer done." in texts(root)
        })
        assertTrue("the header counts the new comment: " + texts(root), waitUntil {
            root.requestLayout(); rows.scrollToPosition(rows.adapter!!.itemCount - 3); "Comments header (2)" in texts(root)
        })
    }

    /** Typing "@B" in the composer lists the people that match; the picked one's handle goes into the comment. */
    @Test fun anAtAndALetterSuggestPeopleAndThePickedOneIsMentioned() = onTask200 { screen ->
        shows(screen)
        val editor = screen.findViewById<TeamworkRichTextEditor>(R.id.add_comment_field)
        val controls = screen.findViewById<View>(R.id.comment_controls)
        type(editor, "Thanks @B")
        val row = { ComposeRows.texts(controls).firstOrNull { it.startsWith("Ben Okafor @") } }
        assertTrue(ComposeRows.texts(controls).toString(), waitUntil { row() != null })
        val handle = row()!!.substringAfter(' ').substringAfter(' ')
        assertTrue(ComposeRows.tap(controls, row()!!))
        assertTrue(editor.html, waitUntil { editor.html.startsWith("Thanks $handle") })
    }

    /**
     * The comment bar is the rich composer: a touch on it focuses its editor and shows its controls, and the editor's
     * page reports each change of the body by its callback link.
     */
    private fun type(editor: TeamworkRichTextEditor, text: String) {
        (editor.parent.parent as CommentInputView).focusAndShowControls()
        editor.webViewClient.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(text, "UTF-8").replace("+", "%20"))
    }

    private fun onTask200(check: (TaskDetailsActivity) -> Unit) {
        openHome()
        val controller = Robolectric.buildActivity(TaskDetailsActivity::class.java, TaskDetailsActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskDetailsArguments(200L, 10L))).setup()
        // Closed at the end, so that its loaders stop listening before the next test.
        try { check(controller.get()) } finally { controller.close() }
    }

    private fun shows(screen: TaskDetailsActivity) {
        val root = screen.window.decorView
        val rows = root.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows that arrive while the window lays out wait for its next traversal, which nothing else here asks for.
        val shown = { text: String -> root.requestLayout(); text in texts(root) }
        assertTrue(texts(root).toString(), waitUntil { shown("Draft the home page") })
        assertTrue(texts(root).toString(), listOf("Hero, news and footer", "Dec 18", "Ada Lovelace").all { it in texts(root) })
        assertTrue(texts(root).toString(), waitUntil {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            shown("I can take the footer.")
        })
    }
}
