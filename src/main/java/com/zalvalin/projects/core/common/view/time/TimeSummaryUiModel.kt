/*
 * Adds up the minutes of the given time logs, split by isBillable, and derives a billable
 * percentage. It formats each total through DateUtils with the stored locale. The id is fixed at
 * -2001, and isTracked compares only the logs and the locale, since every derived value follows
 * from them.
 */
package com.zalvalin.projects.core.common.view.time

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.util.DateUtils
import java.util.Locale

class TimeSummaryUiModel(
	private val timeLogs: List<TimeLogUiModel>,
	private val locale: Locale
) : ObservableModel(-2001L) {

	private val billableDuration = timeLogs.filter { it.isBillable }.map { it.durationMinutes }.sum()
	private val unbillableDuration = timeLogs.filter { !it.isBillable }.map { it.durationMinutes }.sum()
	private val totalDuration = unbillableDuration + billableDuration

	private val hasNoLogs = totalDuration == 0L

	/**
	 * Integer division truncates. For example, 90 billable and 30 unbillable minutes give 9000 /
	 * 120 = 75. With no minutes, both values are 0, which avoids dividing by zero.
	 */
	val ratio = if (hasNoLogs) 0 else (billableDuration * 100 / totalDuration).toInt()
	val ratioMax = if (hasNoLogs) 0 else 100

	override fun isTracked(other: Any): Boolean {
		return other is TimeSummaryUiModel &&
			timeLogs isCollectionEqual other.timeLogs &&
			locale == other.locale
	}

	fun formatBillableDuration(format: String): String {
		return DateUtils.formatHoursMinutesLocalized(billableDuration, format, locale)
	}

	fun formatTotalDuration(format: String): String {
		return DateUtils.formatHoursMinutesLocalized(totalDuration, format, locale)
	}

	fun formatUnbillableDuration(format: String): String {
		return DateUtils.formatHoursMinutesLocalized(unbillableDuration, format, locale)
	}
}
