/*
 * Base display model for a single reaction. Its observable id is the hash of the type string, and
 * isTracked compares all five constructor values.
 */
package com.zalvalin.projects.core.reaction

import app.observable.ObservableModel

abstract class ReactionUiModel(
  val ownerId: Long,
  val type: String,
  val labelEmoji: String,
  val count: Int,
  val selected: Boolean
) : ObservableModel(type.hashCode().toLong()) {

  /**
   * This is computed once, so a count of 0 or below gives false.
   */
  val hasCount: Boolean = count > 0

  val highlighted: Boolean = selected

  override fun isTracked(other: Any): Boolean {
    return other is ReactionUiModel &&
      ownerId == other.ownerId &&
      type == other.type &&
      labelEmoji == other.labelEmoji &&
      count == other.count &&
      selected == other.selected
  }

}
