/*
 * Builds one tappable emoji item per reaction and keeps the items in a map keyed by reaction type.
 * setAvailableReactions clears the layout and rebuilds the map. Taps call
 * onReactionClickedListener with the tapped model. Setting selectedReaction re-applies backgrounds
 * from each model's highlighted flag.
 */
package com.zalvalin.projects.core.common.reaction.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.util.ApiLevel

class ReactionPickerLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
	
	val theme: Resources.Theme = context.theme
	
	/**
	 * Only setAvailableReactions assigns this, so setting selectedReaction before that call throws
	 * when this lateinit is read.
	 */
	private lateinit var reactionViews: Map<String, ReactionView>
	
	var selectedReaction: String? = null
		set(value) {
			field = value
			resetAllReactionViews()
			value?.let { id -> reactionViews[id]?.updateBackground() }
		}
	
	var emojiTheme: EmojiSource? = null
	
	var onReactionClickedListener: ((ReactionUiModel) -> Unit)? = null
	
	private fun createReactionViews(reactions: List<ReactionUiModel>): Map<String, ReactionView> {
		val layoutInflater = LayoutInflater.from(context)
		return mutableMapOf<String, ReactionView>().apply {
			reactions.forEach { reaction ->
				val id = reaction.type
				val emoji = reaction.labelEmoji
				
				val reactionItemView = layoutInflater
						.inflate(R.layout.view_reaction_picker_menu_item, this@ReactionPickerLayout, false)
				
				val emojiView = reactionItemView
						.findViewById<TextView>(R.id.reactions_menu_item_emoji_label)
						.apply {
							text = emoji
							// The emoji source's typeface is applied only when that API check
							// passes and emojiTheme is set. Changing emojiTheme later does not
							// affect items already built.
							if(ApiLevel.isMarshmallowOrLower()) emojiTheme?.let { setTypeface(it.typeface()) }
						}
				
				addView(reactionItemView)
				// With duplicate types, the later item replaces the earlier one in the map, but
				// both stay in the layout. The earlier one still responds to taps but no longer
				// gets background updates.
				this[id] = ReactionView(reaction, reactionItemView as ViewGroup, emojiView)
			}
		}
	}
	
	private fun resetAllReactionViews() {
		reactionViews.values.forEach { it.updateBackground() }
	}
	
	fun setAvailableReactions(reactions: List<ReactionUiModel>) {
		removeAllViews()
		reactionViews = createReactionViews(reactions)
	}
	
	private inner class ReactionView(
			val uiModel: ReactionUiModel,
			reactionContainerView: ViewGroup,
			private val emojiLabel: TextView
	) {
		
		fun updateBackground() {
			// The background follows the model's highlighted flag, not the value of
			// selectedReaction.
			if(uiModel.highlighted) {
				emojiLabel.setBackgroundResource(R.drawable.selected_reaction_circle_background)
			} else {
				emojiLabel.setBackgroundResource(R.drawable.selectable_reaction_item_background)
			}
		}
		
		init {
			reactionContainerView.setOnClickListener { onReactionClickedListener?.invoke(uiModel) }
		}
	}
}
