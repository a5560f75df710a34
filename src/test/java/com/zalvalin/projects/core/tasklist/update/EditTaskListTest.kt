/*
 * Shows EditTaskListFragment for task list 101 on home and checks it against the server. The sheet
 * fills its fields from the stored list, a sent edit is stored, and a blank name leaves the stored
 * name unchanged. openEditor returns the sheet's view only once it exists.
 */
package com.zalvalin.projects.core.tasklist.update

import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.tasklist.update.editor.view.EditTaskListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices
import updatetasklistmodel.UpdateTaskListArguments

/** The task list editor, shown on home for a task list: it shows the stand-in's task list and puts an edit there; a blank name stays unsent. */
class EditTaskListTest : SignedInTest() {

    private fun taskList(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v1/tasklists/101.json")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    private fun openEditor(): View {
        signedIn()
        val editor = EditTaskListFragment.newInstance(UpdateTaskListArguments(101L))
        editor.show(openHome().supportFragmentManager, EditTaskListFragment.TAG)
        assertTrue(waitUntil { editor.view != null })
        return editor.requireView()
    }

    @Test fun anEditReachesTheServer() {
        val sheet = openEditor()
        val title = sheet.findViewById<EditText>(R.id.title)
        // The name and description fill in after loading, so both are awaited before anything is
        // typed.
        assertTrue(waitUntil { title.text.toString() == "Build" })
        assertTrue(waitUntil { sheet.findViewById<EditText>(R.id.description).text.toString() == "Pages and CMS" })
        title.setText("Build and launch")
        sheet.findViewById<View>(R.id.send_button).performClick()
        assertTrue(taskList(), waitUntil { "Build and launch" in taskList() })
    }

    @Test fun aBlankNameIsNotSent() {
        val sheet = openEditor()
        val title = sheet.findViewById<EditText>(R.id.title)
        assertTrue(waitUntil { title.text.isNotEmpty() })
        // Keeps the loaded name so the stored value can be compared after the refused send.
        val shown = title.text.toString()
        title.setText(" ")
        val send = sheet.findViewById<View>(R.id.send_button)
        assertFalse("the send is off while the name is blank", send.isEnabled)
        send.performClick()
        // The condition is never true, so this just spends three seconds, giving a send that must
        // not happen time to reach the server.
        waitUntil(3_000) { false }
        // Looks for the old name in quotes, as a JSON string value, so a partial text match cannot
        // pass.
        assertTrue(taskList(), "\"$shown\"" in taskList())
    }
}
