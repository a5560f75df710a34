package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import com.zalvalin.projects.core.search.items.MessageSearchItem

class MessageSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<MessageSearchResult, MessageSearchItem> {
    /**
     * Fields map one to one; the result's companyName becomes the item's workspaceName.
     */
    override fun map(entity: MessageSearchResult): MessageSearchItem {
        return MessageSearchItem(
            id = entity.id,
            projectId = entity.projectId,
            projectName = entity.projectName,
            workspaceName = entity.companyName,
            title = entity.title,
            resources = resources
        )
    }

}
