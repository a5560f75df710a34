/*
 * Holds a message's id, title and project id, all three required.
 */
package com.zalvalin.projects.data.message.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MessageIncludedResponse(
    val id: Long,
    val title: String,
    val projectId: Long,
) {
    companion object {
        /**
         * Query parameter text that requests exactly the three fields this class declares.
         */
        const val PARAM_MESSAGES_SPARSE = "fields[messages]=id,projectId,title"
    }
}
