/*
 * Extension helpers on java.util.Date that format, compare and shift instants, mostly by loading
 * the instant into a fresh Calendar, changing fields and reading the time back. Functions that
 * take a TimeZone read fields in that zone, while addCalendarField, withHoursAndMinutes and
 * roundToNextMinuteIncrement use the default zone. toLocalDate adds the zone's raw offset to the
 * milliseconds and toUtc subtracts it, and neither goes through a Calendar.
 */
package app.dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.copyTimeFromDate(
	otherDate: Date,
	timeZone: TimeZone
): Date {
	val otherDateValue = Calendar.getInstance(timeZone).also {
		it.time = otherDate
	}

	// The receiver's year, month and day in timeZone are kept and only the four time fields come
	// from otherDate, so 5 March 08:00 combined with 17:30:12.250 gives 5 March 17:30:12.250.
	return Calendar.getInstance(timeZone).also {
		it.time = this
		it[Calendar.HOUR_OF_DAY] = otherDateValue[Calendar.HOUR_OF_DAY]
		it[Calendar.MINUTE] = otherDateValue[Calendar.MINUTE]
		it[Calendar.SECOND] = otherDateValue[Calendar.SECOND]
		it[Calendar.MILLISECOND] = otherDateValue[Calendar.MILLISECOND]
	}.time
}

fun Date?.toIsoString(
	timeZone: TimeZone = UtcTimeZoneHolder.utcTimeZone
): String {
	if(this == null) return ""

	// A new formatter is built on each call because SimpleDateFormat holds mutable state. The
	// trailing Z is a literal, so timeZone changes the digits but never the suffix.
	val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
	simpleDateFormat.timeZone = timeZone
	return simpleDateFormat.format(this)
}

private fun createTimeFormat(): SimpleDateFormat {
	return SimpleDateFormat("HH:mm", Locale.US)
}

private fun Date.formatWith(dateFormat: DateFormat, timeZone: TimeZone): String {
	dateFormat.timeZone = timeZone
	return dateFormat.format(this)
}

fun Date.formatLocalDate(timeZone: TimeZone): String {
	return formatWith(createDateFormat(), timeZone)
}

fun Date.formatLocalTime(timeZone: TimeZone): String {
	return formatWith(createTimeFormat(), timeZone)
}

private fun createDateFormat(): SimpleDateFormat {
	return SimpleDateFormat("yyyyMMdd", Locale.US)
}

fun Date.isToday(now: Date = Date()): Boolean {
	return CalendarDates.isSameDayLocal(now, this)
}

fun Date.isYesterday(now: Date = Date()): Boolean {
	return CalendarDates.isPreviousDay(now, this)
}

fun Date.addCalendarField(
	field: Int,
	amount: Int
): Date {
	return Calendar.getInstance().also {
		it.time = this
		it.add(field, amount)
	}.time
}

fun Date.nextYear(): Date = addCalendarField(Calendar.YEAR, 1)

fun Date.previousYear(): Date = addCalendarField(Calendar.YEAR, -1)

fun Date.withHoursAndMinutes(
	hours: Int,
	minutes: Int
): Date {
	return Calendar.getInstance().also {
		it.time = this
		it.set(Calendar.HOUR_OF_DAY, hours)
		it.set(Calendar.MINUTE, minutes)
		it.set(Calendar.SECOND, 0)
		it.set(Calendar.MILLISECOND, 0)
	}.time
}

fun Date.roundToNextMinuteIncrement(
	minutesIncrement: Int
): Date {
	return Calendar.getInstance().also {
		it.time = this
		// minutesIncrement must be nonzero, and seconds and milliseconds are left as they are.
		// With an increment of 15, minute 07 leaves a remainder of 7, so 8 is added to reach
		// 10:15, while 10:30 leaves 0 and stays.
		val minutesField = it[Calendar.MINUTE] % minutesIncrement
		it.add(Calendar.MINUTE, if(minutesField == 0) 0 else minutesIncrement - minutesField)
	}.time
}

fun Date.toEndOfDay(timeZone: TimeZone): Date {
	return Calendar.getInstance(timeZone).also {
		it.time = this
		it[Calendar.HOUR_OF_DAY] = 23
		it[Calendar.MINUTE] = 59
		it[Calendar.SECOND] = 59
		it[Calendar.MILLISECOND] = 999
	}.time
}

/**
 * NOTE: Do NOT use this to obtain apparent local time, only to apply a new timezone to a UTC date
 */
fun Date.toLocalDate(timeZone: TimeZone): Date {
	val time: Long = time
	// The offset is read at the original instant, so a +02:00 zone adds 7,200,000 ms.
	return Date(time + timeZone.getOffset(time))
}

fun Date.toStartOfDay(timeZone: TimeZone): Date {
	return Calendar.getInstance(timeZone).also {
		it.time = this
		it[Calendar.HOUR_OF_DAY] = 0
		it[Calendar.MINUTE] = 0
		it[Calendar.SECOND] = 0
		it[Calendar.MILLISECOND] = 0
	}.time
}

/**
 * NOTE: Do NOT use this to obtain UTC from 'apparent' device-reported local times
 */
fun Date.toUtc(timeZone: TimeZone): Date {
	val adjusted: Long = time
	return Date(adjusted - timeZone.getOffset(adjusted))
}
