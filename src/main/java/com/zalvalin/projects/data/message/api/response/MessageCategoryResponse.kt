package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep

/** The message's category as the message JSON holds it; a missing id or -1 means none. */
@Keep
data class MessageCategoryResponse(
    val id: Long? = null,
    val name: String = "",
    val color: String = ""
)
