package com.zalvalin.projects.core.common.pagination.view.adapter

import android.view.LayoutInflater
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

/**
 * A typed list adapter for paged lists: the LoadingPlaceholder row of the next page shows as a
 * progress row, beside the item types the screen registers.
 */
open class PaginatedRecyclerAdapter(layoutInflater: LayoutInflater) : TypedRecyclerAdapter(layoutInflater) {

    init {
        registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
    }
}
