package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType

/**
 * Provides details relating to a message item in the search results
 */
class MessageSearchItem constructor(
    id: Long,
    projectId: Long,
    title: CharSequence?,
    subtitle: CharSequence?,
    name: CharSequence,
    resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {
    /**
     * Only the result type is added here. Display text and subtitle handling come from
     * SearchItemBase unchanged.
     */
    override val itemType = SearchResultType.MESSAGE
}
