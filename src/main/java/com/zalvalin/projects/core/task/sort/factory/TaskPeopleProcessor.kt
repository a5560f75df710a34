/*
 * Binds PeopleAwareTaskProcessor to Task and TaskItem, so items converted by TaskProcessor get
 * their assignees filled in from PersonInfoCachedSource.
 */
package com.zalvalin.projects.core.task.sort.factory

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.ui.converter.base.PeopleAwareTaskProcessor

public class TaskPeopleProcessor(
    processor: TaskProcessor,
    peopleProcessor: PersonInfoCachedSource
) : PeopleAwareTaskProcessor<Task, TaskItem>(processor, peopleProcessor)
