/*
 * Describes one error item with id, title and detail. As a DataSourceError it exposes detail and a
 * code that is always null.
 */
package com.zalvalin.projects.data.common.api.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalvalin.data.repository.request.exception.DataSourceError

@JsonClass(generateAdapter = true)
@Keep
data class ProjectsV3SendDataError(
    val id: String,
    val title: String,
    override val detail: String,
) : DataSourceError {

    override val code: String? = null
}
