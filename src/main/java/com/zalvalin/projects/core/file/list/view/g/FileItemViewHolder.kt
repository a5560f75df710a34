/*
 * Binds a single file to its row: title, uploader, size, comment count, tags, a private marker and
 * a thumbnail. The view lookups and the ThumbnailBinder are created once per holder. bind then
 * copies the model's fields into the views and shows or hides the optional parts. The private
 * marker, footer and tag group are hidden whenever the model's flag for them is false.
 */
package com.zalvalin.projects.core.file.list.view.g

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fresco.controller.ImageLoader
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel
import com.zalvalin.projects.core.file.thumbnail.view.ThumbnailBinder
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout
import com.zalvalin.projects.core.util.findView

class FileItemViewHolder(
    imageDownloader: ImageLoader,
    itemView: View
) : ItemViewHolder<FileListItemUiModel>(itemView) {

    private val previewBinder: ThumbnailBinder
    private val titleView = findView<TextView>(ResourceIdConstants.fileTitle)
    private val subtitleView = findView<TextView>(ResourceIdConstants.fileUploader)
    private val metaView = findView<TextView>(ResourceIdConstants.fileSize)
    private val footerView = findView<TextView>(ResourceIdConstants.fileFooter)
    private val iconView = findView<ImageView>(ResourceIdConstants.fileIcon)
    private val badgeView = findView<ImageView>(ResourceIdConstants.fileBadge)
    private val dividerView = findView<View>(ResourceIdConstants.filePrivateIndicator)
    private val tagGroup = findView<TagGroupLayout>(ResourceIdConstants.fileTags)

    init {
        // The thumbnail container and file icon act as the placeholder, and the image from the
        // loader is shown in the badge view. The argument between theme and container is passed as
        // null.
        previewBinder = ThumbnailBinder(
            context.theme,
            null,
            placeholderContainer = findView<View>(ResourceIdConstants.fileThumbnailContainer),
            placeholderIcon = iconView,
            thumbnailImage = badgeView,
            imageDownloader = imageDownloader
        )
    }

    override fun bind(uiModel: FileListItemUiModel) {
        // Gives accessibility services one description of the whole row, worked out from the
        // model.
        itemView.contentDescription = uiModel.getContentDescription(resources)
        // The view found by the private indicator id is shown only when the file is private.
        setVisibleState(dividerView, uiModel.isPrivate)
        titleView.text = uiModel.title
        subtitleView.text = uiModel.getUploadName()
        metaView.text = uiModel.getFileSizeText(context)
        // The footer is the comment count. The text is set even when the footer is hidden;
        // hasComments alone decides its visibility.
        footerView.text = uiModel.getCommentsCountText(resources)
        setVisibleState(footerView, uiModel.hasComments())
        // The tags are always set; hasTags alone decides whether the group is visible.
        tagGroup.setTags(uiModel.tags)
        setVisibleState(tagGroup, uiModel.hasTags())
        // Runs last and hands the model to the binder, which decides between the placeholder and
        // the loaded image.
        previewBinder.bind(uiModel)
    }
}
