package app.filters

import app.filters2.FilterType
import data.access.params.PagedEntityParams
import data.access.params.PagedEntityParams.Companion.defaultOrder

/**
 * A null projectId becomes -1, and parentId is always -1 for saved filters.
 */
class SavedFilterParams(
    projectId: Long?,
    val section: String,
    page: Int,
    val pageSize: Int
) : PagedEntityParams(
    projectId = projectId ?: -1,
    parentId = -1,
    orderBy = defaultOrder,
    entityType = FilterType.SAVED_FILTER,
    page = page,
    perPage = pageSize
)
