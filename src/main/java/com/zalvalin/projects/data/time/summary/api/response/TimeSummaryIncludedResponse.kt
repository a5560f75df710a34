/*
 * Holds a logged-minutes count parsed by a Moshi-generated adapter.
 */
package com.zalvalin.projects.data.time.summary.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimeSummaryIncludedResponse(val loggedMinutes: Int)
