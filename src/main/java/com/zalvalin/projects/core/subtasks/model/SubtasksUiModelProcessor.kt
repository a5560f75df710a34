/*
 * Caches Subtask models converted from tasks and sends all draft and pending handling to the
 * nested Delegate. The constructor gives the delegate a back-reference, which getModels later
 * reads. The model stream goes through the delegate before the base cache sees it. Each public
 * mutator below simply forwards to the delegate.
 */
package com.zalvalin.projects.core.subtasks.model

import android.os.Bundle
import android.os.Parcelable
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.inline.DraftInlineTask
import com.zalvalin.projects.core.presenter.BaseDraftPresenter
import com.zalvalin.projects.core.presenter.ItemUpdater
import app.processor.reactive.SimpleModelCache
import io.reactivex.Single

class SubtasksUiModelProcessor(
    entityConverter: TaskToSubtaskConverter,
    private val delegate: Delegate
) : SimpleModelCache<Task, Subtask>(entityConverter), ItemUpdater<Task> {

    init {
        // Must run before any delegate call that reads processor, such as getModels.
        delegate.processor = this
    }

    override fun mapUiModelsSingle(
        uiModelsSingle: Single<List<Subtask>>,
        notify: Boolean
    ): Single<List<Subtask>> = super.mapUiModelsSingle(
        delegate.mapModels(uiModelsSingle, notify),
        notify
    )

    fun resetSubtasks() = delegate.resetAndReload()

    fun setTasks(tasks: List<Task>) = delegate.bindTasks(tasks)

    override fun updateItem(
        id: Long,
        task: Task
    ) = delegate.addTask(id, task)

    fun restoreState(savedInstanceState: Bundle?) = delegate.restoreState(savedInstanceState)

    fun saveState(outState: Bundle) = delegate.saveState(outState)

    fun removeSubtaskById(taskId: Long) = delegate.deleteTask(taskId)

    fun confirmSubtask(localId: Long) = delegate.showLoading(localId)

    fun appendTasks(tasks: List<Task>) = delegate.showTasks(tasks)

    override fun removeItem(itemId: Long) = delegate.removeItem(itemId)

    override fun renameItem(
        itemId: Long,
        title: CharSequence
    ) = delegate.renameItem(itemId, title)

    class Delegate : BaseDraftPresenter<SubtasksUiModelProcessor, Task, Subtask>() {

        override fun removeModel(uiModel: Subtask) {
            // Removal only marks the model completed; the model stays in place.
            uiModel.isCompleted = true
        }

        override fun fromParcelable(parcelable: Parcelable): Subtask {
            val task = parcelable as DraftInlineTask
            // Drafts are stored as DraftInlineTask records of id, text and creation time, and a
            // null text becomes an empty string.
            return DraftSubtask(task.id, task.text?.toString() ?: "", task.creationTimestamp)
        }

        override fun toParcelable(entity: Subtask): Parcelable = DraftInlineTask(entity.id, entity.getName(), entity.timestamp)

        override fun updateModel(
            uiModel: Subtask,
            id: Long
        ) = DraftSubtask.fromSubtask(uiModel)

        override fun createModel(
            id: Long,
            taskTitle: CharSequence
        ) = Subtask.createSending(id, taskTitle.toString())

        override fun getTaskId(entity: Task) = entity.id

        override fun matchesFilter(uiModel: Subtask) = uiModel.isSent()

        // Storing the request id in updatedAt makes the timestamp usable for pairing by
        // isSameEntity.
        override fun applyRequestId(
            uiModel: Subtask,
            id: Long
        ) = uiModel.setUpdatedAt(id)

        // Only drafts in the current cache are handed back for saving or restoring.
        override fun getModels() = processor.current.filter { (it as Subtask).isDraft() }.toMutableList()

        override fun getStateKeyPrefix() = SubtasksUiModelProcessor::class.java.simpleName
    }
}
