/*
 * Adapts TaskList entities into sorted TaskListItem lists by wrapping TaskListItemProcessor in a
 * list processor, with the completeness-then-name-or-position order registered in init.
 */
package com.zalvalin.projects.core.tasklist.model

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.tasklist.TaskList

class TaskListItemAdapter(
    private val itemProcessor: TaskListItemProcessor
) : LazyListProcessorDelegate<TaskList, TaskListItem>() {

    init {
        sort(TaskListComparators.getComparator())
    }

    override fun createDelegate(): ListUiModelProcessor<TaskList, TaskListItem> {
        return ListUiModelProcessor.Wrapper(itemProcessor).withSecondaryProcessors()
    }

    /**
     * Each call builds a new Wrapper around the same itemProcessor rather than returning a shared
     * chain.
     */
    fun createProcessor(): CompoundProcessor<List<TaskList>, List<TaskListItem>> {
        return createDelegate()
    }
}
