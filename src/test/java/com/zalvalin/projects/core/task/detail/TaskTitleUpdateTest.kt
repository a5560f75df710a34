package com.zalvalin.projects.core.task.detail

import android.os.Looper
import app.cache.draft.SendResult
import app.cache.draft.listener.DraftItemListener
import app.component.projects.ProcessComponent
import app.dependencies.AppDependencies
import app.interactor.params.DataParams
import app.task.update.CompleteTaskInteractor
import app.task.update.TaskUpdatePresenter
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The task screen's title edit: the task updater of the signed-in account sends the new title of a task of the
 * server stand-in and hands the task, read back from the server, to its listeners.
 */
class TaskTitleUpdateTest : SignedInTest() {

    @Test fun aRenamedTaskComesBackWithItsNewTitle() {
        openHome()
        val account = AppDependencies.holder3.get()
        val events = account.getBroadcastDispatcher()
        val updater = TaskUpdatePresenter(account.getTaskRequests(), ProcessComponent.holder2.get().taskDetailView(),
            CompleteTaskInteractor(account.getTaskRequests(), events),
            app.locale.PresenterFactory.newInstance(account.getReactionsContract()), events)
        // the screen's request tag, as its presenter hands it on
        updater.onValue("task-details")
        val loaded = mutableListOf<Task>()
        updater.addListener(object : DraftItemListener<List<Long>, Task> {
            override fun onData(data: Task, params: DataParams) { loaded += data }
            override fun showErrorWithParams(show: Boolean, params: DataParams) = Unit
            override fun updateDraft(id: List<Long>, requestDelay: Long) = Unit
            override fun startDelayed(result: SendResult, postDelay: Long, onComplete: () -> Unit) = Unit
        })

        updater.setTitle(200L, "Draft the landing page")
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("Draft the landing page", loaded.single().name)
    }
}
