package com.zalvalin.projects.core.common.pagination.view.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.grouped.GroupedFilterAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

/**
 * The list adapter of the paged screens: filtered by the search field's text (through the screen's
 * text filter presenter once the search view is bound, by each item's type adapter otherwise), with
 * the next page's LoadingPlaceholder shown as a progress row; item groups (sections) are shown as their header
 * row followed by their items, and section titles (TitledItem, TextItem) as section rows.
 */
open class PaginatedTextFilterView(
    inflater: LayoutInflater,
    recyclerView: RecyclerView
) : GroupedFilterAdapter(inflater, recyclerView) {

    init {
        registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
    }
}
