/*
 * Thumbnail section of the file details screen. It carries the image URL, whether a thumbnail
 * exists and the MIME type, and counts as unchanged only when all three and the section match.
 */
package com.zalvalin.projects.core.file.details.model

import com.zalvalin.projects.core.file.thumbnail.model.ThumbnailModel

class FileThumbnail(
    override val imageUrl: String?,
    override val hasThumbnail: Boolean,
    override val mimeType: String?
) : FileDetailsBase(DetailSection.THUMBNAIL), ThumbnailModel {

    /** Compare [this] to [other] for observable changes. */
    override fun isTracked(other: Any) = when {
        other !is FileThumbnail ->
            false

        !super.isTracked(other) ->
            false

        imageUrl != other.imageUrl ->
            false

        hasThumbnail != other.hasThumbnail ->
            false

        mimeType != other.mimeType ->
            false

        else ->
            true
    }
}
