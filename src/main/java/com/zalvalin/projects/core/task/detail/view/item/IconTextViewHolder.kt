/*
 * Binds a DetailField to an icon row. The icon comes from its drawable resource, the title from
 * its label string resource, and the subtitle from the field's own text formatting.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.util.findView

open class IconTextViewHolder(itemView: View) : ItemViewHolder<DetailField>(itemView) {
    /**
     * The as casts throw at construction if the layout holds another view type under these ids.
     */
    private val iconView: ImageView = findView(R.id.icon) as ImageView
    private val titleView: TextView = findView(R.id.label) as TextView
    private val subtitleView: TextView = findView(R.id.value) as TextView

    override fun bind(uiModel: DetailField) {
        iconView.setImageResource(uiModel.iconRes)
        titleView.text = resources.getString(uiModel.labelRes)
        subtitleView.text = uiModel.toDisplayText(resources)
    }
}
