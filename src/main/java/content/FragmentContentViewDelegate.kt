package content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import dataset.DataSetView

/**
 * A sheet's content that is one list of rows of mixed types: the screen registers its row types
 * once the list's adapter exists, and the rows shown before the view exists are kept for it.
 */
open class FragmentContentViewDelegate : ContentViewDelegate, DataSetView {

    private var onRegisterTypeAdapters: (TypedRecyclerAdapter) -> Unit = {}
    private var adapter: TypedRecyclerAdapter? = null
    private var items: List<Any> = emptyList()
    private var list: RecyclerView? = null

    fun setOnRegisterTypeAdapters(onRegisterTypeAdapters: (TypedRecyclerAdapter) -> Unit) {
        this.onRegisterTypeAdapters = onRegisterTypeAdapters
    }

    override fun getLayoutRes(): Int = R.layout.global_home_customisation_sheet

    override fun getContainerViewId(): Int = R.id.customisationSheet

    override fun getContentLayoutRes(): Int = R.layout.global_home_customisation_sheet

    override fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater) {
        val list = container.findViewById<RecyclerView>(R.id.customisationList).also { this.list = it }
        adapter = TypedRecyclerAdapter(layoutInflater).also {
            onRegisterTypeAdapters(it)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = it
            it.setItems(items)
        }
    }

    override fun releaseContent() {
        adapter = null
        list = null
    }

    override fun setItems(items: List<Any>) {
        this.items = items
        adapter?.setItems(items)
    }

    override fun clearItems() = setItems(emptyList())

    override fun refreshItems() {
        adapter?.notifyDataSetChanged()
    }

    /** The account chooser's name for its rows. */
    fun showAccounts(items: List<Any>) = setItems(items)

    fun showContent() {
        list?.visibility = View.VISIBLE
    }

    fun hideContent() {
        list?.visibility = View.GONE
    }
}
