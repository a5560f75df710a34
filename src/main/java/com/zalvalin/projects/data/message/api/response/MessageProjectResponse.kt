/*
 * A message's project: the id is required and the name defaults to empty.
 */
package com.zalvalin.projects.data.message.api.response

import androidx.annotation.Keep

@Keep
data class MessageProjectResponse(
    val id: Long,
    val name: String = ""
)
