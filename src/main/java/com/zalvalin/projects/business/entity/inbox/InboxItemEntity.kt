/*
 * Describes what an inbox entry points at: its id, type and action, optional links, and
 * description texts.
 */
package com.zalvalin.projects.business.entity.inbox

import androidx.annotation.Keep

@Keep
data class InboxItemEntity(
    val id: Long,
    val type: String,
    val action: String,
    val link: String?,
    val extraLink: String?,
    val description: String,
    val extraDescription: String
)
