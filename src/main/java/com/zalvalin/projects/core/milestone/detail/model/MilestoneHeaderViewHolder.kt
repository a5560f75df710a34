/*
 * Binds a MilestoneHeaderUiModel to the header row. It looks up the badge, due-date and subtitle
 * views once, and on each bind fills the badge and date text and copies the enabled flag onto
 * both.
 */
package com.zalvalin.projects.core.milestone.detail.model

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.datebadge.DateBadgeView
import com.zalvalin.projects.core.util.findView
import app.ui.util.setVisibleState

class MilestoneHeaderViewHolder(itemView : View, clickListener: (View) -> Unit) : ItemViewHolder<MilestoneHeaderUiModel>(itemView) {

	private val dateBadgeView = findView<DateBadgeView>(R.id.milestoneDateBadge)
	private val dueDateView = findView<TextView>(R.id.milestoneDateText)
	private val subtitleView = findView<TextView>(R.id.milestoneHeaderSubtitle)

	/**
	 * The date text and the badge send taps to the same callback.
	 */
	init {
		dueDateView.setOnClickListener(ClickListenerAdapter(clickListener))
		dateBadgeView.setOnClickListener(ClickListenerAdapter(clickListener))
	}

	override fun bind(uiModel: MilestoneHeaderUiModel) {

		dateBadgeView.setData(uiModel.createDateBadge(itemView.context))
		dueDateView.text = uiModel.getDueDateText()

		val enabled = uiModel.isEnabled()
		dueDateView.isEnabled = enabled
		dateBadgeView.isEnabled = enabled

		// The subtitle is hidden on every bind, and nothing in this holder ever shows it.
		subtitleView.setVisibleState(false)

	}

}
