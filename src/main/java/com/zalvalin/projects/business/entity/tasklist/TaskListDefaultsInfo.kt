/*
 * Holds the values given to new tasks in a task list, and derives default start and due dates by
 * adding day offsets to a reference date. Dates are computed first and then formatted as local
 * basic ISO 8601 strings. A null offset gives null at every step.
 */
package com.zalvalin.projects.business.entity.tasklist

import androidx.annotation.Keep
import app.dates.addCalendarField
import app.time2.Iso8601Dates
import java.util.Calendar
import java.util.Date

@Keep
data class TaskListDefaultsInfo(
		val taskListId: Long,
		val columnId: Long?,
		val description: String?,
		val priority: String?,
		val isPrivate: Boolean,
		val estimatedMinutes: Int?,
		val startDateOffset: Int?,
		val dueDateOffset: Int?,
		val assigneeIds: List<Long>,
		val privacyPeopleIds: List<Long>,
		val followerIds: List<Long>,
		val commentFollowerIds: List<Long>,
		val tagIds: List<Long>)
{
	@Volatile
	var remindersInfo: List<TaskListDefaultReminderInfo> = emptyList()

	// region Helpers
	private fun Date.applyDaysOffsetOrNull(offset: Int?): Date? = offset?.let { this.addCalendarField(Calendar.DAY_OF_YEAR, it) }
	private fun Date?.toLocalFormattedDate(): String? = this?.let { date -> Iso8601Dates.formatBasicDateLocal(date) }
	// endregion Helpers

	// region Getters
	fun getDefaultDueDate(currentDate: Date = Date()): Date? = currentDate.applyDaysOffsetOrNull(dueDateOffset)
	fun getDefaultStartDate(currentDate: Date = Date()): Date? = currentDate.applyDaysOffsetOrNull(startDateOffset)
	fun getDueDateString(currentDate: Date = Date()): String? = getDefaultDueDate(currentDate).toLocalFormattedDate()
	fun getStartDateString(currentDate: Date = Date()): String? = getDefaultStartDate(currentDate).toLocalFormattedDate()
	// endregion Getters
}
