package com.zalvalin.projects.core.callback.state

import android.content.res.Resources
import app.observable.Identifiable
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.callback.state.CollapseState.COLLAPSED
import com.zalvalin.projects.core.callback.state.CollapseState.EXPANDED
import com.zalvalin.projects.core.callback.state.CollapseState.NO_COLLAPSE

/**
 * Manages toggling and the structure of a collapsible section.
 *
 * @param id ID of the model
 * @param titleId string ID for the section's title
 * @param isCollapsible whether the section can be collapsed
 * @param isCollapsedByDefault whether the section is collapsed by default
 * @param showCount whether the header shows the number of children
 * @param areMutationsLoggedWhenQuiet whether changes count before the model is bound
 */
abstract class CollapsibleUiModel(
    id: Long,
    private val titleId: Int,
    private val isCollapsible: Boolean = true,
    isCollapsedByDefault: Boolean = true,
    private val showCount: Boolean = false,
    areMutationsLoggedWhenQuiet: Boolean = false
) : ObservableModel(id), CollapsibleItem {

    /** The state of the collapsible section */
    private var collapsedState by createSingleProperty(EXPANDED)
    /**
     * Comparing children also compares the header row, which is rebuilt from the current state, so
     * toggling counts as a change.
     */
    override fun isTracked(other: Any) =
        other is CollapsibleUiModel &&
                isCollapsible == other.isCollapsible &&
                titleId == other.titleId &&
                collapsedState == other.collapsedState &&
                getItems().isCollectionEqual(other.getItems())

    /**
     * A non-collapsible section always starts expanded, whatever its default.
     */
    init {
        if (areMutationsLoggedWhenQuiet) disableAutoChange()
        collapsedState = when {
            !isCollapsible    -> EXPANDED
            isCollapsedByDefault -> COLLAPSED
            else -> EXPANDED
        }
    }
    /**
     * Creates the view model for the current item with the correct state.
     */
    protected open fun createRow(shouldCollapse: Boolean): Identifiable = CollapsibleListItem(
        id = id,
        titleId = titleId,
        collapsible = isCollapsible,
        itemCount = getChildCount(),
        showCounter = showCount,
        collapsed = shouldCollapse,
        customTitle = ::getTitle
    )

    /**
     * Rebuilt on every read: the header row comes first, followed by the current child items.
     */
    private val expandedItems: List<Identifiable>
        get() = listOf(createRow(false)) + getChildItems()

    private val collapsedItems: List<Identifiable>
        get() = listOf(createRow(true))

    /**
     * Recomputed on each access, so every read calls childItems or createRow again.
     */
    final override fun getItems(): List<Identifiable> = when {
            isExpanded ->  expandedItems
            else -> collapsedItems
        }

    /** Number of child items, can be overridden to count them without building [getChildItems] */
    open fun getChildCount(): Int = getChildItems().size

    protected open fun getChildItems(): List<Identifiable> = listOf()

    open fun getTitle(resources: Resources): CharSequence =
        resources.getString(titleId)

    open val isCollapsed: Boolean
        get() = when (collapsedState) {
            // NO_COLLAPSE counts as not collapsed.
            COLLAPSED              -> true
            EXPANDED, NO_COLLAPSE  -> false
        }

    /**
     * A non-collapsible section shows its children even if isCollapsed is overridden to return
     * true.
     */
    private val isExpanded: Boolean
        get() = !isCollapsible || !isCollapsed

    /** Whether the section has no children */
    fun hasNoChildren() = getChildCount() == 0
    /**
     * Open, unlike hasNoChildren. The header row takes its value from here.
     */
    open fun hasChildren() = getChildCount() > 0
    open fun hasSectionTitle() = false
    /**
     * Non-collapsible sections ignore toggles. Otherwise the state flips between COLLAPSED and
     * EXPANDED, and a NO_COLLAPSE state becomes COLLAPSED.
     */
    open fun toggle() {
        if (!isCollapsible) return

        collapsedState = if (isCollapsed) EXPANDED else COLLAPSED
    }
}
