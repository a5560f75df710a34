/*
 * Supplies the person header row. It inflates the header layout, wraps each view in a
 * PersonViewHolder that needs no callbacks, and uses the item's own id as the row id.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.person.details.map.HeaderItem

class PersonItemAdapter : SwipeableItemAdapter<HeaderItem, PersonViewHolder>(null) {

    override fun getLayoutRes() = R.layout.person_details_item_header

    override fun createViewHolder(itemView: View) = PersonViewHolder(itemView)

    override fun getItemId(item: HeaderItem): Long = item.id

}
