/*
 * Binds a ReactionsUiModel onto a container whose children are ReactionCounterView instances,
 * matched to reactions by index. The container is hidden when no reaction has a count, and each
 * counter is hidden when its own count is zero. Each counter keeps its model in tag, so one shared
 * listener can forward any click to the callback.
 */
package com.zalvalin.projects.core.reaction

import android.view.View
import android.view.ViewGroup
import app.emoji.font.EmojiSource
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.util.ApiLevel
import com.zalvalin.ui.components.view.ReactionCounterView

class ReactionCountBinder(
  private val onReactionClick: ((ReactionUiModel) -> Unit)?,
  private val emojiTheme: EmojiSource
) {

  /**
   * The model comes from the clicked view's tag. When no callback was given, the click does
   * nothing.
   */
  private val clickListener = View.OnClickListener {
    onReactionClick?.let { onClick ->
      val model = it.tag as ReactionUiModel
      onClick(model)
    }
  }

  fun bind(containerView: ViewGroup, uiModel: ReactionsUiModel) {
    containerView.setVisibleState(!uiModel.hasNoCounts())
    // Child views are matched to the reactions by position.
    uiModel.reactions.forEachIndexed { index, reactionModel ->
      val reactionCounterView = containerView.getChildAt(index) as ReactionCounterView
      reactionCounterView.setCount(reactionModel.count)
      reactionCounterView.setHighlighted(reactionModel.highlighted)
      reactionCounterView.setLabelEmoji(reactionModel.labelEmoji)
      reactionCounterView.setVisibleState(reactionModel.hasCount)
      // Only on Marshmallow and lower is the emoji typeface set explicitly on the counter.
      if (ApiLevel.isMarshmallowOrLower()) {
        reactionCounterView.setEmojiTypeface(emojiTheme.typeface())
      }

      with (reactionCounterView) {
        tag = reactionModel
        setOnClickListener(clickListener)
      }
    }
  }
}
