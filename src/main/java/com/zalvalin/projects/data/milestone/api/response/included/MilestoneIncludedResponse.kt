package com.zalvalin.projects.data.milestone.api.response.included

import androidx.annotation.Keep

/**
 * A milestone side-loaded in a v3 response's included data.
 */
@Keep
data class MilestoneIncludedResponse(
    val id: Long,
    val name: String
)
