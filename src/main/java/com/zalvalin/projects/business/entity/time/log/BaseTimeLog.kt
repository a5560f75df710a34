package com.zalvalin.projects.business.entity.time.log

import app.itemid.ProjectIdentifiable

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

/**
 * Open base; id and projectId implement the BusinessIdEntity and ProjectIdentifiable overrides.
 */
@Keep
open class BaseTimeLog(
    override val id: Long,
    override val projectId: Long,
    val userId: Long,
    val taskId: Long?,
    val details: TimeLogDetails,
    val dateInfo: TimeLogDateInfo
) : BusinessIdEntity(id), ProjectIdentifiable
