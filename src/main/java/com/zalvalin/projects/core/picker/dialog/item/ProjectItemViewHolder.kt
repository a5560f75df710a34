/*
 * Binds one project list row: the name, the star's selected state, the category bullet and the
 * optional divider. bind runs the name, bullet and divider steps on every call. Each step writes
 * every view it touches, so a recycled holder keeps nothing from its previous item.
 */
package com.zalvalin.projects.core.picker.dialog.item

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.tintDrawable
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.ProjectsListItemBinding
import com.zalvalin.projects.core.project.model.ProjectListItemSource

open class ProjectItemViewHolder<T : ProjectListItemSource>(
    binding: ProjectsListItemBinding,
    private val onItemClick: ((T) -> Unit)?,
    private val dividerVisible: Boolean = false
) : ItemViewHolder<T>(binding.root) {
    private val nameView: TextView = binding.projectName
    /**
     * The star view is also the click target; its selected state mirrors isStarred.
     */
    private val starView: View = binding.projectActionStar
    private val bulletView: ImageView = binding.projectCategoryBullet
    private val dividerView: View = binding.divider

    override fun bind(uiModel: T) {
        bindName(uiModel)
        bindBullet(uiModel)
        bindDivider()
    }

    /**
     * Both branches set visibility, so a recycled holder never keeps the bullet state of its
     * previous item. With no category or no color, the bullet is hidden.
     */
    private fun bindBullet(item: T) {
        item.categoryInfo?.color?.let {
            val background: Drawable = bulletView.drawable
            // The bullet's own drawable is tinted with the category color before it is shown.
            tintDrawable(it, background)

            bulletView.visibility = View.VISIBLE
        } ?: run { bulletView.visibility = View.GONE }
    }

    private fun bindDivider() {
        // dividerVisible is fixed at construction, so every item bound by this holder gets the
        // same divider state.
        dividerView.setVisibleState(dividerVisible)
    }

    private fun bindName(item: T) {
        nameView.text = item.name
        starView.isSelected = item.isStarred
        // With a callback, a star click passes the item bound at this time; without one, the
        // listener is cleared so a recycled holder cannot call back with an old item.
        if (onItemClick != null) {
            starView.setOnClickListener { onItemClick.invoke(item) }
        } else {
            starView.setOnClickListener(null)
        }
    }
}
