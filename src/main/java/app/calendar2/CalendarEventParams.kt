/*
 * Carries paging, a time zone, a date text and a user id, and derives two Date values from the
 * text and the zone when they are first read. Equality, hashing and the text form cover only the
 * five constructor values; the derived dates follow from eventsDate and timeZone, which are
 * compared.
 */
package app.calendar2

import app.cache.key2.PageKey
import app.dates.CalendarDates
import app.time2.Iso8601Dates
import java.util.Date
import java.util.TimeZone

class CalendarEventParams(
	val page: Int,
	val pageSize: Int,
	val timeZone: TimeZone,
	val eventsDate: String,
	@get:JvmName("getUserId")
	val userId: Long
) : PageKey(
	page,
	pageSize
) {
	/**
	 * Each lazy value is computed once per instance, and its delegate field is marked transient so
	 * serializers that honour that modifier skip it.
	 */
	@delegate:Transient val firstDate: Date? by lazy { CalendarDates.parseUtcInZone(eventsDate, timeZone) }
	@delegate:Transient val secondDate: Date? by lazy { CalendarDates.parseInZone(eventsDate, timeZone) }

	/**
	 * These getters format again on every call, and they return null whenever the matching date is
	 * null.
	 */
	val secondDateText: String? get() = secondDate?.let { Iso8601Dates.formatCompact(it) }
	val firstDateText: String? get() = firstDate?.let { Iso8601Dates.formatCompact(it) }

	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			if (other !is CalendarEventParams) return false

			if (page != other.page) return false
			if (pageSize != other.pageSize) return false
			if (timeZone != other.timeZone) return false
			if (eventsDate != other.eventsDate) return false
			if (userId != other.userId) return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = page
		result = 31 * result + pageSize
		result = 31 * result + timeZone.hashCode()
		result = 31 * result + eventsDate.hashCode()
		result = 31 * result + userId.hashCode()
		return result
	}

	override fun toString(): String {
		return ""
			.plus("CalendarEventParams")
			.plus("(")
			.plus("page=").plus(page)
			.plus(", pageSize=").plus(pageSize)
			.plus(", timeZone=").plus(timeZone)
			.plus(", eventsDate=").plus(eventsDate)
			.plus(", userId=").plus(userId)
			.plus(")")
	}
}
