package com.zalvalin.projects.core.time.log.list

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.SignedInServices

/** A project's time log, swiped away in its list: deleted on the server stand-in and gone from the list once the alert is confirmed, kept when it is cancelled. */
class ProjectTimeLogDeleteTest : SignedInTest() {

    @Test fun aSwipedLogIsDeletedOnceConfirmed() {
        val home = openHome()
        home.deleteItem(10L)
        waitUntil { "First draft" in texts(home.window.decorView) }
        val list = added(home.supportFragmentManager).first { it is ProjectTimeLogListFragment } as ProjectTimeLogListFragment
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as TypedRecyclerAdapter
        val log = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<TimeLogUiModel>().single()
        val logs = Request.Builder().url(server.baseUrl() + "projects/api/v2/time.json?projectId=10")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()
        fun onServer() = OkHttpClient().newCall(logs).execute().use { it.body!!.string() }.contains("First draft")
        fun swipeAndAnswer(button: Int) {
            // What the row's completed swipe does.
            list.presenter.removeItem(log.id)
            waitUntil(2_000) { false }
            val alert = added(list.parentFragmentManager).filterIsInstance<AlertDialogFragment>().single()
            (alert.dialog as AlertDialog).getButton(button).performClick()
            waitUntil(2_000) { false }
        }

        swipeAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue("a cancelled delete keeps the log", onServer())
        swipeAndAnswer(DialogInterface.BUTTON_POSITIVE)
        assertTrue("the log is gone from the server", waitUntil { !onServer() })
        // The row leaves the shown list (with no log left, the list gives way to its empty state).
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun rowShown() = recycler.isShown && (0 until adapter.itemCount).any { (adapter.getItem(it) as? TimeLogUiModel)?.id == log.id }
        assertTrue("the deleted log leaves the list", waitUntil { !rowShown() })
        list.parentFragmentManager.beginTransaction().remove(list).commitNow()
    }
}
