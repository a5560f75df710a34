/*
 * Wraps the error list of a failed timer update and acts as a SendDataError through its first
 * entry, or through an EmptySendDataError when the list is empty.
 */
package com.zalvalin.projects.data.time.timer.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.access.common.model.SendDataError
import com.zalvalin.projects.data.common.api.response.EmptySendDataError

@Keep
@JsonClass(generateAdapter = true)
internal class PutTimerErrorResponseWrapper(
    val errors: List<PutTimerErrorResponse>
) : SendDataError by errors.firstOrNull() ?: EmptySendDataError()
