/*
 * Builds a message search row. The message title becomes the row name and the project and company
 * become the title and subtitle, with resources passed through for display.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import com.zalvalin.projects.core.search.items.MessageSearchItem

class MessageSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<MessageSearchResult, MessageSearchItem> {
    /**
     * The message title is the row's name; its project and company make the path line.
     */
    override fun map(entity: MessageSearchResult): MessageSearchItem {
        return MessageSearchItem(
            id = entity.id,
            projectId = entity.projectId,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = entity.title,
            resources = resources
        )
    }

}
