/*
 * Binds a hub tile to a list row by filling the row's title, icon and accessibility text from the
 * tile's tab type.
 */
package com.zalvalin.projects.core.projecthub.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.project.tabs.ProjectHubTile

/**
 * Represents ViewHolder for the list. Contains view references. Provides actual updating of views with ui model data.
 */
class ProjectHubViewHolder(itemView: View) : ItemViewHolder<ProjectHubTile>(itemView) {

    /**
     * Both views are looked up once per holder, so bind only sets values on them.
     */
    private val title: TextView = itemView.findViewById(R.id.project_hub_item_text)
    private val icon: ImageView = itemView.findViewById(R.id.project_hub_item_icon)

    override fun bind(uiModel: ProjectHubTile) {
        val type = uiModel.type
        title.setText(type.titleRes)
        icon.setImageResource(type.iconRes)
        // The row's content description uses the tab's subtitle resource, not the title shown on
        // screen.
        itemView.contentDescription = itemView.context.getString(type.subtitleRes)
    }

}
