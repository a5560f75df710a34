/*
 * Pairs a Long id with a type string, read from JSON by Moshi.
 */
package com.zalvalin.projects.data.common.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IdResponse(
    val id: Long,
    val type: String,
)
