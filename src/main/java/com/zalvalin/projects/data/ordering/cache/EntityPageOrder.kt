/*
 * Stores one page's item order under its project, parent, filter key, entity type and page number.
 */
package com.zalvalin.projects.data.ordering.cache

import androidx.annotation.Keep
import app.filters2.FilterType

@Keep
data class EntityPageOrder(
    val projectId: Long,
    val parentId: Long,
    val filterKey: String,
    val entityType: FilterType,
    val pageNumber: Int,
    val commaSeparatedEntityIds: String // Ex: 123,456,789
)
