/*
 * Lazily wraps a task processor so its converted items also get their assignees. createDelegate
 * wraps the base processor and adds one secondary processor fed by the cached people source, keyed
 * by BaseTaskProcessor.assigneesKey. Its post-process step runs over the converted items together
 * with the loaded people and writes each item's sorted assignees.
 */
package com.zalvalin.projects.core.tasks.ui.converter.base

import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.task.TaskInfo
import com.zalvalin.projects.core.people.comparator.ItemNameComparator
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.util.mapToPersonInfoUiModels
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.SecondaryProcessorInfo
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate

public abstract class PeopleAwareTaskProcessor<TaskType : TaskInfo, TaskUiModel : TaskItem>(
    processor: BaseTaskProcessor<TaskType, TaskUiModel>,
    private val peopleProcessor: PersonInfoCachedSource
) : LazyListProcessorDelegate<TaskType, TaskUiModel>() {

    private val taskProcessor = processor

    override fun createDelegate(): ListUiModelProcessor<TaskType, TaskUiModel> {
        return ListUiModelProcessor.Wrapper(taskProcessor).apply {
            addProcessor(
                SecondaryProcessorInfo.Builder<List<TaskUiModel>, _, _>(peopleProcessor).apply {
                    withProcessorKey(BaseTaskProcessor.assigneesKey)
                    withSettings(true, false)
                    // Fills each task's assignees from the loaded people, sorted by name
                    withPostProcess { tasks, people ->
                        tasks.forEach { task ->
                            val assignees = task.assigneesIds
                                .mapToPersonInfoUiModels(people)
                                .sortedWith(ItemNameComparator())
                            // The items in the list are changed in place, and nothing new is
                            // returned.
                            task.assignees = assignees
                        }
                    }
                }.build()
            )
        }.withSecondaryProcessors()
    }

    /**
     * Each call builds a new delegate instead of reusing one.
     */
    override fun awaitLatch(): CompoundProcessor<List<TaskType>, List<TaskUiModel>> = createDelegate()
}
