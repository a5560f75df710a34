/*
 * Binds one comment row: author, avatar, rendered rich-text body, relative date, the
 * notified-people line, attachments and reaction counts. The holder builds its attachment sub-view
 * once, with its own FileListAdapter, and reuses it for every comment bound. bind stores the model
 * so that clicks on the reply line and menu button report whichever comment the row currently
 * shows. Clicks that arrive before any bind are ignored.
 */
package com.zalvalin.projects.core.comment.ui

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.file.list.view.FileListAdapter
import com.zalvalin.projects.core.file.list.view.FileListItemViewHolder
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.util.findView
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder
import java.util.concurrent.TimeUnit

class CommentViewHolder(
        itemView: View,
        itemViewClickListener: ((View, CommentUiModel) -> Unit)?,
        itemClickListener: ((CommentUiModel) -> Unit)?,
        attachmentClickListener: ((FileUiModel) -> Unit)?,
        private val markdownRenderer: HtmlAdapter<RichText>,
        imageDownloader: ImageLoader,
        private val reactionsBinder: ReactionCountBinder,
        scrollContainer: ParcelableStateCache
) : ItemViewHolder<CommentUiModel>(itemView) {

    private val titleView = findView<TextView>(R.id.comment_title)
    private val replyView = findView<TextView>(R.id.comment_reply)
    private val dateView = findView<TextView>(R.id.comment_date)
    private val avatarView = findView<CircularImageView>(R.id.comment_avatar)
    private val bodyView = findView<TextView>(R.id.comment_body)
    private val menuButton = findView<View>(R.id.comment_menu_button)
    private val reactionsContainer = findView<ViewGroup>(R.id.comment_reactions_container)
    /**
     * A throwaway FileListAdapter creates the attachments holder inside the container; taps on a
     * file are forwarded to attachmentClickListener only when that listener is non-null.
     */
    private val attachmentsView: FileListItemViewHolder = findView<ViewGroup>(R.id.comment_attachments_container)
            .let { container ->
                FileListAdapter(scrollContainer, imageDownloader,
                        { attachmentClickListener?.invoke(it) }
                ).createViewHolder(container)
            }

    /**
     * Tied to bodyView, so images inside the rendered HTML body are loaded through the shared
     * image loader into this row's text view.
     */
    private val imageGetter: Html.ImageGetter = HtmlImageGetter(imageDownloader, bodyView)

    /**
     * Null until the first bind; the click listener reads it, so a click on a fresh holder does
     * nothing.
     */
    private var uiModel: CommentUiModel? = null

    /**
     * Dispatches on the clicked view's id; the menu button and the reply line both pass the tapped
     * view along with the model, so the receiver can tell them apart or anchor a popup.
     */
    private val clickListener = View.OnClickListener {
        uiModel?.let { model ->
            when (it.id) {
                R.id.comment_menu_button, R.id.comment_reply -> itemViewClickListener?.invoke(it, model)
                R.id.comment_item -> itemClickListener?.invoke(model)
            }
        }
    }

    init {
        replyView.setOnClickListener(clickListener)
        menuButton.setOnClickListener(clickListener)
        // Touch handling in the body goes through ClickableSpanFinder, which receives taps on the
        // rendered HTML.
        bodyView.movementMethod = ClickableSpanFinder
    }

    private fun bindHeader(uiModel: CommentUiModel) {
        replyView.text = (uiModel.getNotifiedText(resources))
        // The text appearance is applied before the color, because setTextAppearance can overwrite
        // the text color with the style's own; setting the color afterwards makes the theme-based
        // color win.
        TextViewCompat.setTextAppearance(replyView, uiModel.notifiedIcon)
        replyView.setTextColor(uiModel.getNotifiedTextColor(itemView.context.theme))
    }

    override fun bind(uiModel: CommentUiModel) {
        // Stored first so that clicks use this model even while the rest of the row is still being
        // filled.
        this.uiModel = uiModel

        titleView.text = (uiModel.authorName)
        avatarView.setSmallImageURI(uiModel.authorAvatarUrl)
        uiModel.body.renderInto(markdownRenderer, bodyView, imageGetter)

        // The date is formatted relative to the current time in milliseconds, so a rebind later
        // can show a different relative value for the same comment.
        dateView.text = uiModel.formatCreatedOn(resources, `TimeUnit`.MILLISECONDS, System.currentTimeMillis())

        bindHeader(uiModel)

        // The menu button is shown only for comments whose model is private.
        menuButton.setVisibleState(uiModel.isPrivate)

        attachmentsView.bind(uiModel.filesContainer)

        reactionsBinder.bind(reactionsContainer, uiModel.reactionsContainerUiModel)
    }
}
