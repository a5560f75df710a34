/*
 * Binds BaseTaskProcessor to Task and TaskItem, handing TaskConverter to its model cache for
 * turning entities into items.
 */
package com.zalvalin.projects.core.task.sort.factory

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskProcessor

public class TaskProcessor(
    converter: TaskConverter
) : BaseTaskProcessor<Task, TaskItem>(converter)
