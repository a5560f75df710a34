package com.zalvalin.projects.business.entity.time.timer

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.time.timer.detail.TimerDetails
import com.zalvalin.projects.business.entity.time.timer.detail.TimerState

/**
 * Base properties for a [ProjectsTimer].
 */
@Keep
open class BaseProjectsTimer(
    override val id: Long,
    /**
     * Project ID the timer corresponds to. Depending on [taskId] the timer may or may not be on a task.
     * */
    val projectId: Long,
    /**
     * The task id that may or may not be present.
     */
    val taskId: Long,
    /**
     * The general details of the timer.
     */
    val details: TimerDetails,
    /**
     * The current state of the timer.
     */
    val state : TimerState,
) : BusinessIdEntity(id)
