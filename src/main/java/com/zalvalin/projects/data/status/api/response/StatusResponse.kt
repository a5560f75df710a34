/*
 * Holds one status record read from JSON. The @Json names map hyphenated keys such as posted-on
 * onto camelCase properties, and only avatarUrl may be null or absent.
 */
package com.zalvalin.projects.data.status.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StatusResponse(
    val id: Long,
    val status: String,
    val statusHTML: String,
    val reset: Boolean,
    val isDeleted: Boolean,
    @Json(name = "posted-on")
    val postedOn: String,
    @Json(name = "last-changed-on")
    val lastChangedOn: String,
    val userId: Long,
    @Json(name = "first-name")
    val firstName: String,
    @Json(name = "last-name")
    val lastName: String,
    @Json(name = "avatar-url")
    val avatarUrl: String?,
)
