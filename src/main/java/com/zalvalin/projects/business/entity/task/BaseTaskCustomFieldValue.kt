package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep

import app.core.paging.PageSource

/**
 * [BaseTaskCustomFieldValue] is a base model for a task custom field value.
 */
@Keep
open class BaseTaskCustomFieldValue(

    open val taskId: Long,

    open val id: Long,

    open val customFieldId: Long,

    open val value: String,

    open val urlTextToDisplay: String?

) : PageSource
