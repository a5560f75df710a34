/*
 * Renders a detail field as an icon-text row with an image action next to it, using the
 * imageActionItem layout.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.field.detail.DetailField

class ActionAdapter(
    clickListener: SwipeableItemAdapter.OnItemEventListener<DetailField>
) : IconTextDelegate(clickListener) {

    override fun getLayoutRes(): Int = LayoutIds.imageActionItem

    /**
     * ImageActionViewHolder treats each bound model as a PriorityField. Any other DetailField sent
     * here fails with a ClassCastException during binding.
     */
    override fun createViewHolder(itemView: View): IconTextViewHolder {
        return ImageActionViewHolder(itemView)
    }
}
