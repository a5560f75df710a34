/*
 * Holds one error entry with required id, title and detail strings, and exposes it as a
 * DataSourceError whose detail comes from the entry.
 */
package com.zalvalin.data.api.network.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.repository.request.exception.DataSourceError

@Keep
@JsonClass(generateAdapter = true)
data class TeamworkUnifiedApiErrorResponse(
        val id: String,
        val title: String,
        override val detail: String
) : DataSourceError {
    /**
     * This is always null because code is not a constructor property and is not part of the JSON.
     */
    override val code: String? = null
}
