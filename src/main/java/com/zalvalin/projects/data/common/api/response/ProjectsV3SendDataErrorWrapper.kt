/*
 * Wraps a list of error items and acts as a DataSourceError by delegating to the first item, or to
 * a DefaultDataSourceError when the list is empty.
 */
package com.zalvalin.projects.data.common.api.response

import com.zalvalin.data.api.network.response.DefaultDataSourceError as EmptyDataSourceError

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalvalin.data.repository.request.exception.DataSourceError

@JsonClass(generateAdapter = true)
@Keep
data class ProjectsV3SendDataErrorWrapper(
    val errors: List<ProjectsV3SendDataError>,
) : DataSourceError by (errors.firstOrNull() ?: EmptyDataSourceError())
