/*
 * Binds GlobalTaskConverter into BaseTaskProcessor for GlobalTask to TaskWithContext, with no
 * extra behaviour of its own.
 */
package com.zalvalin.projects.core.task.filter.factory

import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskProcessor

class GlobalTaskProcessor(converter: GlobalTaskConverter)
    : BaseTaskProcessor<GlobalTask, TaskWithContext>(converter)
