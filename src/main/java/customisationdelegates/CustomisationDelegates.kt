/*
 * Three row adapters for the sheet's typed list, one per row model: tile rows, container rows and
 * the empty-group placeholder. Each one inflates its layout, gives the row a stable id taken from
 * its model, and binds the model by casting itemView to its Compose-backed view, so each layout's
 * root must be that view's class. The tile and container adapters forward toggles and moves, with
 * the row's id, to the callbacks given at construction.
 */
package customisationdelegates

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.globalhome.components.GlobalHomeContainerComposeView
import com.zalvalin.projects.core.globalhome.components.GlobalHomeCustomisationEmptyStateView
import com.zalvalin.projects.core.globalhome.components.GlobalHomeNavigationComposeView
import customisationitems.CustomisationItem
import customisationmodels.CustomisationPlaceholder
import customisationmodels.CustomisationSection

/**
 * Binds a navigation tile's row: a tap on it asks to show or hide the tile (with the row's
 * enabled state), a move of the row ends a drag at its new position.
 */
class CustomisationItemDelegate(
    private val onActiveStateChange: (Long, Boolean, Boolean) -> Unit,
    private val onDragEnded: (Long, Int) -> Unit,
) : AbstractModelAdapter<CustomisationItem, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.global_home_customisation_item

    /**
     * The id is the stored home item's id, which the presenter puts into the ui model.
     */
    override fun getItemId(model: CustomisationItem): Long = model.uiModel.id

    /**
     * The row's enabled flag is passed along with the new state, so the receiver can ignore
     * toggles from rows that cannot change.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, model: CustomisationItem, position: Int, isLastItem: Boolean) {
        (viewHolder.itemView as GlobalHomeNavigationComposeView).update(model.uiModel) { isActive, isEnabled ->
            onActiveStateChange(model.uiModel.id, isActive, isEnabled)
        }
    }

    /**
     * The position from the adapter's move handling is forwarded unchanged as the tile's new
     * index.
     */
    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int, model: CustomisationItem) {
        onDragEnded(model.uiModel.id, position)
    }
}

/**
 * Binds a container's row, as [CustomisationItemDelegate] binds a tile's.
 */
class CustomisationSectionDelegate(
    private val onActiveStateChange: (Long, Boolean, Boolean) -> Unit,
    private val onDragEnded: (Long, Int) -> Unit,
) : AbstractModelAdapter<CustomisationSection, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.global_home_customisation_section

    override fun getItemId(model: CustomisationSection): Long = model.uiModel.id

    /**
     * The update and its callback have the same shape as a tile row's.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, model: CustomisationSection, position: Int, isLastItem: Boolean) {
        (viewHolder.itemView as GlobalHomeContainerComposeView).update(model.uiModel) { isActive, isEnabled ->
            onActiveStateChange(model.uiModel.id, isActive, isEnabled)
        }
    }

    /**
     * Container rows report moves too, so onDragEnded can receive a container's id.
     */
    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int, model: CustomisationSection) {
        onDragEnded(model.uiModel.id, position)
    }
}

/**
 * Binds the message of a group that has no rows.
 */
class CustomisationPlaceholderDelegate : AbstractModelAdapter<CustomisationPlaceholder, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.global_home_customisation_placeholder

    /**
     * The id comes from the message resource, so two placeholders with the same message would
     * share an id; the presenter adds at most one.
     */
    override fun getItemId(model: CustomisationPlaceholder): Long = model.uiModel.messageRes.toLong()

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, model: CustomisationPlaceholder, position: Int, isLastItem: Boolean) {
        (viewHolder.itemView as GlobalHomeCustomisationEmptyStateView).uiModel = model.uiModel
    }
}
