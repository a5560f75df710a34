/*
 * Groups one owner's reaction models under an observable keyed by the owner id. Tracking compares
 * the reaction lists.
 */
package com.zalvalin.projects.core.reaction

import app.observable.ObservableModel
import app.observable.isCollectionEqual

class ReactionsUiModel(
  ownerId: Long,
  reactions: List<ReactionUiModel>
) : ObservableModel(ownerId) {

  val reactions by createCollectionModelProperty(reactions)

  override fun isTracked(other: Any): Boolean {
    return other is ReactionsUiModel &&
      reactions.isCollectionEqual(other.reactions)
  }

  /**
   * This is also true for an empty list.
   */
  fun hasNoCounts() = reactions.all { it.count <= 0}
}
