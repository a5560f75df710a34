/*
 * A summary card inflated from time_summary, with a title, three duration texts and a ratio bar.
 * The title comes from the TimeSummaryView styleable attributes, and the duration format string is
 * read once in init. bind copies the model's ratio values onto the bar and its three formatted
 * durations into the texts, so it can be called again whenever the model changes.
 */
package com.zalvalin.projects.core.common.view.time

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvalin.projects.core.R

class TimeSummaryView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

	private val titleView: TextView
	private val totalDurationView: TextView
	private val billableDurationView: TextView
	private val unbillableDurationView: TextView
	private val billableRatioBar: ProgressBar
	private val durationFormat: String

	init {
		inflate(context, R.layout.time_summary, this)

		titleView = findViewById(R.id.title)
		totalDurationView = findViewById(R.id.total_duration)
		billableDurationView = findViewById(R.id.billable_duration)
		unbillableDurationView = findViewById(R.id.unbillable_duration)
		billableRatioBar = findViewById(R.id.billable_ratio_bar)

		// The TypedArray is recycled right after the title is read, and it must not be used after
		// that.
		val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TimeSummaryView, 0, 0)
		titleView.text = array.getString(R.styleable.TimeSummaryView_title)
		array.recycle()
		durationFormat = context.getString(R.string.time_summary_component_duration_format)
	}

	fun bind(uiModel: TimeSummaryUiModel) {
		// Primary progress goes to ratioMax (100, or 0 with no logs) and secondary progress to the
		// billable percentage. For 75% billable, that gives 100 and 75; with no logs, both are 0.
		billableRatioBar.progress = uiModel.ratioMax
		billableRatioBar.secondaryProgress = uiModel.ratio
		totalDurationView.text = uiModel.formatTotalDuration(durationFormat)
		billableDurationView.text = uiModel.formatBillableDuration(durationFormat)
		unbillableDurationView.text = uiModel.formatUnbillableDuration(durationFormat)
	}
}
