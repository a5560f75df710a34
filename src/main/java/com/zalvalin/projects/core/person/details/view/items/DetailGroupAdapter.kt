/*
 * Supplies the contact-details group row. It inflates the detail-group layout and creates a
 * DetailGroupViewHolder for each view. It forwards the navigate, click and long-click listeners so
 * the holder can report either the whole group or the single contact item that was tapped.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.projects.core.person.details.map.ContactDetailsItem

class DetailGroupAdapter(
        private val navigateToDetailsClickListener: (ContactDetailsItem) -> Unit,
        private val detailClickListener: (ContactItem) -> Unit,
        private val detailLongClickListener: (ContactItem) -> Unit
) : SwipeableItemAdapter<ContactDetailsItem, DetailGroupViewHolder>(null) {

    /**
     * This layout must contain view_all_button, details_container and container, which the holder
     * looks up by id.
     */
    override fun getLayoutRes() = R.layout.person_details_item_detail_group

    override fun createViewHolder(itemView: View) = DetailGroupViewHolder(
            itemView = itemView,
            navigateToDetailsClickListener = navigateToDetailsClickListener,
            detailClickListener = detailClickListener,
            detailLongClickListener = detailLongClickListener
    )

}
