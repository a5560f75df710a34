package multitype

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ModelAdapter
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.loading2.LoadingPlaceholder

/**
 * The typed list adapter of the list screens: rows by item class, a divider drawn between the rows
 * of [recyclerView], and, with pagination on, the next page's loading row. [layoutRes] is the row
 * layout that the screen's binders inflate.
 */
open class MultiTypeAdapter @JvmOverloads constructor(
    layoutInflater: LayoutInflater,
    private val recyclerView: RecyclerView,
    @LayoutRes val layoutRes: Int = 0
) : TypedRecyclerAdapter(layoutInflater) {

    private var divider: RecyclerView.ItemDecoration? = null

    fun <T> register(type: Class<out T>, adapter: ModelAdapter<out T, *>) = registerTypeAdapter(type, adapter)

    /**
     * Replaces the divider drawn between the rows.
     */
    fun setDividerBinder(binder: RecyclerView.ItemDecoration) {
        divider?.let(recyclerView::removeItemDecoration)
        recyclerView.addItemDecoration(binder)
        divider = binder
    }

    fun addDivider(binder: RecyclerView.ItemDecoration) = setDividerBinder(binder)

    /**
     * With pagination on, the [LoadingPlaceholder] a paged presenter appends shows as a progress row.
     */
    fun setPaginationEnabled(enabled: Boolean) {
        if (enabled) registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
    }

    /**
     * With it on, the list shows its own loading row in place of the screen's loading state.
     */
    fun setOverrideLoadStateEnabled(enabled: Boolean) = setPaginationEnabled(enabled)
}
