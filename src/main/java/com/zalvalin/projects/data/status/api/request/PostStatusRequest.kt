/*
 * Models the body sent to post a status: a wrapper around one UserStatusContent, read and written
 * with Moshi, whose notifyAll flag uses the JSON name notify. The two factory methods build either
 * a status that notifies everyone or one addressed to the given ids with notifyAll turned off.
 */
package com.zalvalin.projects.data.status.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostStatusRequest(
    val userStatus: UserStatusContent
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class UserStatusContent(
        val status: String,
        @Json(name = "notify")
        val notifyAll: Boolean = true,
        val notifyIds: List<String> = emptyList()
    ) {
        init {
            // Runs on every construction, including JSON reads, so blank or whitespace-only text
            // throws IllegalArgumentException.
            require(status.isNotBlank()) { "Status text must not be blank!" }
        }

        companion object {
            @JvmStatic
            fun notifyAllStatus(status: String): UserStatusContent {
                return UserStatusContent(status = status, notifyAll = true)
            }

            @JvmStatic
            fun notifyIdsStatus(
                status: String,
                notifyIds: List<String>
            ): UserStatusContent {
                return UserStatusContent(
                    status = status,
                    notifyAll = false,
                    notifyIds = notifyIds
                )
            }
        }
    }
}
