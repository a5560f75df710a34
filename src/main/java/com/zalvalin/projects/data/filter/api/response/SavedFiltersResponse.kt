/*
 * Holds the list of saved filters that one response object carries.
 */
package com.zalvalin.projects.data.filter.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SavedFiltersResponse(
    val savedFilters: List<SavedFilterResponse>,
)
