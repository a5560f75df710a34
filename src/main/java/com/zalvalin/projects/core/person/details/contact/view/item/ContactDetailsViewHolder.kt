/*
 * Fills one contact row: the title comes from a string resource and the value from the item's own
 * formatter. The value is cut to one ellipsized line only when the item asks for it, and a long
 * press reports the bound item.
 */
package com.zalvalin.projects.core.person.details.contact.view.item

import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.ContactDetailsListItemBinding
import com.zalvalin.projects.core.contacts.model.ContactItem
import android.text.TextUtils

class ContactDetailsViewHolder(
        private val binding: ContactDetailsListItemBinding,
        private val longClickListener: (ContactItem) -> Unit
) : ItemViewHolder<ContactItem>(binding.root) {

    override fun bind(uiModel: ContactItem) {
        // The listener is set again on every bind so that it captures the current item and not one
        // from an earlier use of this recycled view.
        binding.container.setOnLongClickListener {
            longClickListener(uiModel)
            true
        }
        // Both settings are reset on every bind, because recycled views keep the previous row's
        // state; a multi-line item clears an ellipsis left by a single-line one.
        val singleLine = uiModel.isSingleLine
        binding.value.run {
            setSingleLine(singleLine)
            ellipsize = if (singleLine) TextUtils.TruncateAt.END else null
        }
        binding.title.text = itemView.context.getString(uiModel.titleId)
        binding.value.text = uiModel.formatValue(resources)
    }
}
