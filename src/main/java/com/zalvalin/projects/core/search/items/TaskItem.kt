/*
 * Search result entry for a task that computes display values once at construction (styled name,
 * assignee text, date-presence flags, overdue flag) and formats dates lazily; isTracked compares
 * the raw inputs behind them.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.isCollectionEqual
import app.concurrent.threadLocalProperty
import app.dates.CalendarDates
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.util.getPeopleText
import com.zalvalin.projects.core.util.buildStyle
import com.zalvalin.projects.core.util.withStrikethrough
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaskItem(
        id: Long,
        projectId: Long = -1L,
        superTitle: CharSequence? = null,
        superSubtitle: CharSequence? = null,
        name: CharSequence,
        val startDate: Date?,
        val dueDate: Date?,
        assignees: List<PersonBaseModel>,
        val taskListName: String?,
        val isAllDay: Boolean,
        locale: Locale,
        resources: Resources
) : SearchItem(id, projectId, superTitle, superSubtitle, name, resources) {

	override val itemType = SearchResultType.TASK

	/**
	 * SimpleDateFormat is not thread-safe, so a per-thread instance is kept, formatting as
	 * abbreviated month and day in the given locale.
	 */
	private val monthFormatter: DateFormat by threadLocalProperty {
		SimpleDateFormat("MMM d", locale)
	}

	/**
	 * Stored so isTracked can compare assignee lists, which a bare constructor parameter would not
	 * allow.
	 */
	private val assignees = assignees

	val displayName: CharSequence = run {
		// With isAllDay the name gets a strikethrough style; otherwise it is used as given.
		if (isAllDay) {
			name.buildStyle().apply { withStrikethrough() }
		} else {
			name
		}
	}

	val assigneeText: CharSequence = assignees.getPeopleText(resources)
	/**
	 * At most one of these three flags is true; all are false when neither date is set.
	 */
	val hasStartAndDue = startDate != null && dueDate != null
	val hasStartOnly = startDate != null && dueDate == null
	val hasDueOnly = startDate == null && dueDate != null
	/**
	 * Due before today (a task due today is not overdue yet).
	 */
	val isOverdue: Boolean = dueDate != null && Date().let { now ->
		dueDate.before(now) && !CalendarDates.isSameDayDefault(dueDate, now)
	}

	/**
	 * Lazy, so no formatter is created until the text is read; null when the date is null.
	 */
	val startDateText: String? by lazy { startDate?.let(monthFormatter::format) }
	val dueDateText: String? by lazy { dueDate?.let(monthFormatter::format) }

	val isInTaskList: Boolean by lazy { displayText != null && taskListName != null }
	val isTaskListOnly: Boolean by lazy { displayText == null && taskListName != null }

	override fun isTracked(other: Any): Boolean {
		return other is TaskItem &&
		       super.isTracked(other) &&
		       displayName == other.displayName &&
		       startDate == other.startDate &&
		       dueDate == other.dueDate &&
		       assignees.isCollectionEqual(other.assignees) &&
		       taskListName == other.taskListName &&
		       isAllDay == other.isAllDay
	}
}
