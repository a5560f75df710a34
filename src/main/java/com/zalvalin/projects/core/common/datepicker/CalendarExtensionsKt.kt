/*
 * Converts between CalendarDay, Calendar and Date, adds a today highlight to a
 * MaterialCalendarView, and maps the app's CalendarViewMode onto the library's CalendarMode.
 */
package com.zalvalin.projects.core.common.datepicker

import android.content.Context
import android.text.style.TextAppearanceSpan
import androidx.core.content.res.ResourcesCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.zalvalin.projects.business.entity.calendar.CalendarViewMode
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.decorator.CalendarDayDecorator
import java.util.Calendar
import java.util.Date

fun CalendarDay.toCalendar(): Calendar {
    // Only year, month and day are set, so hour, minute, second and millisecond keep the current
    // time, and two calls for the same day give different millis.
    return Calendar.getInstance().also {
        it.set(Calendar.YEAR, year)
        // CalendarDay counts months from 0, like Calendar
        it.set(Calendar.MONTH, month)
        it.set(Calendar.DAY_OF_MONTH, day)
    }
}

fun CalendarDay.toDate(): Date = toCalendar().time

fun Calendar.toCalendarDay(): CalendarDay {
    // Calendar and CalendarDay months are both 0-based.
    return CalendarDay.from(
        get(Calendar.YEAR),
        get(Calendar.MONTH),
        get(Calendar.DAY_OF_MONTH))
}

fun Date.toCalendarDay(): CalendarDay = Calendar.getInstance()
    .apply { time = this@toCalendarDay }
    .toCalendarDay()

fun MaterialCalendarView.setTodayDecorator(context: Context, today: CalendarDay) {
    // The !! throws if the drawable cannot be loaded, and the decorator applies the drawable and
    // text style to the given day only.
    val todayDrawable = ResourcesCompat
        .getDrawable(resources, R.drawable.calendar_today, context.theme)!!
    val todayStyle = TextAppearanceSpan(context, R.style.CalendarTodayTextAppearance)
    addDecorator(CalendarDayDecorator(today, todayStyle, todayDrawable))
}

internal fun CalendarViewMode.toCalendarMode(): CalendarMode {
    // The when is an exhaustive expression, so a new CalendarViewMode value will not compile until
    // it is mapped here.
    return when (this) {
        CalendarViewMode.MONTHS -> CalendarMode.MONTHS
        CalendarViewMode.WEEKS -> CalendarMode.WEEKS
    }
}
