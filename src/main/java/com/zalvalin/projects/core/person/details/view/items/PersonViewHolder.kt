/*
 * Shows the person header: title, subtitle, an avatar with a badge, and an optional status tag.
 * Views are looked up once, and the constructor puts the tag layout into compact mode. bind fills
 * everything from the HeaderItem, resolving the badge, label and icon against the current context
 * and resources.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView
import com.zalvalin.projects.core.person.details.map.HeaderItem
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout
import com.zalvalin.projects.core.tag.item.view.TagItemLayout
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.util.findView

class PersonViewHolder(itemView: View) : ItemViewHolder<HeaderItem>(itemView) {

    private val titleView = findView<TextView>(R.id.title)
    private val subtitleView = findView<TextView>(R.id.subtitle)
    private val avatarView = findView<ProjectsAvatarView>(R.id.avatar)
    private val tagsLayout = findView<TagItemLayout>(R.id.status_tag)

    init {
        tagsLayout.setMode(TagGroupLayout.Mode.COMPACT)
    }

    override fun bind(uiModel: HeaderItem) {
        titleView.text = uiModel.title
        subtitleView.text = uiModel.subtitle

        avatarView.setAvatarUri(uiModel.avatarUrl)
        avatarView.setBadge(uiModel.resolveBadge(context))

        val statusLabel = uiModel.resolveBadgeLabel(resources)
        // No label means no tag: reset clears whatever a previous item left in the reused tag
        // layout.
        if (statusLabel == null) {
            tagsLayout.reset()
        } else {
            // The tag is built here from the label, with a fixed tagId of 1, the resolved badge
            // icon as its color and removal turned off.
            tagsLayout.bind(TagItemUiModel(
                    tagId = 1,
                    name = statusLabel.toString(),
                    color = uiModel.resolveBadgeIcon(context),
                    canRemove = false
            ))
        }
    }

}
