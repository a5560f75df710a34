/*
 * Personal task list layer that adds people data through PeopleAwareTaskProcessor on top of a
 * PersonalTaskItemsProcessor. It passes item updates and Bundle state straight down to that
 * processor.
 */
package com.zalvalin.projects.core.personaltask.model

import android.os.Bundle
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.presenter.ItemUpdater
import com.zalvalin.projects.core.tasks.ui.converter.base.PeopleAwareTaskProcessor

class PersonalTaskListProcessor(
    private val itemsProcessor: PersonalTaskItemsProcessor,
    peopleProcessor: PersonInfoCachedSource
) : PeopleAwareTaskProcessor<Task, TaskUiModel>(
    processor = itemsProcessor,
    peopleProcessor = peopleProcessor
), ItemUpdater<Task> {

    /**
     * Collapses every current item; with no current list, nothing happens.
     */
    fun uncheckAll() {
        current?.forEach { it.isExpanded = false }
    }

    /**
     * True when any item has an edited title or any item is a DraftPersonalTask row.
     */
    fun hasAnyDrafts(): Boolean {
        return itemsProcessor.hasPendingDrafts() || itemsProcessor.hasInlineDraftItems()
    }

    override fun removeItem(id: Long) = itemsProcessor.removeItem(id)

    override fun updateItem(id: Long, task: Task) = itemsProcessor.updateItem(id, task)

    override fun renameItem(id: Long, title: CharSequence) =
        itemsProcessor.renameItem(id, title)

    fun restoreState(inState: Bundle?) = itemsProcessor.restoreState(inState)

    fun saveState(outState: Bundle) = itemsProcessor.saveState(outState)
}
