/*
 * Keeps draft state for personal tasks across the Bundle lifecycle. It tells the base draft
 * presenter which items of the shared processor are drafts, and how to turn them into
 * DraftInlineTask parcels and back. It also saves titles edited on tasks that are already saved.
 * PersonalTaskItemsProcessor sets the processor field when it is constructed, so every method here
 * reads that processor's current list.
 */
package com.zalvalin.projects.core.personaltask.model

import android.os.Bundle
import android.os.Parcelable
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.inline.DraftInlineTask
import com.zalvalin.projects.core.presenter.BaseDraftPresenter

class DraftInlineTaskProcessor :
    BaseDraftPresenter<PersonalTaskItemsProcessor, Task, TaskUiModel>() {

    /**
     * Saved tasks whose title was edited; only these are written under the edited-titles key.
     */
    private fun getDraftItems(): List<TaskUiModel> {
        return processor.current.filter { it.isTitleEdited() && !it.isDraft() }
    }

    private fun restoreEditedTitles(inState: Bundle?) {
        inState?.getParcelableArrayList<DraftInlineTask>(getEditedTitlesKey())?.let { items ->
            val editedTitles = items.associate { it.id to (it.text ?: "").toString() }
            processor.setEditedTitles(editedTitles)
        }
    }

    private fun saveDraftItems(outState: Bundle) {
        // Nothing is written when no title was edited, so restoreEditedTitles then finds no list
        // and leaves the processor unchanged.
        getDraftItems()
            .map { toParcelable(it) }
            .takeIf { it.isNotEmpty() }
            ?.let { items ->
                ArrayList(items).let { outState.putParcelableArrayList(getEditedTitlesKey(), it) }
            }
    }

    override fun toParcelable(entity: TaskUiModel): Parcelable {
        return DraftInlineTask(entity.id, entity.editedTitle, entity.timestamp)
    }

    override fun fromParcelable(parcelable: Parcelable): TaskUiModel {
        val draft = parcelable as DraftInlineTask
        // The restored draft's id comes from creationTimestamp.
        return DraftPersonalTask(draft.creationTimestamp, (draft.text ?: "").toString())
    }

    override fun getStateKeyPrefix(): String = PersonalTaskItemsProcessor::class.java.simpleName

    override fun getTaskId(entity: Task): Long = entity.id

    override fun createModel(timestamp: Long, taskTitle: CharSequence): TaskUiModel =
        TaskUiModel.create(timestamp, taskTitle.toString())

    override fun updateModel(uiModel: TaskUiModel, serverId: Long): TaskUiModel =
        TaskUiModel.toDraftPersonalTask(uiModel)

    /**
     * Saved tasks take the local id of the request that created them; drafts keep their own.
     */
    override fun matchesFilter(uiModel: TaskUiModel): Boolean = !uiModel.isDraft()

    override fun applyRequestId(uiModel: TaskUiModel, serverId: Long) {
        uiModel.setLocalId(serverId)
    }

    override fun removeModel(uiModel: TaskUiModel) {}

    override fun getModels(): List<TaskUiModel> = processor.current.filter { it.isDraft() }

    fun getEditedTitlesKey(): String = getStateKey("state_key_edited_titles")

    /**
     * The base state is restored first, then the edited titles are handed to the processor for its
     * next load.
     */
    override fun restoreState(inState: Bundle?) {
        super.restoreState(inState)
        restoreEditedTitles(inState)
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        saveDraftItems(outState)
    }
}
