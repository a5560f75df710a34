package com.zalvalin.projects.core.reaction.presenter

import android.annotation.SuppressLint
import com.zalvalin.projects.business.entity.reaction.ReactionTypes
import com.zalvalin.projects.business.entity.reaction.ReactionsCount
import com.zalvalin.projects.core.editor.base.PickerFragment
import com.zalvalin.projects.core.picker.result.SimplePickerItem
import com.zalvalin.projects.core.reaction.ReactionUiModelConverter
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.reaction.ReactionView
import com.zalvalin.projects.core.reaction.ReactionsScreen
import com.zalvalin.projects.core.common.reaction.picker.ReactionMenuPickerArguments
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerMenuResult
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerResult

class ReactionPickerPresenter(
  private val reactionsConverter: ReactionUiModelConverter
) : PickerFragment <ReactionsScreen, ReactionMenuPickerArguments>(), ReactionView {

  /**
   * The arguments are read on first access, not at construction.
   */
  private val selectedReactionProvider = lazy { arguments.selectedReaction }
  private val ownerIdProvider = lazy { arguments.reactionsOwnerId }

  private fun updateReactionsMenu(enabled: Boolean) {
    view.setLoading(enabled)
    if (enabled) {
      // Every type is shown with default counts, and only the one matching the passed
      // selectedReaction is highlighted.
      view.showReactions(ReactionTypes.reactionTypes.map {
        reactionsConverter.createReactionModel(it, ownerId, ReactionsCount.createDefault(), it == selectedReactionName)
      })
      view.showError(selectedReactionName)
    }
  }

  override fun createSelectionState(): ReactionPickerMenuResult {
    return ReactionPickerMenuResult(ownerId, 0)
  }

  override fun buildResultState(
    selectedIds: List<Long>,
    selectedModels: List<SimplePickerItem>
  ): ReactionPickerMenuResult {
    // Expects at least one selected id, since first() throws on an empty list. The Long id is
    // truncated to Int.
    return ReactionPickerMenuResult(ownerId, selectedIds.first().toInt())
  }

  @SuppressLint("MissingSuperCall")
  override fun attachView(view: ReactionsScreen) {
    super.attachView(view)
    // When reactions are disabled, no reaction models are shown.
    updateReactionsMenu(arguments.reactionsEnabled)
  }

  override fun showReaction(reaction: ReactionUiModel) {
    val restoredState = ReactionPickerResult(reaction.ownerId, reaction.selected, reaction.type)
    view.restoreState(restoredState, delay = 500)
  }

  private val selectedReactionName: String?
  get() = selectedReactionProvider.value

  private val ownerId: Long
  get() = ownerIdProvider.value
}
