/*
 * Holds one default reminder of a task list and turns it into a concrete reminder time based on a
 * task's due date.
 */
package com.zalvalin.projects.business.entity.tasklist

import androidx.annotation.Keep
import app.dates.addCalendarField
import app.dates.withHoursAndMinutes
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import java.util.Calendar
import java.util.Date

@Keep
data class TaskListDefaultReminderInfo(
		override val id: Long,
		val userId: Long,
		val taskListId: Long,
		val createdByUserId: Long,
		val createdDateTime: String,
		val startTimeHours: Int,
		val startTimeMinutes: Int,
		val isRelative: Boolean,
		val relativeDaysOffset: Int,
		val note: String?,
		val type: String) : BusinessIdEntity(id)
{
	/**
	 * Shifts dueDate by relativeDaysOffset days and then sets the clock time: an offset of -1 with
	 * 9:30 on a due date of the 10th gives the 9th at 9:30.
	 */
	fun getReminderDate(dueDate: Date): Date
	{
		val reminderDate = dueDate
				.addCalendarField(Calendar.DAY_OF_YEAR, relativeDaysOffset)
				.withHoursAndMinutes(startTimeHours, startTimeMinutes)

		return reminderDate
	}
}
