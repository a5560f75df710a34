package listadapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ModelAdapter
import app.ui.adapter.base.TypedRecyclerAdapter

/** The rows of a sign-up picker: a header and the choices, each drawn by the binder of its class. */
class PickerAdapter(layoutInflater: LayoutInflater) : TypedRecyclerAdapter(layoutInflater) {

    private var divider: RecyclerView.ItemDecoration? = null

    fun <T> registerBinder(type: Class<out T>, binder: ModelAdapter<out T, *>) = registerTypeAdapter(type, binder)

    /** The line drawn between the rows, once the list shows this adapter. */
    fun setDividerBinder(binder: RecyclerView.ItemDecoration) {
        divider = binder
    }

    fun getPosition(item: Any): Int = indexOf(item)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        divider?.let(recyclerView::addItemDecoration)
    }
}
