/*
 * Shows CreateTaskListFragment for project 11 on home. The sheet must show the project's name and
 * keep send disabled while the title is blank. After a real title and description are typed and
 * sent, the list must appear among that project's task lists on the server. Finally, the dialog is
 * expected to go away.
 */
package com.zalvalin.projects.core.tasklist.update

import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.project.editor.view.ProjectIdArgs
import com.zalvalin.projects.core.tasklist.update.creator.view.CreateTaskListFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/** The task list creator sheet, shown on home for a project: it names the project, creates the typed list on the stand-in, and sends no blank name. */
class CreateTaskListTest : SignedInTest() {

    /**
     * Returns the raw body, which the assertion below also prints as its failure message.
     */
    private fun taskLists(): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "projects/api/v1/projects/11/tasklists.json?status=all")
        .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }

    @Test fun aTypedListReachesTheServerAndABlankOneIsNotSent() {
        signedIn()
        val creator = CreateTaskListFragment.newInstance(ProjectIdArgs(11L))
        creator.show(openHome().supportFragmentManager, CreateTaskListFragment.TAG)
        assertTrue(waitUntil { creator.view?.let { findText(it, "Mobile app") } != null })
        val sheet = creator.requireView()
        val send = sheet.findViewById<View>(R.id.send_button)
        val title = sheet.findViewById<EditText>(R.id.title)
        title.setText(" ")
        assertFalse("the send is off while the name is blank", send.isEnabled)
        title.setText("Release checklist")
        sheet.findViewById<EditText>(R.id.description).setText("Store listing")
        assertTrue(send.isEnabled)
        send.performClick()
        assertTrue(taskLists(), waitUntil { "Release checklist" in taskLists() })
        assertTrue(waitUntil { creator.dialog == null || !creator.isAdded })
    }
}
