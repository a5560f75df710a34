/*
 * Shows a DatesUiModel as a first date, a separator and a second date, inflated from task_dates.
 * The view starts hidden. bind fills both texts, shows each child only when its text is non-empty,
 * and hides the whole view when both are empty. It then either wires click handling to the given
 * OnDateClickListener or strips it. drawableColor tints only the first date view.
 */
package com.zalvalin.projects.core.common.view.task

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.addPadding
import com.zalvalin.projects.core.util.addTouchFeedbackToBackgroundDrawable
import com.zalvalin.projects.core.util.setDrawableColor

class TaskDatesView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

	private val firstDateView: TextView
	private val separatorView: TextView
	private val secondDateView: TextView

	var drawableColor: Int = 0
		set(value) {
			field = value
			firstDateView.setDrawableColor(value)
		}

	init {
		inflate(context, R.layout.task_dates, this)

		firstDateView = findViewById(R.id.first_date)
		separatorView = findViewById(R.id.separator)
		secondDateView = findViewById(R.id.second_date)

		// The vertical padding moves onto the date views so their touch area fills the height
		firstDateView.addPadding(0, paddingTop, 0, paddingBottom)
		secondDateView.addPadding(0, paddingTop, 0, paddingBottom)
		// The container's vertical padding is cleared after being copied to the children; without
		// this the padding would be applied twice.
		setPadding(paddingLeft, 0, paddingRight, 0)

		firstDateView.addTouchFeedbackToBackgroundDrawable()
		secondDateView.addTouchFeedbackToBackgroundDrawable()

		setVisibleState(false)
	}

	fun bind(
		datesUiModel: DatesUiModel,
		onDateClickListener: OnDateClickListener? = null
	) {
		firstDateView.text = datesUiModel.getDateRangeText(resources)
		secondDateView.text = datesUiModel.secondDateText

		val hasStartDate = datesUiModel.hasFirstDateText(resources)
		val hasEndDate = datesUiModel.hasSecondDateText()
		// hasStartDate is true whenever the first text is non-empty, which includes end-only or
		// fallback text. The separator follows the second date, so it only appears when there is
		// something after it.
		firstDateView setVisibleState hasStartDate
		separatorView setVisibleState hasEndDate
		secondDateView setVisibleState hasEndDate
		this setVisibleState (hasStartDate || hasEndDate)

		bindClickListeners(datesUiModel, onDateClickListener)
	}

	private fun bindClickListeners(
		datesUiModel: DatesUiModel,
		onDateClickListener: OnDateClickListener?
	) {
		// Without a listener, the click handlers, clickability and backgrounds set by an earlier
		// bind are removed, so a later bind without a listener leaves no stale handlers.
		if (onDateClickListener != null) {
			firstDateView.setOnClickListener(DateClickListener(datesUiModel, onDateClickListener))
			firstDateView.isClickable = true
			firstDateView.setBackgroundResource(R.drawable.date_background)
			secondDateView.setOnClickListener(SecondDateClickListener(onDateClickListener))
			secondDateView.isClickable = true
			secondDateView.setBackgroundResource(R.drawable.date_background)
		} else {
			firstDateView.setOnClickListener(null)
			firstDateView.isClickable = false
			firstDateView.background = null
			secondDateView.setOnClickListener(null)
			secondDateView.isClickable = false
			secondDateView.background = null
		}
	}

	interface OnDateClickListener {

		fun onSelectDate()

		fun onClearDate()
	}

	/**
	 * This reads startDate from the model given at bind time. For an end-only model, startDate is
	 * null, so a tap calls onSelectDate.
	 */
	private class DateClickListener(
		private val datesUiModel: DatesUiModel,
		private val listener: OnDateClickListener
	) : View.OnClickListener {

		override fun onClick(view: View) {
			if (datesUiModel.startDate != null) {
				listener.onClearDate()
			} else {
				listener.onSelectDate()
			}
		}
	}

	/**
	 * Tapping the second date always asks for a selection and never clears.
	 */
	private class SecondDateClickListener(
		private val listener: OnDateClickListener
	) : View.OnClickListener {

		override fun onClick(view: View) {
			listener.onSelectDate()
		}
	}
}
