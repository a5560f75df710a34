package com.zalvalin.projects.core.task.creator

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.zalvalin.projects.uploader.business.FileUploadService
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import java.io.File
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.creator.view.TaskCreatorActivity
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SignedInServices

/**
 * The task creator as a task list opens it: a title typed into it becomes a task of that list on the server, and the
 * creator hands RESULT_OK back once its send button's animation ends, which plays only in a shown window: the native
 * graphics mode gives one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskCreatorTest : SignedInTest() {

    @Test fun typedTaskIsCreatedInTheTaskList() {
        signedIn()
        val creator = Robolectric.buildActivity(TaskCreatorActivity::class.java, TaskCreatorActivity.createIntent(
            RuntimeEnvironment.getApplication(), TaskCreatorArguments(projectId = 10L, taskListId = 101L))).setup().get()
        waitUntil(2_000) { false }

        creator.findViewById<EditText>(R.id.task_creator_title).setText("Write the release notes")
        creator.findViewById<ProjectsSendButton>(R.id.task_creator_send_button).performClick()
        waitUntil { creator.isFinishing }

        val tasks = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "projects/api/v2/tasklists/101/tasks.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute().use { it.body!!.string() }
        assertTrue(tasks, "Write the release notes" in tasks)
        assertTrue("the creator finished", creator.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(creator).resultCode)
    }

    /** Home shows the "Build" list's tasks; its add button's click starts the creator for a result. */
    private fun clickAListsAddButton(home: HomeActivity): ShadowActivity.IntentForResult {
        home.setEndDate(10L)
        assertTrue(waitUntil { added(home.supportFragmentManager).any { it is TaskListsFragment } })
        added(home.supportFragmentManager).filterIsInstance<TaskListsFragment>().first().showTasks(101L, 10L, false)
        var tasks: TasksFragment? = null
        assertTrue(waitUntil { tasks = added(home.supportFragmentManager).filterIsInstance<TasksFragment>().firstOrNull { it.view != null }; tasks != null })
        tasks!!.requireView().findViewById<View>(com.leinardi.android.speeddial.R.id.sd_main_fab).performClick()
        return shadowOf(home).nextStartedActivityForResult
    }

    /** A task list's add button opens the creator for that list, as a request for its result. */
    @Test fun aTaskListsAddButtonOpensTheCreatorForTheList() {
        val home = openHome()
        val started = clickAListsAddButton(home)
        assertEquals(TaskCreatorActivity::class.java.name, started?.intent?.component?.className)
        val extras = started.intent.extras!!
        @Suppress("DEPRECATION")
        assertTrue(extras.keySet().map { extras.get(it) }.contains(TaskCreatorArguments(projectId = 10L, taskListId = 101L)))
    }

    /** The list that opened the creator loads again on its RESULT_OK and shows the new task. */
    @Test fun theListThatOpenedTheCreatorShowsTheNewTask() {
        val home = openHome()
        val started = clickAListsAddButton(home)
        val creator = Robolectric.buildActivity(TaskCreatorActivity::class.java, started.intent).setup().get()
        waitUntil(2_000) { false }
        creator.findViewById<EditText>(R.id.task_creator_title).setText("Book the venue")
        creator.findViewById<ProjectsSendButton>(R.id.task_creator_send_button).performClick()
        waitUntil { creator.isFinishing }

        shadowOf(home).receiveResult(started.intent, shadowOf(creator).resultCode, shadowOf(creator).resultIntent)
        val tasks = added(home.supportFragmentManager).filterIsInstance<TasksFragment>().first { it.view != null }
        assertTrue(texts(tasks.requireView()).toString(), waitUntil { "Book the venue" in texts(tasks.requireView()) })
    }

    /** The creator's attach button uploads a picked document, and the new task holds it on the server. */
    @Test fun aPickedFileIsAttachedToTheNewTask() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        val creator = Robolectric.buildActivity(TaskCreatorActivity::class.java, TaskCreatorActivity.createIntent(
            app, TaskCreatorArguments(projectId = 10L, taskListId = 101L))).setup().get()
        waitUntil(2_000) { false }
        creator.findViewById<View>(R.id.task_creator_attach_button).performClick()
        val picker = { added(creator.supportFragmentManager).firstOrNull { it is FilePickerDialog } as FilePickerDialog? }
        assertTrue("the picker opens", waitUntil { picker()?.dialog?.isShowing == true })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        var row = findText(picker()!!.dialog!!.window!!.decorView, creator.getString(R.string.document_source_title))
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        val upload = answerDocumentPicker(creator, "checklist.txt", "release checklist")
        // the task is sent before the upload runs: it waits for the upload and then goes with its file
        creator.findViewById<EditText>(R.id.task_creator_title).setText("Publish the checklist")
        creator.findViewById<ProjectsSendButton>(R.id.task_creator_send_button).performClick()
        Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)
        assertTrue("the task holds the file on the server", waitUntil {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "projects/api/v2/tasklists/101/tasks.json")
                .header("Authorization", "Bearer " + SignedInServices.token(server)).build()).execute()
                .use { Regex("Publish the checklist.*checklist.txt").containsMatchIn(it.body!!.string()) }
        })
    }
}
