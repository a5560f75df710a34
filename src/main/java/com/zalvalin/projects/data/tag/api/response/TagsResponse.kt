package com.zalvalin.projects.data.tag.api.response

import androidx.annotation.Keep

/** A page of tags from the tags API. */
@Keep
data class TagsResponse(
    val tags: List<TagResponse> = emptyList()
)
