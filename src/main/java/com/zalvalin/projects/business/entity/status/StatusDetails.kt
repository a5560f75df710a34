/*
 * Flags and date strings for a status; Status reads isDeleted from here.
 */
package com.zalvalin.projects.business.entity.status

import androidx.annotation.Keep

@Keep
data class StatusDetails(
    val isReset: Boolean,
    val isDeleted: Boolean,
    val postedDate: String,
    val lastUpdatedDate: String
)
