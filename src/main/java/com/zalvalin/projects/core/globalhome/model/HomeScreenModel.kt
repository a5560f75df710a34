/*
 * Holds the header, the timer group and the tiles of the home screen as observable properties and
 * merges them into one list for display. The header starts null and is set later through
 * headerUiModel, while the timer group and the tiles come from the constructor.
 */
package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.projects.core.item.state.TimerGroup
import app.observable.ObservableModel
import app.observable.isCollectionEqual

/**
 * Contains the various 'page sections' which are to be displayed on the screen.
 */
open class HomeScreenModel(
    private val modelId: Long,
    timerContainerUiModel: TimerGroup,
    tiles: List<PageInfo>
) : ObservableModel(modelId) {

    private val headerUiModelDelegate = createSingleProperty<GlobalHomeHeaderUiModel?>(null)
    private val timerContainerUiModelDelegate = createModelProperty(timerContainerUiModel)
    private val tilesDelegate = createCollectionModelProperty(tiles)

    var headerUiModel by headerUiModelDelegate
    val timerContainerUiModel: TimerGroup by timerContainerUiModelDelegate
    private val tiles: List<PageInfo> by tilesDelegate

    /**
     * Returns the page sections in the order of their page type
     */
    fun getItems(): List<PageInfo> {
        // The header is left out while it is null, and the timer group is left out while it has no
        // timers.
        return listOfNotNull<PageInfo>(headerUiModel)
            .plus(
                listOfNotNull<PageInfo>(
                    if (!timerContainerUiModel.hasNoTimers()) timerContainerUiModel
                    else null))
            .plus(tiles)
            .sortedWith(compareBy { it.pageType.ordinal })
    }

    /**
     * Two models are equal when their ids match and their merged, sorted item lists compare equal
     * element by element through isCollectionEqual.
     */
    override fun isTracked(other: Any): Boolean {
        return other is HomeScreenModel
                && this.id == other.id
                && getItems().isCollectionEqual(other.getItems())
    }
}
