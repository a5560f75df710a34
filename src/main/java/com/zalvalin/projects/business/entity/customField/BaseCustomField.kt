package com.zalvalin.projects.business.entity.customField

import androidx.annotation.Keep
import app.core.paging.PageSource

/**
 * [BaseCustomField] holds the fields of a project's custom field; [CustomField] adds its options.
 */
@Keep
open class BaseCustomField(

    open val id: Long,

    open val projectId: Long,

    open val name: String,

    open val type: String

) : PageSource
