/*
 * Lists message authors as rows inflated from message_author_view, each bound by an
 * AuthorViewHolder built on a view binding of that row.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.MessageAuthorViewBinding
import com.zalvalin.projects.core.message.detail.person.PersonUiModel

/**
 * Passes null as the item event listener, so author rows get no swipe or click callback from the
 * base adapter.
 */
internal class AuthorAdapter : SwipeableItemAdapter<PersonUiModel, AuthorViewHolder>(null) {

    override fun getLayoutRes(): Int {
        return R.layout.message_author_view
    }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val binding = MessageAuthorViewBinding.bind(itemView)
        return AuthorViewHolder(binding)
    }

    /**
     * Uses the person's id as the item id.
     */
    override fun getItemId(item: PersonUiModel): Long {
        return item.id
    }

}
