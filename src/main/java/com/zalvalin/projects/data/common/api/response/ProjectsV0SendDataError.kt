/*
 * Moshi reads the classic write endpoints' error body into a SendDataError through a generated
 * adapter that maps the upper-case keys.
 */
package com.zalvalin.projects.data.common.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.access.common.model.SendDataError

/**
 * The error body of the classic write endpoints: {"MESSAGE": "...", "STATUS": "..."}.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProjectsV0SendDataError(
    @Json(name = "MESSAGE") override val message: String,
    @Json(name = "STATUS") val status: String,
) : SendDataError {
    /**
     * Fixed to null, because this body holds no numeric code to read.
     */
    override val code: Int? = null
}
