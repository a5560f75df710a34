package compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.R

/**
 * A list row drawn by a composable: the row is a [ComposeView] whose content is [content] of the
 * bound item. [key] gives what identifies the item, so its row keeps a stable id.
 */
class ComposableMapper<Model : Any, Key : Any>(
    private val content: @Composable (Model) -> Unit,
    private val key: (Model) -> Key
) : AbstractModelAdapter<Model, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_composable

    override fun getItemId(model: Model): Long = key(model).hashCode().toLong()

    override fun bindItem(holder: RecyclerView.ViewHolder, model: Model, position: Int, isLastItem: Boolean) {
        (holder.itemView as ComposeView).setContent { content(model) }
    }
}
