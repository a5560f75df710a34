/*
 * Opens task 200's details activity, scrolls its list until a known comment shows, and clicks that
 * comment's row. It then picks the first reaction in the picker sheet and polls the server's
 * comments JSON for a like count of one. The activity controller is closed whether or not the
 * checks pass.
 */
package com.zalvalin.projects.core.task.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.reaction.view.BottomSheetReactionMenuPickerDialogFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices

/** A tapped comment on a task's screen opens the reaction picker; a picked reaction reaches the server stand-in. */
class TaskCommentReactionTest : SignedInTest() {

    @Test fun aReactionPickedOnACommentReachesTheServer() {
        openHome()
        val controller = Robolectric.buildActivity(TaskDetailsActivity::class.java, TaskDetailsActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskDetailsArguments(200L, 10L))).setup()
        try {
            val screen = controller.get()
            val root = screen.window.decorView
            val rows = root.findViewById<RecyclerView>(R.id.recycler_view)
            var comment: View? = null
            assertTrue(waitUntil {
                // Each poll lays out again and scrolls to the last item, since a RecyclerView
                // binds only rows near the visible position; the comment is looked for after the
                // scroll.
                root.requestLayout(); rows.adapter?.let { rows.scrollToPosition(it.itemCount - 1) }
                comment = findText(root, "I can take the footer."); comment != null
            })
            var row = comment!!
            // Climbs from the text view to the RecyclerView's direct child, which is the row that
            // gets clicked.
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            var picker: BottomSheetReactionMenuPickerDialogFragment? = null
            assertTrue("the reaction picker opens", waitUntil {
                picker = added(screen.supportFragmentManager).filterIsInstance<BottomSheetReactionMenuPickerDialogFragment>().firstOrNull { it.view != null }
                picker != null
            })
            val reactions = picker!!.requireView().findViewById<ViewGroup>(R.id.dialog_reactions_menu_picker_layout)
            assertTrue("the reactions show", waitUntil { reactions.childCount > 0 })
            var first: View = reactions.getChildAt(0)
            // Descends along first children until a view with a click listener is reached; a leaf
            // or an empty group is clicked even without one.
            while (!first.hasOnClickListeners() && first is ViewGroup && first.childCount > 0) first = first.getChildAt(0)
            first.performClick()
            val token = SignedInServices.token(server)
            assertTrue("the reaction is stored", waitUntil {
                // reactions=true asks for reaction counts, and the body must contain "like":1, so
                // the first reaction in the picker is expected to be a like.
                OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v/2/tasks/200/comments.json?getReactions=true")
                    .header("Authorization", "Bearer $token").build()).execute().use { "\"like\":1" in it.body!!.string() }
            })
        } finally { controller.close() }
    }
}
