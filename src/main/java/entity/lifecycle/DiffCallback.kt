package entity.lifecycle

import app.observable.Identifiable
import app.ui.adapter.base.ListDiffCallback

/**
 * Diff of a typed list's items: models with ids are the same item when class and id match, and
 * their contents are the same when the new model is not marked changed (a model changed in place
 * is both the old and the new item) and the old model tracks the new one; other items compare by
 * equals.
 */
open class DiffCallback : ListDiffCallback<Any>() {

    override fun isSameItem(oldItem: Any, newItem: Any): Boolean = areItemsTheSame(oldItem, newItem)

    override fun isSameContent(oldItem: Any, newItem: Any): Boolean = areContentsTheSame(oldItem, newItem)

    open fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is Identifiable && newItem is Identifiable ->
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        else -> oldItem == newItem
    }

    open fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is ManagedState && newItem is ManagedState -> !newItem.isEmpty() && oldItem.isTracked(newItem)
        else -> oldItem == newItem
    }
}
