package binder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

/**
 * Binds the list rows of one item class that a composable draws: [content] draws an item's row,
 * recomposed whenever [key] of the bound item changes.
 */
class ComposableBinder<T : Any>(
    private val content: @Composable (T) -> Unit,
    private val key: (T) -> Any
) : SwipeableItemAdapter<T, ItemViewHolder<T>>() {

    override fun getLayoutRes(): Int = R.layout.composable_row

    override fun createViewHolder(itemView: View): ItemViewHolder<T> = object : ItemViewHolder<T>(itemView) {
        override fun bind(item: T) {
            (itemView as ComposeView).setContent {
                androidx.compose.runtime.key(key(item)) { content(item) }
            }
        }
    }
}
