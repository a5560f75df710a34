/*
 * Binds SectionHeaderItem models into rows inflated from the layout id passed in, filling a title
 * TextView and a subtitle TextView.
 */
package com.zalvalin.projects.core.common.view.grouped

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.ResourceIdConstants

class SectionHeaderBinder(private val layoutResId: Int) : AbstractModelAdapter<SectionHeaderItem, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return layoutResId
    }

    override fun getItemId(item: SectionHeaderItem): Long {
        return item.id
    }

    /**
     * The layout must contain views with the sectionTitle and sectionSubtitle ids. Both are looked
     * up on every bind, and the results are used directly.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, model: SectionHeaderItem, position: Int, isLastItem: Boolean) {
        viewHolder.itemView.findViewById<TextView>(ResourceIdConstants.sectionTitle).text = model.title
        viewHolder.itemView.findViewById<TextView>(ResourceIdConstants.sectionSubtitle).text = model.subtitle
    }

}
