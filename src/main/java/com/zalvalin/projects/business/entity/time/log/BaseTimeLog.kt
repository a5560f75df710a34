package com.zalvalin.projects.business.entity.time.log

import project.ProjectEntity

import androidx.annotation.Keep

import com.zalvalin.util.architecture.BusinessIdEntity

/**
 * Open base; id and projectId implement the BusinessIdEntity and ProjectEntity overrides.
 */
@Keep
open class BaseTimeLog(
    override val id: Long,
    override val projectId: Long,
    val userId: Long,
    val taskId: Long?,
    val details: TimeLogDetails,
    val dateInfo: TimeLogDateInfo
) : BusinessIdEntity(), ProjectEntity
