/*
 * A value and color belonging to one custom field, declared as a PageSource so paging code can
 * list it.
 */
package com.zalvalin.projects.business.entity.customField

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CustomFieldOption(val customFieldId: Long,
                             val value: String,
                             val color: String) : PageSource
