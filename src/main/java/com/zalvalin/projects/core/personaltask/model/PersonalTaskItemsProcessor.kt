/*
 * Adapts the base task processor to personal tasks and keeps user edits across reloads. computeId
 * snapshots the current items by id. On the next mapUiModelsSingle, each loaded item first takes
 * its expansion, cursor position and edited title from its snapshot if that title was edited, then
 * any title restored from a saved Bundle; after that the draft delegate and the base class map the
 * list. The constructor hands itself to DraftInlineTaskProcessor, which reads current and writes
 * back through setEditedTitles.
 */
package com.zalvalin.projects.core.personaltask.model

import android.os.Bundle
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.presenter.ItemUpdater
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskProcessor
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class PersonalTaskItemsProcessor(
    converter: TaskUiModelConverter,
    private val inlineTaskProcessorDelegate: DraftInlineTaskProcessor
) : BaseTaskProcessor<Task, TaskUiModel>(
    converter = converter
), ItemUpdater<Task> {

    /**
     * computeId and reset replace this map whole instead of changing it, hence volatile.
     */
    @Volatile
    private var draftItemsById: MutableMap<Long, TaskUiModel> = copyDraftItems()

    /**
     * One-shot titles from a restored Bundle; each entry is removed once applied.
     */
    @Volatile
    private var editedTitlesById: MutableMap<Long, String> = copyEditedTitles()

    init {
        inlineTaskProcessorDelegate.processor = this
    }

    override fun mapUiModelsSingle(
        uiModelsSingle: Single<List<TaskUiModel>>,
        forceUpdate: Boolean
    ): Single<List<TaskUiModel>> {
        // Draft changes are applied before the delegate and the base class see the list.
        return uiModelsSingle
            .map { items ->
                items.forEach { applyDraftChanges(it) }
                items
            }
            .let { inlineTaskProcessorDelegate.mapModels(it, forceUpdate) }
            .let { super.mapUiModelsSingle(it, forceUpdate) }
    }

    override fun computeId(entity: List<Task?>): Long {
        draftItemsById = current.associateBy { it.id }.let { copyDraftItems(it) }
        return super.computeId(entity)
    }

    override fun removeItem(id: Long) = inlineTaskProcessorDelegate.removeItem(id)

    override fun updateItem(id: Long, task: Task) = inlineTaskProcessorDelegate.addTask(id, task)

    override fun renameItem(id: Long, title: CharSequence) = inlineTaskProcessorDelegate.renameItem(id, title)

    fun restoreState(inState: Bundle?) = inlineTaskProcessorDelegate.restoreState(inState)

    fun saveState(outState: Bundle) = inlineTaskProcessorDelegate.saveState(outState)

    fun hasInlineDraftItems(): Boolean {
        return current.any { it is DraftPersonalTask }
    }

    fun hasPendingDrafts(): Boolean {
        return current.any { it.isTitleEdited() }
    }

    /**
     * Example: if id 5 was in the snapshot with an edited title, a freshly loaded item 5 gets that
     * item's expansion, position and edited title; a restored title for 5 is then applied over it,
     * so the restored one wins.
     */
    fun applyDraftChanges(uiModel: TaskUiModel) {
        draftItemsById[uiModel.id]
            ?.takeIf { it.isTitleEdited() }
            ?.let { draft ->
                uiModel.apply {
                    isExpanded = draft.isExpanded
                    position = draft.position
                    editedTitle = draft.editedTitle
                }
            }
        applyEditedTitle(uiModel)
    }

    fun setEditedTitles(edits: Map<Long, String>) {
        editedTitlesById = copyEditedTitles(edits)
    }

    /**
     * Clears the snapshot; restored titles that have not yet been applied are kept.
     */
    override fun reset() {
        super.reset()
        draftItemsById = copyDraftItems()
    }

    private fun applyEditedTitle(uiModel: TaskUiModel) {
        editedTitlesById[uiModel.id]?.let { editedTitle ->
            uiModel.editedTitle = editedTitle
            editedTitlesById.remove(uiModel.id)
        }
    }

    private fun copyDraftItems(
        source: Map<Long, TaskUiModel>? = null
    ): MutableMap<Long, TaskUiModel> {
        return copyToConcurrentMap(source)
    }

    private fun copyEditedTitles(source: Map<Long, String>? = null): MutableMap<Long, String> {
        return copyToConcurrentMap(source)
    }

    /**
     * A null source gives an empty map; otherwise a copy, so later changes to the source do not
     * reach the processor.
     */
    private fun <T> copyToConcurrentMap(source: Map<Long, T>?): MutableMap<Long, T> {
        return when {
            source != null -> ConcurrentHashMap(source)
            else -> ConcurrentHashMap()
        }
    }
}
