/*
 * Fills the icon, name and value views of the generic detail layout from a DetailUiModel. The
 * title is resolved from resources and the value comes from the model's formatValue.
 */
package com.zalvalin.projects.core.viewer.detail.item

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.zalvalin.projects.core.databinding.ViewerDetailGenericBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.util.enableMarquee

/**
 * A view holder that renders generic, simple details.
 */
class DetailViewHolder(binding: ViewerDetailGenericBinding) :
    ItemViewHolder<DetailUiModel<*>>(binding.root) {

    private val detailIcon: ImageView = binding.baseLayout.detailIcon
    private val detailName: TextView = binding.baseLayout.detailName
    private val detailValue: TextView = binding.baseLayout.detailValue

    override fun bind(uiModel: DetailUiModel<*>) {
        detailIcon.setImageResource(uiModel.iconRes)
        // titleId must name a string resource, because getString throws
        // Resources.NotFoundException otherwise.
        detailName.text = resolveString(uiModel.titleId)
        detailValue.text = uiModel.formatValue(resources)

        detailValue.isSingleLine = uiModel.isSingleLine
        // Both properties are set on every bind, so a reused holder does not keep the previous
        // row's line mode or truncation.
        detailValue.ellipsize = if (uiModel.isSingleLine) TextUtils.TruncateAt.END else null

        if (uiModel.isMarquee) {
            detailValue.enableMarquee()
        }
    }

    private fun resolveString(id: Int): String = itemView.resources.getString(id)
}
