/*
 * Holds the picked ids in the order they were added. An id is only added when it is not disabled
 * and the allow list is empty or contains it; removal always works.
 */
package com.zalvalin.projects.core.editor.base

import android.annotation.SuppressLint

@SuppressLint("UseSparseArrays")
class SelectionSet {
  private val allowedIds: MutableSet<Long> = HashSet()
  private val selectedIds: MutableSet<Long> = LinkedHashSet<Long>()
  private val disabledIds: Set<Long> = HashSet()

  fun clearSelection() {
    selectedIds.clear()
  }

  fun size(): Int {
    return getSelectedIds().size
  }

  fun getSelectedIds(): Set<Long> {
    return selectedIds
  }

  fun isAllowed(id: Long?): Boolean {
    // An empty allow list lets every id through.
    return allowedIds.isEmpty() || allowedIds.contains(id)
  }

  fun isDisabled(id: Long?): Boolean {
    return disabledIds.contains(id)
  }

  fun isSelected(id: Long): Boolean {
    return selectedIds.contains(id)
  }

  fun setSelected(id: Long, isSelected: Boolean) {
    if (!isSelected) {
      selectedIds.remove(id)
    } else if (!isDisabled(id) && isAllowed(id)) {
      selectedIds.add(id)
    }
  }

  /**
   * Replaces the whole selection with the selectable ids, keeping their order; duplicates
   * collapse.
   */
  fun retainSelectable(items: Collection<Long>) {
    // don't allow disabled values to be saved
    val selectable: MutableList<Long> = ArrayList(items.size)
    for (selectedId in items) {
      if (!isDisabled(selectedId) && isAllowed(selectedId)) {
        selectable.add(selectedId)
      }
    }
    selectedIds.clear()
    selectedIds.addAll(selectable)
  }

  /**
   * Returns the resulting state, so toggling an unselectable id reports false.
   */
  fun toggleSelected(id: Long): Boolean {
    setSelected(id, !isSelected(id))
    return isSelected(id)
  }
}
