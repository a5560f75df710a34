package com.zalvalin.projects.business.entity.recent

import androidx.annotation.Keep

/**
 * Extra data for Recent Items
 */
@Keep
data class RecentItemDetails(
    val link: String,
    val description: String,
    val extraDescription: String,
)
