/*
 * UI model for the milestone header, holding the locale, the due date, an enabled flag and a date
 * badge. It formats the due date for display and builds the badge view data on demand. It counts
 * as empty when its badge is empty or the base check says so.
 */
package com.zalvalin.projects.core.milestone.detail.model

import android.content.Context
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge
import app.observable.isModelEqual
import app.concurrent.threadLocalProperty
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
* UI model for the milestone header
*/
class MilestoneHeaderUiModel(private val locale: Locale, private val dueDate: Date, private val enabled: Boolean, dateBadge: MilestoneDueBadge) : MilestoneItem(TaskDetailSection.HEADER) {

	val dateBadge by createModelProperty(dateBadge)
	/**
	 * SimpleDateFormat keeps mutable state, so it is held through threadLocalProperty. It prints
	 * the full weekday, month name, day and four-digit year in the header's locale, and reads the
	 * date in UTC rather than the device zone.
	 */
	private val dueDateFormat: DateFormat by threadLocalProperty { SimpleDateFormat("EEEE, MMMM d, yyyy", this.locale).apply { timeZone = TimeZone.getTimeZone("UTC") } }

	override fun isTracked(e: Any) = e is MilestoneHeaderUiModel
						&& super.isTracked(e)
						&& locale == e.locale
						&& dueDate == e.dueDate
						&& enabled == e.enabled
						&& dateBadge.isModelEqual(e.dateBadge)

	override fun isEmpty(): Boolean {
		val isEmpty = this.dateBadge.isEmpty()
		return super.isEmpty() || isEmpty
	}

	fun createDateBadge(context: Context) = dateBadge.createBadge(context)

	fun getDueDateText(): CharSequence = dueDateFormat.format(dueDate)

	/** @return true if the elements on this view should be enabled */
	fun isEnabled() = enabled

}
