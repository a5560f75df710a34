package com.zalvalin.projects.core.personaltask.model

import android.os.Bundle
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.presenter.ItemUpdater
import com.zalvalin.projects.core.tasks.ui.converter.base.PeopleAwareTaskProcessor

class PersonalTaskListProcessor(
    private val processor: PersonalTaskItemsProcessor,
    peopleProcessor: PersonInfoCachedSource
) : PeopleAwareTaskProcessor<Task, TaskUiModel>(
    processor = processor,
    peopleProcessor = peopleProcessor
), ItemUpdater<Task> {

    fun uncheckAll() {
        // Collapses all loaded items. Before the first load current is null and nothing happens.
        current?.forEach { it.isExpanded = false }
    }

    fun hasAnyDrafts(): Boolean {
        // True when an existing task has an edited title or a new inline draft row exists.
        return processor.hasPendingDrafts() || processor.hasInlineDraftItems()
    }

    /**
     * Edits go through the items processor so that draft tracking sees them.
     */
    override fun removeItem(id: Long) = processor.removeItem(id)

    override fun updateTask(id: Long, task: Task) = processor.updateTask(id, task)

    override fun renameItem(id: Long, title: CharSequence) =
        processor.renameItem(id, title)

    fun restoreState(inState: Bundle?) = processor.restoreState(inState)

    fun saveState(outState: Bundle) = processor.saveState(outState)
}
