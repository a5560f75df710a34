/*
 * Models a paginated list of timers plus their included data, passing meta to PaginatedResponse
 * and exposing included through IncludedWrapper for Moshi JSON mapping.
 */
package com.zalvalin.projects.data.time.timer.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.api.network.response.PaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

@JsonClass(generateAdapter = true)
@Keep
data class TimersResponse(
    val timers: List<TimerResponse>,

    override val meta: PaginatedResponse.Meta?,

    override val included: TimerResponse.IncludedData

) : PaginatedResponse(meta), IncludedWrapper<TimerResponse.IncludedData>
