/*
 * Base model cache that turns task entities into UI items through the given mapper, and defines
 * the key that assignee lookups attach under.
 */
package com.zalvalin.projects.core.tasks.ui.converter.base

import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.task.TaskInfo
import com.zalvalin.projects.core.task.item.TaskItem
import converter.EntityMapper
import app.processor.reactive.SimpleModelCache
import app.processor.secondary.ProcessorKey
import app.processor.secondary.listProcessorFor

public abstract class BaseTaskProcessor<TaskType : TaskInfo, TaskUiModel : TaskItem>(
    converter: EntityMapper<TaskType, TaskUiModel>
) : SimpleModelCache<TaskType, TaskUiModel>(converter) {

    override fun reset() {
        super.reset()
    }

    public companion object {
        /**
         * Key for the PersonInfo list; PeopleAwareTaskProcessor registers its people lookup under
         * it.
         */
        public val assigneesKey: ProcessorKey.ListKey<PersonInfo> =
            "task_assignees".listProcessorFor(PersonInfo::class)
    }
}
