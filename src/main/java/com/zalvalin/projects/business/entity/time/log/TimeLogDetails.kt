/*
 * Immutable text and flags describing a time log's billing, editability and deletion state.
 */
package com.zalvalin.projects.business.entity.time.log

import androidx.annotation.Keep

@Keep
data class TimeLogDetails(
    val description: String,
    val isBilled: Boolean,
    val isBillable: Boolean,
    val canEdit: Boolean,
    val isDeleted: Boolean
)
