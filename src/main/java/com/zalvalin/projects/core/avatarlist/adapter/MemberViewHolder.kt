/*
 * Binds one AccountItem into an item_account row. The three views are looked up once when the
 * holder is built. Each bind then overwrites all of them and the row's content description, so
 * reused rows keep nothing from an earlier item.
 */
package com.zalvalin.projects.core.avatarlist.adapter

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.accountlist.item.AccountItem
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView
import com.zalvalin.projects.core.util.findView

class MemberViewHolder(itemView: View) : ItemViewHolder<AccountItem>(itemView) {

    private val avatarView: ProjectsAvatarView = findView(R.id.avatar)
    private val nameText: TextView = findView(R.id.name_text)
    private val subtitleText: TextView = findView(R.id.subtitle_text)

    override fun bind(uiModel: AccountItem) {
        avatarView.setAvatarUri(uiModel.label)
        nameText.setText(uiModel.title)
        subtitleText.setText(uiModel.subtitle)
        // The row's accessibility text comes from getDisplayText, not from the title and subtitle
        // shown.
        itemView.setContentDescription(uiModel.getDisplayText(resources))
    }
}
