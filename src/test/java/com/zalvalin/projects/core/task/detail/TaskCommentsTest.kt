package com.zalvalin.projects.core.task.detail

import android.os.Looper
import app.comment.CommentListPresenter
import app.component.projects.ProcessComponent
import app.dependencies.AppDependencies
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import app.reaction.ReactionsPresenterFactory
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The task viewer's comments: the comment loader the task viewer's loader is built with (layer B's people of the
 * comment's parent and the user's sort orders) pages a task's comments from the server stand-in.
 */
class TaskCommentsTest : SignedInTest() {

    @Test fun aTasksCommentsReachTheListener() {
        openHome()
        val account = AppDependencies.holder3.get()
        val process = ProcessComponent.holder2.get()
        val events = account.getBroadcastDispatcher()
        val comments = CommentListPresenter(process.peopleParentBinder(),
            ReactionsPresenterFactory.create(account.getReactionsRequests(), events),
            account.getCommentRequests(), process.userSessionLabels(), events)
        val pages = mutableListOf<CommentPage>()
        comments.addListener(object : DataListener<CommentPage> {
            override fun onData(data: CommentPage, params: DataParams) { pages += data }
            override fun showErrorWithParams(show: Boolean, params: DataParams) = Unit
            override fun onLoadComplete() = Unit
        })

        // as a screen's presenter starts its loaders: the request tag, then the loaders' own attached loaders
        comments.onValue("task-details")
        comments.reload()
        comments.addManagedDataListeners()
        // as the task viewer's loader sets them for its task
        comments.setParentId(200L)
        comments.setOwner("task", "task")
        comments.setEnabled(true)
        val deadline = System.currentTimeMillis() + 10_000
        while (pages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(listOf(600L), pages.first().list().map { it.id })
    }
}
