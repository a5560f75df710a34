/*
 * Fills a comment search row with the author's avatar and reaction badge, author name, creation
 * time and body, then a footer path. The footer shows either the parent and display text as two
 * segments after a visible precedent view, or only the parent name when the item's subtitle is
 * overridden.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.content.Context
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.SearchResultCommentListItemBinding
import com.zalvalin.projects.core.search.items.CommentSearchItem
import java.util.concurrent.TimeUnit

//TODO: Can this class extend BaseSearchResultViewHolder
class CommentSearchViewHolder(private val binding: SearchResultCommentListItemBinding
) : ItemViewHolder<CommentSearchItem>(binding.root) {

    override fun bind(uiModel: CommentSearchItem) {
        bindAvatar(uiModel)
        binding.authorName.text = uiModel.authorInfo.name
        // The creation time is formatted against the current wall clock in milliseconds, so the
        // same item can read differently on a later bind.
        binding.createdOn.text = uiModel.formatCreatedOn(resources,
                TimeUnit.MILLISECONDS, System.currentTimeMillis())
        binding.body.text = uiModel.body
        bindPaths(uiModel)
    }

    private fun bindAvatar(item: CommentSearchItem) {
        with(binding.avatarImage) {
            // this@with is the avatar view, not the holder; the holder's context is the row's.
            this@with.setAvatarUri(item.authorInfo.avatarUrl)
            setBadge(item.badgeUiModel.getReactionDrawable(this@CommentSearchViewHolder.context))
        }
    }

    /**
     * Example: parentName "Alpha" and displayText "Spec" give pathFirst "Alpha" and pathSecond
     * "Spec" normally, but pathSecond "Alpha" with the precedent hidden when overridden.
     */
    private fun bindPaths(item: CommentSearchItem) {
        when {
            item.isSubtitleOverridden -> showSecondaryPathOnly(item)
            else -> showFullPath(item)
        }
    }

    private fun showFullPath(item: CommentSearchItem) {
        val footerBinding = binding.footer
        footerBinding.pathPrecedent.setVisibleState(true)
        footerBinding.pathFirst.text = item.parentName
        footerBinding.pathSecond.text = item.displayText
        footerBinding.pathFirst.requestLayout()
    }

    private fun showSecondaryPathOnly(item: CommentSearchItem) {
        val footerBinding = binding.footer
        // Only pathSecond and the precedent are touched here; pathFirst keeps the text it already
        // had.
        footerBinding.pathPrecedent.setVisibleState(false)
        footerBinding.pathSecond.text = item.parentName
    }
}
