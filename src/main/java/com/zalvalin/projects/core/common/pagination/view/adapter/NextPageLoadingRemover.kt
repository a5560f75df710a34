package com.zalvalin.projects.core.common.pagination.view.adapter

import androidx.recyclerview.widget.RecyclerView
import app.observable.Identifiable
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.common.view.adapter.FilterableListController

/**
 * The data set delegate of the paginated screens: when the presenter reloads a page it hands the
 * id of the next page's loading row, which is taken out of the list until the page comes back.
 */
open class NextPageLoadingRemover(
    getDataAdapter: () -> RecyclerView.Adapter<*>?
) : FilterableListController(getDataAdapter) {

    fun onIdSelected(id: Long) {
        val adapter = getDataAdapter() as? TypedRecyclerAdapter ?: return
        for (position in 0 until adapter.itemCount) {
            if ((adapter.getItem(position) as? Identifiable)?.id == id) {
                adapter.removeItem(position)
                return
            }
        }
    }
}
