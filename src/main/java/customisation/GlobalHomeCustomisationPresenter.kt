/*
 * Builds the home customisation sheet's rows from two lists of stored home items, containers and
 * navigation tiles. The lists are read on the io scheduler and assigned inside handler.post, on
 * the main thread. Each edit from a row (showing or hiding a tile, or dragging one) replaces the
 * tile list and rebuilds every row. rememberCustomisation writes both lists back on the io
 * scheduler.
 */
package customisation

import app.concurrent.MainHandler
import app.presenter.BasePresenter
import com.zalvalin.projects.business.entity.globalhome.ContainerItemType
import com.zalvalin.projects.business.entity.globalhome.GlobalHomeItem
import com.zalvalin.projects.business.entity.globalhome.NavigationItemType
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import customisationitems.CustomisationItem
import customisationmodels.CustomisationPlaceholder
import customisationmodels.CustomisationSection
import dividers.CustomisationDivider
import globalhome.GlobalHomeItemDao
import globalhome.itemsOrDefault
import io.reactivex.schedulers.Schedulers
import navigation.NavigationItemUiModel
import uimodel.ContainerUiModel
import uimodel.EmptyStateUiModel

/**
 * Lists home's containers (always shown) and tiles (shown or hidden, in their order) as stored,
 * or as home shows them by default; the user's changes are stored when the sheet closes.
 */
class GlobalHomeCustomisationPresenter(
    private val itemDao: GlobalHomeItemDao,
) : BasePresenter<GlobalHomeCustomisationView>() {

    private val handler = MainHandler()
    /**
     * Both lists stay empty until initialise's load is posted back; while containers is empty,
     * showItems shows nothing.
     */
    private var containers: List<GlobalHomeItem> = emptyList()
    private var navigationItems: List<GlobalHomeItem> = emptyList()

    override fun onInitComponents() {}

    /**
     * This runs when the view is ready and shows nothing until the load has filled containers.
     */
    override fun onInitViews() {
        showItems()
    }

    fun attachView(view: GlobalHomeCustomisationView) = onViewCreated(view)

    fun initialise(params: String) {
        Schedulers.io().scheduleDirect {
            // Both reads run on the io scheduler, off the main thread; only the assignments below
            // are posted back.
            val containers = itemDao.itemsOrDefault(CONTAINER)
            val navigationItems = itemDao.itemsOrDefault(NAVIGATION_ITEM)
            handler.post {
                this.containers = containers
                this.navigationItems = navigationItems
                showItems()
            }
        }
    }

    /**
     * A row that is not enabled keeps its state.
     */
    fun onItemActiveStateChange(id: Long, isActive: Boolean, isEnabled: Boolean) {
        // A disabled row reports its toggle, but nothing changes and the rows are not rebuilt.
        if (!isEnabled) return
        // Only navigationItems is searched, so a container id changes nothing and the rows are
        // rebuilt unchanged.
        navigationItems = navigationItems.map { if (it.id == id) it.copy(isActive = isActive) else it }
        showItems()
    }

    /**
     * Puts the tile [id] at [position] among the tiles.
     */
    fun onItemDragEnded(id: Long, position: Int) {
        // An id that matches no tile is ignored.
        val item = navigationItems.firstOrNull { it.id == id } ?: return
        // With tiles A, B, C (orders 0, 1, 2), dragging A to 2 removes it to give [B, C], inserts
        // it at 2 to give [B, C, A], and renumbers them 0, 1, 2. The position is clamped to
        // 0..size, so a drop out of range lands at an end.
        navigationItems = (navigationItems - item).toMutableList()
            .apply { add(position.coerceIn(0, size), item) }
            .mapIndexed { order, it -> it.copy(displayOrder = order) }
        showItems()
    }

    fun rememberCustomisation() {
        // Containers come first, then tiles, and both are saved as one list.
        val items = containers + navigationItems
        // Before the load finishes both lists are empty, so closing the sheet early writes
        // nothing.
        if (items.isEmpty()) return
        // The write runs on the io scheduler and is not awaited.
        Schedulers.io().scheduleDirect { itemDao.saveItems(items) }
    }

    private fun showItems() {
        if (containers.isEmpty()) return
        val rows = mutableListOf<Any>()
        // Container rows are always active and never enabled, so any toggle they report is dropped
        // by onItemActiveStateChange.
        containers.forEachIndexed { index, item ->
            val type = ContainerItemType.values().first { ContainerItemType.idForOrdinal(it.ordinal) == item.id }
            rows.add(CustomisationSection(ContainerUiModel(item.id, type.titleRes(), type.descriptionRes(),
                isActive = true, isEnabled = false, isFirst = index == 0, isLast = index == containers.lastIndex)))
        }
        // One divider, with a fixed id, separates the container rows from the tile rows.
        rows.add(CustomisationDivider(DIVIDER_ID))
        navigationItems.forEachIndexed { index, item ->
            val type = NavigationItemType.values().first { NavigationItemType.idForOrdinal(it.ordinal) == item.id }
            // isFirst and isLast mark the ends of the tile group by index: with three tiles, index
            // 0 is first and index 2 last.
            rows.add(CustomisationItem(NavigationItemUiModel(item.id, type.iconRes(), type.titleRes(), type.subtitleRes(),
                isActive = item.isActive, isEnabled = true, isFirst = index == 0, isLast = index == navigationItems.lastIndex)))
        }
        // The placeholder is added when no tile is active, which includes having no tiles at all.
        if (navigationItems.none { it.isActive }) {
            rows.add(CustomisationPlaceholder(EmptyStateUiModel(R.string.global_home_customisation_no_tiles)))
        }
        view?.setItems(rows)
    }

    private fun ContainerItemType.titleRes() = when (this) {
        ContainerItemType.TIMERS -> R.string.global_home_customisation_timers_title
        ContainerItemType.MY_DAY -> R.string.global_home_customisation_my_day_title
    }

    private fun ContainerItemType.descriptionRes() = when (this) {
        ContainerItemType.TIMERS -> R.string.global_home_customisation_timers_description
        ContainerItemType.MY_DAY -> R.string.global_home_customisation_my_day_description
    }

    private fun NavigationItemType.titleRes() = when (this) {
        NavigationItemType.ACTIVITY -> StringIds.activityTitle
        NavigationItemType.CALENDAR -> StringIds.calendarTitle
        NavigationItemType.PERSONAL_TASKS -> StringIds.personalTasksTitle
        NavigationItemType.STATUSES -> StringIds.statusesTitle
        NavigationItemType.PEOPLE -> R.string.global_home_people_title
        NavigationItemType.ALL_TASKS -> StringIds.allTasksTitle
    }

    private fun NavigationItemType.iconRes() = when (this) {
        NavigationItemType.ACTIVITY -> ResourceIds.activityIcon
        NavigationItemType.CALENDAR -> ResourceIds.calendarIcon
        NavigationItemType.PERSONAL_TASKS -> ResourceIds.personalTasksIcon
        NavigationItemType.STATUSES -> ResourceIds.statusesIcon
        NavigationItemType.PEOPLE -> R.drawable.ic_global_home_people
        NavigationItemType.ALL_TASKS -> ResourceIds.allTasksIcon
    }

    /**
     * Only ALL_TASKS has a subtitle; every other type gets 0, which is not a valid resource id.
     */
    private fun NavigationItemType.subtitleRes() =
        if (this == NavigationItemType.ALL_TASKS) StringIds.allTasksSubtitle else 0

    private companion object {
        /**
         * These keys select which item type itemsOrDefault reads.
         */
        const val CONTAINER = "container"
        const val NAVIGATION_ITEM = "navigation_item"
        const val DIVIDER_ID = 1L
    }
}
