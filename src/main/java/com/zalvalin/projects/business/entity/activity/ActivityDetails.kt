/*
 * Holds an activity's optional description and extra description text.
 */
package com.zalvalin.projects.business.entity.activity

import androidx.annotation.Keep

@Keep
data class ActivityDetails(
    val description: String?,
    val extraDescription: String?
)
