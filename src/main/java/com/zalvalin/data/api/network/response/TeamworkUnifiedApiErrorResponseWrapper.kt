/*
 * Wraps the errors array and answers DataSourceError calls from its first entry, or from a
 * DefaultDataSourceError when the list is empty; that choice is made once, at construction.
 */
package com.zalvalin.data.api.network.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.data.repository.request.exception.DataSourceError

@Keep
@JsonClass(generateAdapter = true)
data class TeamworkUnifiedApiErrorResponseWrapper(
        val errors: List<TeamworkUnifiedApiErrorResponse>
) : DataSourceError by (errors.firstOrNull() ?: DefaultDataSourceError())
