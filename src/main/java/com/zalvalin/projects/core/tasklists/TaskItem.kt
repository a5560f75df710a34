/*
 * Observable row model for one task in an editable list. Setting isLast recomputes the divider and
 * delete button visibility: both are INVISIBLE for the last row and VISIBLE otherwise. isTracked
 * compares id, title, isLast and takeFocus, but not the two derived visibilities.
 */
package com.zalvalin.projects.core.tasklists

import android.view.View
import app.observable.ObservableModel

class TaskItem(
    id: Long,
    title: CharSequence,
    isLast: Boolean,
    takeFocus : Boolean
) : ObservableModel(id) {

  var title: CharSequence by createSingleProperty(title)

  /**
   * For example, assigning true sets both dividerVisibility and deleteButtonVisibility to
   * View.INVISIBLE.
   */
  var isLast: Boolean by createSingleProperty(isLast) {
    dividerVisibility = computeDividerVisibility(it)
    deleteButtonVisibility = computeDeleteButtonVisibility(it)
  }
  private fun computeDeleteButtonVisibility(it: Boolean): Int {
    return if (it) { View.INVISIBLE } else { View.VISIBLE }
  }

  private fun computeDividerVisibility(it: Boolean): Int {
    return if (it) { View.INVISIBLE } else { View.VISIBLE }
  }

  /**
   * Seeded from the constructor's isLast value, so a new item starts with visibilities that match
   * its flag.
   */
  var dividerVisibility:Int by createSingleProperty(computeDividerVisibility(isLast))
  var deleteButtonVisibility:Int by createSingleProperty(computeDeleteButtonVisibility(isLast))
  var takeFocus : Boolean by createSingleProperty(takeFocus)

  override fun isTracked(other: Any): Boolean {
    return other is TaskItem &&
        this.id == other.id &&
        this.title == other.title &&
        this.isLast == other.isLast &&
        this.takeFocus == other.takeFocus
  }

}
