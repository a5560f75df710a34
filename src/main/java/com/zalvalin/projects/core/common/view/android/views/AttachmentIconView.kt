/*
 * Shows an attachment either as an image thumbnail or as an icon with a badge, using the two child
 * views from the inflated layout. setAttachmentUri picks the mode: an image URI shows the
 * thumbnail, and any other non-empty URI hides it and sets the badge to one.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.filetypes.isImage
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R

class AttachmentIconView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val thumbnailImageView: ProjectsImageView
    private val iconBadgeView: IconWithBadgeView

    init {
        val view = View.inflate(context, R.layout.thumbnail_with_badge, this)

        thumbnailImageView = view.findViewById(R.id.thumbnail_image)
        iconBadgeView = view.findViewById(R.id.icon_with_badge)
    }

    /**
     * Parses the string and asks the content resolver, through isImage, whether the URI points to
     * an image.
     */
    private fun hasReadableUri(uri: String): Boolean {
        return Uri.parse(uri).isImage(context.contentResolver)
    }

    fun setAttachmentUri(uri: String?) {
        when {
            // A null or empty URI hides the thumbnail and clears the badge, so the view shows only
            // the icon with no badge.
            uri.isNullOrEmpty() -> {
                thumbnailImageView.setVisibleState(false)
                iconBadgeView.badgeNumber = 0
            }
            hasReadableUri(uri) -> {
                thumbnailImageView.setImageURI(uri)
                thumbnailImageView.setVisibleState(true)
                iconBadgeView.badgeNumber = 0
            }
            else -> {
                thumbnailImageView.setVisibleState(false)
                // A badge of one also makes IconWithBadgeView switch to its clipped icon drawable.
                iconBadgeView.badgeNumber = 1
            }
        }
    }
}
