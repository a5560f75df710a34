/*
 * Builds a file search row, choosing a display title, extracting the extension from the stored
 * name and flagging whether a thumbnail URL is present.
 */
package com.zalvalin.projects.core.search.mapper

import android.content.res.Resources
import converter.EntityMapper
import app.mimetype.getFileExtension
import com.zalvalin.projects.business.entity.search.result.FileSearchResult
import com.zalvalin.projects.core.search.items.FileSearchItem

class FileSearchResultConverter(
    private val resources: Resources,
) : EntityMapper<FileSearchResult, FileSearchItem> {
    override fun map(entity: FileSearchResult): FileSearchItem {
        // Only an empty display name falls back, so a display name of "" with originalName
        // "report.pdf" gives "report.pdf", while a blank " " is kept as it is.
        val title = if (entity.displayName.isNotEmpty()) entity.displayName else entity.originalName
        // The extension always comes from originalName, even when the title uses the display name.
        val extension = entity.originalName.getFileExtension()
        // A null, empty or whitespace-only thumbnailUrl gives false.
        val hasThumbnail = !entity.thumbnailUrl.isNullOrBlank()
        return FileSearchItem(
            id = entity.id,
            projectId = entity.projectId,
            title = entity.projectName,
            subtitle = entity.companyName,
            name = title,
            fileName = extension,
            folder = hasThumbnail,
            fileUrl = entity.thumbnailUrl,
            resources = resources
        )
    }
}
