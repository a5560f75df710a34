/*
 * Supplies filterable person rows to a list. It inflates person_list_item and binds it through
 * PersonListViewHolder. Each model's id becomes its item id, and its name is the text the filter
 * matches. Item events go to the listener that is handed to FilterableAdapter.
 */
package com.zalvalin.projects.core.people.list.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.FilterableAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.databinding.PersonListItemBinding
import com.zalvalin.projects.core.people.mapping.PersonItemModel

class PersonListDelegate(
    clickListener: OnItemEventListener<PersonItemModel>
) : FilterableAdapter<PersonItemModel, PersonListViewHolder>(clickListener) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = PersonListItemBinding.bind(itemView)

        return PersonListViewHolder(binding)
    }

    override fun getItemId(item: PersonItemModel): Long = item.id

    /**
     * The filter matches against name, which is not the title or subtitle text that the row shows.
     */
    override fun toFilterString(item: PersonItemModel): String = item.name

    override fun getLayoutRes(): Int = R.layout.person_list_item
}
