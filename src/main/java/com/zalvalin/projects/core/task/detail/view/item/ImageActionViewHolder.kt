/*
 * Binds a priority field's action view to the icon of its priority, using the view's context to
 * get the drawable.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.ImageView
import com.zalvalin.projects.core.field.detail.PriorityField

class ImageActionViewHolder(itemView: View) :
    ActionViewHolder<PriorityField, ImageView>(itemView) {

    override fun bindAction(view: ImageView, uiModel: PriorityField) {
        val priority = uiModel.priority
        view.setImageDrawable(priority.getIcon(view.context))
    }
}
