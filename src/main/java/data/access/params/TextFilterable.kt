/*
 * Marks a cache key with optional search text; canTextFilter reports whether TextValidator finds
 * text in it.
 */
package data.access.params

import app.cache.key2.CacheKeyMarker
import app.project.input.TextValidator

interface TextFilterable : CacheKeyMarker {
    companion object TextFilterableHelper {
        fun TextFilterable.canTextFilter(): Boolean = TextValidator.hasText(searchText)
    }

    val searchText: String?
}
