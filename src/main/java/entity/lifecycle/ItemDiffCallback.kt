/*
 * Diff rules for list items: two TextItems are the same item, with the same contents, exactly when
 * their text matches. A TextItem never matches a ManagedState in either direction, and every other
 * pair falls back to DiffCallback.
 */
package entity.lifecycle

import app.ui.list.TextItem

internal open class ItemDiffCallback : DiffCallback() {

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    return when {
      oldItem is TextItem && newItem is TextItem -> oldItem.text == newItem.text
      oldItem is TextItem && newItem is ManagedState -> false
      oldItem is ManagedState && newItem is TextItem -> false
      else -> super.areItemsTheSame(oldItem, newItem)
    }
  }

  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
    return when {
      oldItem is TextItem && newItem is TextItem -> oldItem.text == newItem.text
      oldItem is TextItem && newItem is ManagedState -> false
      oldItem is ManagedState && newItem is TextItem -> false
      else -> super.areContentsTheSame(oldItem, newItem)
    }
  }
}
