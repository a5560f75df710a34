/*
 * Wires GlobalTaskProcessor and a cached person info source into PeopleAwareTaskProcessor for
 * GlobalTask to TaskWithContext, adding nothing of its own; both presenters below take it as their
 * processor.
 */
package com.zalvalin.projects.core.task.filter.factory

import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.tasks.ui.converter.base.PeopleAwareTaskProcessor

class GlobalTaskPeopleProcessor(processor: GlobalTaskProcessor,
                                peopleProcessor: PersonInfoCachedSource)
    : PeopleAwareTaskProcessor<GlobalTask, TaskWithContext>(processor, peopleProcessor)
