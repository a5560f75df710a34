/*
 * Drives the task list creation screen. Text typed in the view is turned to null when blank and
 * written into the DraftTaskListEditor. A path presenter keeps the chosen project, and each
 * project pick is fed back through setDraftId as the draft's parent. Activity results go to the
 * path presenter. When ProjectSelector receives an id, it reports RESULT_OK with that id and the
 * project id held at that moment.
 */
package com.zalvalin.projects.core.tasklist.create

import android.app.Activity
import android.content.Intent
import app.cache.draft.listener.DraftListener
import app.tasklist.draft.DraftTaskListEditor
import view.callback.DialogController
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract
import com.zalvalin.projects.core.tasklists.creator.DraftTaskListPresenter
import com.zalvalin.projects.core.tasklists.creator.DraftTaskListView
import com.zalvalin.projects.core.tasklist.creator.result.TaskListCreatorResult
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.common.text.ext.nullIfBlank

class CreateTaskListPresenter(
        private val createTaskListInteractor: DraftTaskListEditor,
        private val pathPresenter: PathPresenter,
        restoreDraftStatePresenter: DraftCallback,
        hapticFeedbackManager: HapticFeedbackController,
        analytics: DraftActions
) : DraftSendPresenter<DraftTaskListPresenter, Long, DraftTaskList, TaskList, DraftListener<DraftTaskList, Long, TaskList>>(
        restoreDraftStatePresenter, createTaskListInteractor,
        hapticFeedbackManager, analytics
), DraftTaskListView {

    override fun onInitComponents() {
        // ProjectSelector is the callback bound to the editor, so ids it reports end up in
        // onResultReceived below.
        bindInteractor(createTaskListInteractor, ProjectSelector())
    }

    override fun onViewCreated(view: DraftTaskListPresenter) {
        super.onViewCreated(view)
        // The listener is set on view creation, so project picks made from then on reach
        // setDraftId.
        pathPresenter.setListener(ProjectPickListener())
        createTaskListInteractor.setEnabled(false)
    }

    /**
     * One id goes to both sides: picking project 7 makes 7 the draft's parent and the path
     * presenter's project.
     */
    override fun setDraftId(draftId: Long) {
        createTaskListInteractor.setParentId(draftId)
        pathPresenter.setProjectId(draftId)
    }

    override fun setSubtitle(description: CharSequence) {
        // A blank value such as "   " is stored as null rather than as whitespace.
        createTaskListInteractor.setDescription(description.nullIfBlank())
    }

    /**
     * Despite the parameter name, this text becomes the task list's name.
     */
    override fun setNote(title: CharSequence) {
        createTaskListInteractor.setName(title.nullIfBlank())
    }

    override fun getDraftText(draftEntity: DraftEntity): String? {
        return "task_list"
    }

    override fun getLabel() {
        super.getLabel()
        // The path presenter is bound only after the base class has run its own getLabel.
        bindPresenter(pathPresenter)
    }

    override fun onDraftChanged(draft: DraftTaskList) {
        // Mirrors the draft's title and description back into the view.
        requireView().setTitle(draft.title)
        requireView().setSubject(draft.description)
    }

    override fun onDraftChanged() {
        pathPresenter.onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pathPresenter.onActivityResult(requestCode, resultCode, data)
    }

    private inner class ProjectPickListener : ProjectDetailPresenterContract.ProjectNameListener {
        override fun onNameChanged(id: Long, name: String) {
            setDraftId(id)
        }
    }

    // Hands the id of the created task list back to the caller.
    private inner class ProjectSelector : DraftSenderCallback(StringIds.STRING_SELECT_PROJECT) {

        override fun onResultReceived(result: Long) {
            onTaskListCreated(result)
        }

        fun onTaskListCreated(taskListId: Long) {
            // The project id is read when the result arrives, so the last pick decides which
            // project is reported.
            requireView().updateResult(Activity.RESULT_OK, TaskListCreatorResult(
                    taskListId,
                    pathPresenter.getProjectId()
            ))
        }

        /**
         * Dialogs for the send flow are shown through this presenter's view.
         */
        override val presenter: DialogController
            get() = this@CreateTaskListPresenter.requireView()
    }
}
