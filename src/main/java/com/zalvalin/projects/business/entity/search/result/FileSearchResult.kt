/*
 * File search result typed FILE, keeping both its display and original names; thumbnailUrl may be
 * null, so callers must handle files without a thumbnail.
 */
package com.zalvalin.projects.business.entity.search.result

import androidx.annotation.Keep
import app.search2.SearchResultType

@Keep
data class FileSearchResult(
    override val id: Long,
    val projectId: Long,
    val projectName: String,
    val companyName: String,
    val displayName: String,
    val originalName: String,
    val thumbnailUrl: String?
) : BaseSearchResult(id, SearchResultType.FILE)
