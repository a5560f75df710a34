/*
 * Binds a file result row: the shared path step, then the icon margin, a thumbnail preview and the
 * title. The ThumbnailBinder is built once per holder from the row's theme and preview views, then
 * rebound with each new item.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.content.Context
import app.fresco.controller.ImageLoader
import com.zalvalin.projects.core.databinding.SearchResultFileListItemBinding
import com.zalvalin.projects.core.file.thumbnail.view.ThumbnailBinder
import com.zalvalin.projects.core.search.items.FileSearchItem

class FileSearchViewHolder(private val binding: SearchResultFileListItemBinding,
        imageDownloader: ImageLoader) : BaseSearchResultViewHolder<FileSearchItem>(binding.root) {
    private val attachmentPreview = ThumbnailBinder(context.theme, null, binding.thumbnailContainer,
            binding.fileAttachmentPreview, binding.imageAttachmentPreview, imageDownloader)

    override fun bind(uiModel: FileSearchItem) {
        super.bind(uiModel)
        // Overridden subtitles select the alternate top margin for the icon container.
        applyIconMargin(binding.iconContainer, uiModel.isSubtitleOverridden)
        attachmentPreview.bind(uiModel)
        binding.title.text = uiModel.name
    }
}
