/*
 * Binds an item's isActive flag to the visibility of its delegate_master view. INVISIBLE rather
 * than GONE keeps the space of hidden content, so the row height stays the same.
 */
package com.zalvalin.projects.core.common.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.visibility.MentionsVisibilityView
import com.zalvalin.projects.core.util.findView

open class VisibilityViewHolder<T : MentionsVisibilityView>(itemView: View) : ItemViewHolder<T>(itemView) {

    private val contentView: View = findView(R.id.delegate_master)

    override fun bind(uiModel: T) {
        contentView.visibility = if (uiModel.isActive) View.VISIBLE else View.INVISIBLE
    }
}
