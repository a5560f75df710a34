/*
 * Checks ProjectsFileListFragment against the signed-in test server. One test uploads a file
 * through the API, reaches the list through the search screen's navigator, and compares the
 * adapter's file rows in order. The other taps the add button, picks a document from the file
 * picker, runs FileUploadService by hand, and waits for the new row.
 */
package com.zalvalin.projects.core.file.list.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.zalvalin.projects.uploader.business.FileUploadService
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.files.repository.api.FilesApi
import app.upload.remote.PendingFilesApi
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.data.file.api.request.FileRequestPayload
import com.zalvalin.projects.data.file.api.request.PostFileRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import com.zalvalin.projects.core.search.view.SearchFeatureActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** A project's files screen, opened by a navigation screen's navigator, lists the files the stand-in holds; its add button uploads a picked document. */
class ProjectFilesScreenTest : SignedInTest() {

    /**
     * Searches depth first: this manager's own tag, then each fragment's child manager in turn. It
     * returns null when no manager holds the tag.
     */
    private fun FragmentManager.find(tag: String): Fragment? =
        findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(tag) }

    @Test fun filesListShowsTheProjectsFiles() {
        val services = SignedInServices.factory(server, "okhttp-files-screen")
        // Uploads through the API the same two steps the app uses: the pending file gives a ref,
        // and postFile attaches it to project 10.
        val part = MultipartBody.Part.createFormData("file", "plan.txt", "the plan".toRequestBody("text/plain".toMediaType()))
        val ref = services.getService(PendingFilesApi::class.java).uploadPendingFile(part).sync().body.pendingFile.ref
        services.getService(FilesApi::class.java).postFile(10, PostFileRequest(FileRequestPayload(ref))).sync()

        val home = openHome()
        // a navigation screen (here the search screen, which covers home) opens the project's files through its navigator
        home.onCommentDeleted(-1L)
        // Home is paused before the started screen is built and stopped after it, in the order the
        // lifecycle follows when one activity covers another.
        homeController.pause()
        val screen = Robolectric.buildActivity(SearchFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        homeController.stop()
        screen.onFileDeleted(10L)
        shadowOf(Looper.getMainLooper()).idle()
        // The nested search is needed because the list can sit inside another fragment's child
        // manager.
        val fragment = screen.supportFragmentManager.find(ProjectsFileListFragment.TAG)!!
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as TypedRecyclerAdapter
        // Only FileListItemUiModel items count as rows; any other item types in the adapter are
        // skipped.
        fun rows() = (0 until adapter.itemCount).map(adapter::getItem).filterIsInstance<FileListItemUiModel>()
        // Polls for up to 20 seconds. Each round idles the main looper so that results posted to
        // it are delivered, then sleeps to let background work run.
        val deadline = System.currentTimeMillis() + 20_000
        while (rows().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // A crash recorded by SignedInTest is thrown as the cause, so it is not hidden behind an
        // empty list.
        crash?.let { throw AssertionError("the app crashed", it) }
        // The expected order puts the newly uploaded plan.txt before kickoff-slides.txt, which the
        // server already holds.
        assertEquals(listOf("plan.txt", "kickoff-slides.txt"), rows().map { it.title.toString() })
    }

    @Test fun theAddButtonsPickedDocumentUploadsToTheProjectAndShowsInTheList() {
        val app = RuntimeEnvironment.getApplication()
        val home = openHome()
        home.onFileDeleted(10L)
        val list = { added(home.supportFragmentManager).firstOrNull { it is ProjectsFileListFragment } }
        assertTrue("the add button shows", waitUntil { list()?.view?.findViewById<View>(R.id.sd_main_fab)?.isShown == true })
        list()!!.requireView().findViewById<View>(R.id.sd_main_fab).performClick()
        // The picker is shown in the list fragment's child manager, not in home's.
        val picker = { added(list()!!.childFragmentManager).firstOrNull { it is FilePickerDialog } as FilePickerDialog? }
        assertTrue("the picker opens", waitUntil { picker()?.dialog?.isShowing == true })
        // the person has allowed storage and picks a document
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The row is found by the document source's string resource, so the lookup follows the
        // app's own text.
        var row = findText(picker()!!.dialog!!.window!!.decorView, home.getString(R.string.document_source_title))
        // This walks up to the first clickable parent and throws if it runs out of parents.
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        val upload = answerDocumentPicker(home, "agenda.txt", "the agenda")
        // The service is created and started by hand with the intent the picker produced, because
        // Robolectric does not run services that the app starts.
        Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)
        assertTrue("the list shows the uploaded file", waitUntil { list()?.view?.let { "agenda.txt" in texts(it) } == true })
    }
}
