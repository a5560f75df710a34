package com.zalvalin.projects.data.tag.api.response

import androidx.annotation.Keep

/** A tag as the tags API and the side-loaded `tags` of other responses hold it. */
@Keep
data class TagResponse(
    val id: Long,
    val name: String,
    val color: String? = null
)
