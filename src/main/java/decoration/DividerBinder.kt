package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.android.recyclerview.DividerItemDecoration

/**
 * The divider between a vertical list's rows: the theme's list divider, made from the list's
 * context when first drawn.
 */
class DividerBinder : RecyclerView.ItemDecoration() {

    private var divider: DividerItemDecoration? = null

    private fun divider(parent: RecyclerView) =
        divider ?: DividerItemDecoration(parent.context, RecyclerView.VERTICAL).also { divider = it }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        divider(parent).onDraw(canvas, parent, state)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        divider(parent).getItemOffsets(outRect, view, parent, state)
}
