/*
 * Turns an optional start date, an optional end date and an optional fallback string resource into
 * the two text pieces of a date chip. getDateRangeText gives the first piece and secondDateText
 * gives the second, which exists only when both dates are set. The has- methods report whether
 * each piece is non-empty. isTracked matches only when the id, both dates and the fallback
 * resource are equal.
 */
package com.zalvalin.projects.core.common.view.task

import android.content.res.Resources
import app.concurrent.threadLocalProperty
import app.observable.ObservableModel
import com.zalvalin.projects.core.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatesUiModel(
	locale: Locale,
	id: Long,
	val startDate: Date?,
	private val endDate: Date?,
	private val emptyTextRes: Int = 0
) : ObservableModel(id) {

	/**
	 * SimpleDateFormat is not thread-safe, so it is built through threadLocalProperty rather than
	 * shared directly.
	 */
	private val dateFormatter: DateFormat by threadLocalProperty { SimpleDateFormat("MMM d", locale) }

	override fun isTracked(other: Any): Boolean {
		return other is DatesUiModel && id == other.id &&
				startDate == other.startDate && endDate == other.endDate &&
				emptyTextRes == other.emptyTextRes
	}

	// With both dates set, only the start date is shown here; the end date goes to secondDateText
	fun getDateRangeText(resources: Resources): String? {
		return when {
			startDate != null && endDate != null -> formatDate(startDate)
			startDate != null -> resources.getString(R.string.task_dates_start_only_format, formatDate(startDate))
			endDate != null -> resources.getString(R.string.task_dates_end_only_format, formatDate(endDate))
			// A value of 0 means there is no fallback text, since 0 is never a valid Android
			// resource id.
			emptyTextRes != 0 -> resources.getString(emptyTextRes)
			else -> null
		}
	}

	val secondDateText: String?
		get() = if (startDate != null && endDate != null) {
			formatDate(endDate)
		} else null

	/**
	 * This builds the whole string again, and it is false only when there is neither a date nor a
	 * fallback.
	 */
	fun hasFirstDateText(resources: Resources): Boolean {
		return !getDateRangeText(resources).isNullOrEmpty()
	}

	fun hasSecondDateText(): Boolean {
		return !secondDateText.isNullOrEmpty()
	}

	private fun formatDate(date: Date): String {
		return dateFormatter.format(date)
	}
}
