/*
 * Groups a time log's dates as strings; only the update date may be null.
 */
package com.zalvalin.projects.business.entity.time.log

import androidx.annotation.Keep

@Keep
data class TimeLogDateInfo(
    val startDate: String,
    val endDate: String,
    val createdAt: String,
    val updatedDate: String?
)
