/*
 * Turns ContactItem values into rows of a SwipeableItemAdapter. The base class inflates
 * contact_details_list_item and receives the item event listener. This class wraps each inflated
 * view in a ContactDetailsViewHolder that carries the separate long-press callback.
 */
package com.zalvalin.projects.core.person.details.contact.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.ContactDetailsListItemBinding
import com.zalvalin.projects.core.contacts.model.ContactItem

class ContactDetailsListAdapter(
        clickListener: SwipeableItemAdapter.OnItemEventListener<ContactItem>,
        private val longClickListener: (ContactItem) -> Unit
) : SwipeableItemAdapter<ContactItem, ContactDetailsViewHolder>(clickListener) {

    override fun getLayoutRes(): Int  = R.layout.contact_details_list_item

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = ContactDetailsListItemBinding.bind(itemView)
        return ContactDetailsViewHolder(binding, longClickListener)
    }

    /**
     * Row ids come straight from ContactItem.id, so two items with the same id report the same row
     * id.
     */
    override fun getItemId(item: ContactItem): Long = item.id
}
