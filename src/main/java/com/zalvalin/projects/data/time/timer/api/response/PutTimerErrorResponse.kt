/*
 * Holds one error entry from a failed timer update, giving its detail text as the SendDataError
 * message and reporting no numeric code.
 */
package com.zalvalin.projects.data.time.timer.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.access.common.model.SendDataError

@Keep
@JsonClass(generateAdapter = true)
internal class PutTimerErrorResponse(
    val id: String,
    val title: String,
    val detail: String,
) : SendDataError {
    override val code: Int? get() = null
    override val message: String get() = detail
}
