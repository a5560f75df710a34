package app.filters

import app.filters2.FilterType
import data.access.params.PagedEntityParams

/**
 * A null projectId becomes -1, and entityId is always -1 for saved filters.
 */
class SavedFilterParams(
    projectId: Long?,
    val section: String,
    page: Int,
    pageSize: Int
) : PagedEntityParams(
    projectId = projectId ?: -1,
    entityId = -1,
    params = DEFAULT_ORDER_PARAMS,
    filterType = FilterType.SAVED_FILTER,
    page = page,
    pageSize = pageSize
)
