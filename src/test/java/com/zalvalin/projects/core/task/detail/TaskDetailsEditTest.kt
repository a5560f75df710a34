/*
 * Drives a task's screen through its editing paths and checks each result on the test server. Each
 * test runs inside onTask, which gives it a laid-out screen for one seeded task. The test taps a
 * view, acts in the editor, picker or dialog that opens, then reads the task back through task(id)
 * until it changes. Calls to waitUntil with a condition that never holds only pause, so that a
 * change that should not happen has time to show.
 */
package com.zalvalin.projects.core.task.detail

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.editor.view.TextEditorFragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import androidx.appcompat.app.AlertDialog
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A task's screen edits the task on the server stand-in: its header's title and description editors, and its check mark. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskDetailsEditTest : TaskOnScreen() {

    @Test fun aNewTitleReachesTheServerAndShowsAndABlankOneIsNotSent() = onTask(200) { screen ->
        val editor = openEditor(screen, R.id.attachments)
        val send = editor.requireView().findViewById<View>(R.id.info_bottom_sheet_send_button)
        editor.requireView().findViewById<EditText>(R.id.info_bottom_sheet_edit_text).setText("  ")
        // Gives the editor time to react to the blank text before the send button is checked.
        waitUntil(1_000) { false }
        assertFalse("a blank title is not sent", send.isEnabled)
        send(editor, "Draft the landing page")
        assertTrue(waitUntil { task(200).getString("name") == "Draft the landing page" })
        // The layout is requested on each poll so that the renamed header is drawn before its
        // texts are read.
        assertTrue(waitUntil { screen.window.decorView.requestLayout(); "Draft the landing page" in texts(screen.window.decorView) })
    }

    @Test fun aNewDescriptionReachesTheServer() = onTask(200) { screen ->
        send(openEditor(screen, R.id.description), "Hero, news, footer and a contact form")
        assertTrue(waitUntil { task(200).getString("description") == "Hero, news, footer and a contact form" })
    }

    @Test fun theHeaderCompletesAndReopensTheTask() = onTask(203) { screen ->
        screen.findViewById<View>(R.id.header).performClick()
        assertTrue(waitUntil { task(203).getString("status") == "completed" })
        // The screen reloads the completed task before the next tap reopens it.
        waitUntil(3_000) { false }
        screen.findViewById<View>(R.id.header).performClick()
        assertTrue(waitUntil { task(203).getString("status") == "reopened" })
    }

    /**
     * Task 200 has the open subtask 202, so the tap leaves its status at "new".
     */
    @Test fun aTaskWithAnOpenSubtaskIsNotCompleted() = onTask(200) { screen ->
        screen.findViewById<View>(R.id.header).performClick()
        waitUntil(2_000) { false }
        assertEquals("new", task(200).getString("status"))
    }

    @Test fun theMenusDeleteAsksFirstAndDeletesTheTaskOnlyWhenConfirmed() = onTask(204) { screen ->
        fun answer(button: Int) {
            shadowOf(screen).clickMenuItem(R.id.task_delete_action)
            var alert: AlertDialogFragment? = null
            // The dialog counts only once it is showing; a fragment that is added but not yet
            // shown would have no buttons to press.
            assertTrue(waitUntil { alert = added(screen.supportFragmentManager).filterIsInstance<AlertDialogFragment>().firstOrNull { it.dialog?.isShowing == true }; alert != null })
            (alert!!.dialog as AlertDialog).getButton(button).performClick()
        }
        // The negative answer first shows that cancelling keeps the task, with its name unchanged;
        // the positive answer then deletes it.
        answer(DialogInterface.BUTTON_NEGATIVE)
        waitUntil(2_000) { false }
        assertEquals("Migrate old articles", task(204).getString("name"))
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(waitUntil { screen.isFinishing })
        // task(204) fails once the server no longer returns the task.
        assertTrue(waitUntil { runCatching { task(204) }.isFailure })
    }

    private fun openEditor(screen: TaskDetailsActivity, id: Int): TextEditorFragment {
        screen.findViewById<View>(id).performClick()
        var editor: TextEditorFragment? = null
        // A fragment found before its view exists would make requireView throw in the callers.
        assertTrue(waitUntil { editor = added(screen.supportFragmentManager).filterIsInstance<TextEditorFragment>().firstOrNull { it.view != null }; editor != null })
        return editor!!
    }

    private fun send(editor: TextEditorFragment, text: String) {
        editor.requireView().findViewById<EditText>(R.id.info_bottom_sheet_edit_text).setText(text)
        val send = editor.requireView().findViewById<View>(R.id.info_bottom_sheet_send_button)
        // The button is enabled only once the text is accepted, so clicking before that would send
        // nothing.
        assertTrue(waitUntil { send.isEnabled })
        send.performClick()
    }
}
