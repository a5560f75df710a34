/*
 * Presenter for the reaction picker screen. On attach, it sets loading from the enabled flag. When
 * enabled, it shows one model per reaction type, with the type matching the selected reaction
 * highlighted. The owner id and the selected reaction are read lazily from pickerArguments.
 * Results pair the owner id with an int taken from the first selected id.
 */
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
   * The lazy read keeps pickerArguments from being touched at construction, and the value is
   * cached after the first access.
   */
  private val selectedReactionProvider = lazy { pickerArguments.selectedReaction }
  private val ownerIdProvider = lazy { pickerArguments.reactionsOwnerId }

  private fun updateReactionsMenu(enabled: Boolean) {
    requireView().setLoading(enabled)
    if (enabled) {
      requireView().showReactions(ReactionTypes.reactionTypes.map {
        // Counts come from ReactionsCount.empty, not from real data. A null selected name
        // highlights no type.
        reactionsConverter.createReactionModel(it, ownerId, ReactionsCount.empty, it == selectedReactionName)
      })
      requireView().showError(selectedReactionName)
    }
  }

  override fun createSelectionState(): ReactionPickerMenuResult {
    // The initial selection is 0 for this owner.
    return ReactionPickerMenuResult(ownerId, 0)
  }

  override fun buildResultState(
    selectedIds: List<Long>,
    selectedModels: List<SimplePickerItem>
  ): ReactionPickerMenuResult {
    // This throws NoSuchElementException on an empty list. For example, ids [3, 7] give the result
    // 3, and toInt keeps only the low 32 bits.
    return ReactionPickerMenuResult(ownerId, selectedIds.first().toInt())
  }

  @SuppressLint("MissingSuperCall")
  override fun attachView(view: ReactionsScreen) {
    super.attachView(view)
    updateReactionsMenu(pickerArguments.reactionsEnabled)
  }

  override fun showReaction(reaction: ReactionUiModel) {
    val restoredState = ReactionPickerResult(reaction.ownerId, reaction.selected, reaction.type)
    // The reaction's owner, selected flag and type are rebuilt into a result that the view
    // restores, with 500 passed unchanged.
    requireView().restoreState(restoredState, 500)
  }

  private val selectedReactionName: String?
  get() = selectedReactionProvider.value

  private val ownerId: Long
  get() = ownerIdProvider.value
}
