/*
 * Search result model for a file that is also a ThumbnailModel. Its three thumbnail properties
 * read the fileName, folder and fileUrl values given to the constructor, and isTracked compares
 * them.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import com.zalvalin.projects.core.file.thumbnail.model.ThumbnailModel

/**
 * Provides details relating to a file item in the search results
 */
class FileSearchItem constructor(
    id: Long,
    projectId: Long,
    title: CharSequence?,
    subtitle: CharSequence?,
    name: CharSequence,
    private val fileName: String?,
    private val folder: Boolean,
    private val fileUrl: String?,
    resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
), ThumbnailModel {

    override val itemType = SearchResultType.FILE

    override val mimeType: String?
        get() = fileName

    override val hasThumbnail: Boolean
        get() = folder

    override val imageUrl: String?
        get() = fileUrl

    /**
     * The three thumbnail properties are compared after the base SearchItem checks, so two items
     * with equal text but different file data do not match.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is FileSearchItem) {
            super.isTracked(other) &&
                    mimeType == other.mimeType &&
                    hasThumbnail == other.hasThumbnail &&
                    imageUrl == other.imageUrl
        } else {
            false
        }
    }
}
