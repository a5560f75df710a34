/*
 * Moshi's generated adapters read a notification together with its nested item, privacy, user and
 * project objects, and each nested class has its own adapter. At the top level only link and
 * extraLink may be null. The other top-level fields have no defaults, so a body that lacks one of
 * them fails to parse.
 */
package com.zalvalin.projects.data.notification.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One entry of `NotificationsResponse.notifications`, read by `NotificationResponseJsonAdapter`. */
@Keep
@JsonClass(generateAdapter = true)
data class NotificationResponse(
    val id: Long,
    val event: String,
    val action: String,
    val item: Item,
    val description: String,
    val extraDescription: String,
    val read: Boolean,
    val date: String,
    val privacy: Privacy,
    val user: User,
    val project: Project,
    val link: String?,
    val extraLink: String?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Item(val id: Long?, val type: String)

    /**
     * The JSON key is private, a Kotlin keyword, so it is read into isPrivate.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Privacy(@Json(name = "private") val isPrivate: Boolean, val lockdownId: Long?)

    /**
     * Every user field defaults to null, so a partial or empty user object still parses.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class User(
        val id: Long? = null,
        @Json(name = "firstname") val firstName: String? = null,
        @Json(name = "lastname") val lastName: String? = null,
        @Json(name = "avatar-url") val avatarUrl: String? = null
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Project(val id: Long?, val name: String)
}
