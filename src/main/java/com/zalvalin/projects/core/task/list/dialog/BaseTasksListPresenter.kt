/*
 * Fronts two task-list presenters, a main list and an optional secondary one that is also a
 * mention presenter, and forwards list, comment and activity-result callbacks to them. The
 * text-filter switcher base class decides which of the two is active. Per-task actions look up
 * getActivePresenter on each call, so they follow every switch with no extra state. Events that
 * change shared data reach the main presenter first and then the secondary one, which is skipped
 * when null.
 */
package com.zalvalin.projects.core.task.list.dialog

import android.content.Intent
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.presenter.TaskListContract
import com.zalvalin.projects.core.task.list.presenter.TaskCheckMarkListener
import com.zalvalin.projects.core.ui.comment.CommentActions
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.formatting.ActivityResultListener
import com.zalvalin.projects.core.loading.ItemPresenter

/**
 * The cast of activePresenter to TaskListContract<V> cannot be checked at runtime because of
 * erasure.
 */
@Suppress("UNCHECKED_CAST")
open class BaseTasksListPresenter<V : TasksView, FP>(
    private val listPresenter: TaskListContract<V>,
    private val secondaryPresenter: FP?
) : TextFilterSwitcherPresenter<V>(listPresenter, secondaryPresenter),
    CommentActions, TaskCheckMarkListener, ActivityResultListener
        where FP : MentionPresenter<V>, FP : TaskListContract<V> {

    // The presenter currently shown by the switcher.
    private val tasksPresenter get() = getActivePresenter() as TaskListContract<V>

    // Activity results, deletions, comment edits and posted comments go to both presenters so the
    // inactive one stays current. Selection, check marks, refresh and cancel go only to the active
    // one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listPresenter.onActivityResult(requestCode, resultCode, data)
        // With no secondary presenter, only the main list receives the result.
        secondaryPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTaskDeleted() {
        listPresenter.onTaskDeleted()
        // The smart cast compiles because secondaryPresenter is a private val. This check has the
        // same effect as the ?. calls in the other fan-out methods.
        if (secondaryPresenter != null) {
            secondaryPresenter.onTaskDeleted()
        }
    }

    override fun onTaskSelected(task: TaskItem) {
        // The active presenter is looked up when the selection happens, so a task picked while
        // searching goes to whichever side the switcher shows at that moment.
        tasksPresenter.onTaskSelected(task)
    }

    override fun onCommentCancelled() {
        tasksPresenter.onCommentCancelled()
    }

    override fun onRefresh() {
        tasksPresenter.onRefresh()
    }

    override fun onCommentEdited() {
        listPresenter.onCommentEdited()
        secondaryPresenter?.onCommentEdited()
    }

    override fun onCommentPosted() {
        listPresenter.onCommentPosted()
        secondaryPresenter?.onCommentPosted()
    }

    override fun onTaskCheckMarkClick(uiModel: TaskItem, isChecked: Boolean) {
        tasksPresenter.onTaskCheckMarkClick(uiModel, isChecked)
    }

    override fun switchPresenters(
        inactivePresenter: ItemPresenter<V>,
        activePresenter: ItemPresenter<V>,
        activeMode: TextFilterSwitcherPresenter.SwitcherMode
    ) {
        super.switchPresenters(inactivePresenter, activePresenter, activeMode)
        // The super call runs first, so the switch is complete before this check. Only entering
        // NORMAL mode clears the main list's loading state; other modes leave it as it was.
        if (activeMode == TextFilterSwitcherPresenter.SwitcherMode.NORMAL) {
            listPresenter.hideLoading()
        }
    }
}
