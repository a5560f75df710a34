/*
 * Stand-in for the two material-calendarview 2.x members that the app calls and the served 1.4.3
 * (build/android-deps.txt) lacks: 2.x hands out a CalendarDay's date as a threetenbp LocalDate and
 * formats weekday labels from a DayOfWeek. 2.x is not served here; everything else the app calls is
 * 1.4.3's own. Note that 1.4.3 counts CalendarDay months from 0, like java.util.Calendar.
 */
package com.prolificinteractive.materialcalendarview

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/** The day as 2.x's CalendarDay.getDate() gives it. */
val CalendarDay.localDate: LocalDate
    get() = LocalDate.of(year, month + 1, day)

/** A 1.4.3 weekday formatter from a 2.x one, which is handed the DayOfWeek. */
fun weekDayFormatter(format: (DayOfWeek) -> CharSequence): WeekDayFormatter =
    // 1.4.3 hands in java.util.Calendar's day of week: SUNDAY = 1 … SATURDAY = 7
    WeekDayFormatter { calendarDayOfWeek -> format(DayOfWeek.SUNDAY.plus(calendarDayOfWeek - 1L)) }
