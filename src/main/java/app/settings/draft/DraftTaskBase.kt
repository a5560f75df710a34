/*
 * Holds a project id and a task id for a draft editor and writes them onto drafts. setEntityId
 * stores the project id and setParentId stores the task id, and each then calls the subclass's
 * updateDraft. In TimeLogEditor, updateDraft copies the draft and passes the copy through
 * applyProjectAndTask.
 */
package app.settings.draft

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DraftPresenter
import app.core.draft.list.DraftListSource
import app.core.paging.PageItem
import app.events.AppEventType
import com.zalvalin.projects.business.entity.time.common.editor.DraftTime

abstract class DraftTaskBase<Draft : DraftTime, Entity : PageItem, Listener : DraftTimeEditor.DraftTimeEditorListener<Draft, Entity>>(
    draftInteractor: DraftListSource<Draft>, eventManager: BroadcastDispatcher<AppEventType>
) : DraftPresenter<Draft, Long, Entity, Listener>(
    draftInteractor, eventManager
), DraftTimeEditor<Draft, Entity, Listener> {
    /**
     * Both ids stay at -1 until setEntityId or setParentId assigns them.
     */
    private var projectId = -1L
    private var taskId = -1L
    /**
     * Mutates the given copy in place. It reads the ids through the open getters, so an override
     * of getProjectId or getTaskId changes what is written.
     */
    protected fun applyProjectAndTask(copy: Draft) {
        copy.projectId = getProjectId()
        copy.taskId = getTaskId()
    }

    open fun getTaskId(): Long {
        return taskId
    }

    override fun setEntityId(entityId: Long) {
        projectId = entityId
        updateDraft()
    }

    override fun setParentId(parentId: Long) {
        taskId = parentId
        updateDraft()
    }

    open fun getProjectId(): Long {
        return projectId
    }

    abstract fun updateDraft()
}
