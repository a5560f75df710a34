package com.zalvalin.projects.core.detail.container

import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.TypeOrderComparator
import com.zalvalin.projects.core.callback.state.CollapsibleUiModel

open class DetailsContainer : CollapsibleUiModel(
    containerType,
    StringIds.detailsTitle,
    showCount = true,
    areMutationsLoggedWhenQuiet = true
) {

    /**
     * Built on first use and reused for every later sort.
     */
    private val lazyLoader: TypeOrderComparator by lazy {
        TypeOrderComparator()
    }

    /**
     * Volatile so other threads see the latest list. It is written separately from detailsByType.
     */
    @Volatile
    private var details = emptyList<DetailField>()

    /**
     *  A cached mapping from detail type to detail field.
     *
     *  IMPORTANT:
     *  Initialize this index at the same time as details.
     *  They should both be non-null on initialization.
     */
    @Volatile
    private var detailsByType = emptyMap<TaskSection, DetailField>()

    /**
     *  Build an index to look up value by detail type.
     */
    private fun indexByType(details: List<DetailField>) =
        details.associateBy { detail ->
            detail.type
        }

    /**
     * Null when no detail of that type has been set.
     */
    fun getDetail(detailType: TaskSection): DetailField? =
        detailsByType[detailType]

    protected open fun onDetailsChanged(oldValue: List<DetailField>, newValue: List<DetailField>) {
        logStats()
    }

    fun setDetails(value: List<DetailField>) {
        val oldValue = details
        // Stored sorted by type order. The index below is built from the input list. When two
        // fields share a type, associateBy keeps the last one.
        details = value.sortedWith(loader)
        // The input is compared with the previously stored sorted list, and the index is rebuilt
        // only when they differ.
        if (value != oldValue) {
            // This index must always be initialized if 'details' is initialized.
            detailsByType = indexByType(value)
        }
        onDetailsChanged(oldValue, value)
    }

    override fun hasChildren() = false

    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) && other is DetailsContainer && isCollectionEqual(details, other.details)
    }

    override fun getChildItems(): List<Identifiable> {
        return details
    }

    private val loader: TypeOrderComparator
        get() = lazyLoader

    companion object {
        val containerType: Long = TaskSection.DETAILS_CONTAINER.stableId()
    }

}
