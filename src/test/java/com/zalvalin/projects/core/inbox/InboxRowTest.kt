/*
 * Drives the Compose content inside an inbox row: it finds the row's Compose root, lays the row
 * out, picks the clickable semantics node whose texts hold a label, and invokes that node's
 * OnClick action. The test first taps "Mark read" on the first row and checks the server's JSON,
 * then taps the row's text and expects task details to start.
 */
package com.zalvalin.projects.core.inbox

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An inbox row's "Mark read" marks its notification read on the stand-in; a tap on the row opens its item. */
class InboxRowTest : InboxScreen() {

    /**
     * Depth-first search for the first view that is a Compose root, the given view included; null
     * if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** The first clickable node, depth first, whose texts (its own and its children's) hold [text]. */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? {
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap(::texts)
        // Texts come from the unmerged tree, so a node's label may sit in a child. A matching
        // clickable descendant wins over the node itself, so a button inside a clickable row is
        // chosen over the row.
        if (SemanticsActions.OnClick in node.config && text in texts(node)) {
            return node.children.firstNotNullOfOrNull { clickable(it, text) } ?: node
        }
        return node.children.firstNotNullOfOrNull { clickable(it, text) }
    }

    private fun click(row: View, text: String) {
        // Fixes the width at 1080 and leaves the height unspecified, so the row takes its own
        // height; the short idle lets Compose build its semantics before the tree is read.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); row.layout(0, 0, 1080, row.measuredHeight)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val node = clickable(composeRoot(row)!!.semanticsOwner.unmergedRootSemanticsNode, text)
        // Invokes the node's click action directly, skipping hit testing; the idle then runs the
        // work the click posted.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aRowsMarkReadMarksItAndATapOpensItsItem() {
        val home = openHome()
        val inbox = openInbox(home)
        assertTrue(waitUntil { "I can take the footer." in listed(inbox) && rows(inbox).childCount > 0 })
        click(rows(inbox).getChildAt(0), "Mark read")
        assertTrue("the notification is read on the server", waitUntil { !notificationsJson().contains("\"read\":false") })
        // The first row is looked up again because the list may have rebound its rows after the
        // change.
        assertTrue(waitUntil { rows(inbox).childCount > 0 })
        click(rows(inbox).getChildAt(0), "I can take the footer.")
        assertEquals("the comment's task opens", TaskDetailsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
