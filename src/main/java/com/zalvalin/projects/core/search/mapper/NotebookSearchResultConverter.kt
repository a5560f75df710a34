/*
 * Builds a notebook search row, turning the hit's colour string into an icon colour through
 * ColorParser.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import app.ui.util.ColorParser
import com.zalvalin.projects.business.entity.search.result.NotebookSearchResult
import com.zalvalin.projects.core.search.items.NotebookItem

class NotebookSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<NotebookSearchResult, NotebookItem> {
    /**
     * The colour is parsed on every map call rather than cached.
     */
    override fun map(entity: NotebookSearchResult): NotebookItem {
        return NotebookItem(
            id = entity.id,
            projectId = entity.projectId,
            resources = resources,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = entity.name,
            iconColor = ColorParser.parseColor(entity.color)
        )
    }
}
