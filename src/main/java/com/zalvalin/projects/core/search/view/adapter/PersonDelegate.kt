/*
 * Provides the person search row: getLayoutRes names the person layout, createViewHolder wraps
 * each created view in its generated binding for PersonViewHolder, and clicks go to the given
 * callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.SearchResultPersonListItemBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.search.items.PersonItem

class PersonDelegate(
        onItemClick: (PersonItem) -> Unit
) : SwipeableItemAdapter<PersonItem, PersonViewHolder>(onItemClick) {
    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.search_result_person_list_item

    override fun createViewHolder(itemView: View) = PersonViewHolder(SearchResultPersonListItemBinding.bind(itemView))
}
