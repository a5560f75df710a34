package com.zalvalin.projects.core.projecthub.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.project.tabs.ProjectHubTile

/**
 * Adapter showing the project hub tiles.
 */
class ProjectHubAdapter(clickListener: (ProjectHubTile) -> Unit) : SwipeableItemAdapter<ProjectHubTile, ProjectHubViewHolder>(clickListener) {

    /**
     * Every row inflates project_hub_item. Item ids come from ProjectHubTile.id, which is the tab
     * type's id, so each tab type maps to one stable row.
     */
    override fun getLayoutRes(): Int = R.layout.project_hub_item

    /**
     * Provides new ViewHolder object for the given item view.
     *
     * @param itemView item view.
     * @return new instance of ViewHolder.
     */
    override fun createViewHolder(itemView: View) = ProjectHubViewHolder(itemView)

    /**
     * Gets the tile id.
     *
     * @return id.
     */
    override fun getItemId(item: ProjectHubTile) = item.id

}
