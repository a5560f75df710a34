/*
 * Project list item extended with hub tiles and a timer group. Its tracked-equality check also
 * compares the combined list of sub-items.
 */
package com.zalvalin.projects.core.project.tile

import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.item.state.TimerGroup
import com.zalvalin.projects.core.project.model.ProjectItem
import com.zalvalin.projects.core.project.tabs.ProjectHubTile

class ProjectTileUiModel(
    override val id: Long,
    categoryId: Long?,
    projectName: String,
    logoUrl: String?,
    private val tiles: List<ProjectHubTile>,
    timerContainerUiModel: TimerGroup
) : ProjectItem(
    id,
    categoryId,
    projectName,
    logoUrl,
    false
) {
    /**
     * Created through createModelProperty, so later changes to its timers are assigned on this
     * same group.
     */
    val timerContainerUiModel: TimerGroup by createModelProperty(timerContainerUiModel)

    /**
     * Matches only another tile model that passes the base check and has the same combined items.
     */
    override fun isTracked(other: Any): Boolean {
        return (other is ProjectTileUiModel) && super.isTracked(other) &&
                getItems().isCollectionEqual(other.getItems())
    }

    /**
     * The timer group goes first, and only when it has timers, then the tiles; with three tiles
     * that gives three items without timers and four with them.
     */
    fun getItems(): List<Identifiable> {
        val list = mutableListOf<Identifiable>()
        if (!timerContainerUiModel.hasNoTimers()) {
            list.add(timerContainerUiModel)
        }
        list.addAll(tiles)
        return list
    }
}
