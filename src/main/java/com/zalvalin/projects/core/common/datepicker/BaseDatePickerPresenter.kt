/*
 * Keeps the date picker's selected date and an optional int, both seeded in onCreate from a
 * DatePickerValue parcelable stored under "key_args", with nowDate as the fallback date. The view
 * reports each pick through onDateSet, which rewrites the date via setDate and echoes it back with
 * showCalendar. onDateDialogDismissed hands the result to the view wrapped in a DateMillis.
 * onCreate must run before getCalendar, setDate or onViewCreated, since they read the fields it
 * seeds.
 */
package com.zalvalin.projects.core.common.datepicker

import android.os.Bundle
import android.os.Parcelable
import com.zalvalin.projects.core.formatting.ScreenPresenter
import java.util.Calendar
import java.util.Date

abstract class BaseDatePickerPresenter<T : DatePickerView>(
    protected val nowDate: Date = Date()
) : ScreenPresenter<T>(), DatePickerPresenter<T> {

    var selectedDate: Date? = null

    private var dayOfMonth: Int? = null

    override fun onInitComponents() {
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        super.onRestoreInstanceState(outState)
        // The selection is written back into the arguments under "key_args", which onCreate
        // reads.
        argumentsSafely.putParcelable("key_args",
            DatePickerArgs(selectedDate, dayOfMonth))
    }

    override fun onDateDialogDismissed() {
        requireView().restoreState(getDatePickerValue())
    }

    override fun getDatePickerValue(): DateMillisSource = DateMillis(selectedDate)

    /**
     * Only year, month and day change, so the time of day comes from the previous selectedDate.
     * Calendar is lenient, so month 1 with day 31 rolls forward into month 2.
     */
    protected fun setDate(year: Int, month: Int, dayOfMonth: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectedDate = calendar.time
        return calendar
    }

    override fun getCalendar(): Calendar {
        return Calendar.getInstance()
            .also { it.time = selectedDate }
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = setDate(year, month, dayOfMonth)
        requireView().showCalendar(calendar)
    }

    override fun onViewCreated(view: T) {
        super.onViewCreated(view)
        // DatePickerDialogFragment uses this value as a string resource for its title, and null
        // hides both the title and the date summary.
        view.showDayOfMonth(dayOfMonth)
    }

    override fun shouldRestoreState(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = argumentsSafely.getParcelable<Parcelable>("key_args")
        if (args is DatePickerValue) {
            with(args) {
                selectedDate = getDate() ?: nowDate
                this@BaseDatePickerPresenter.dayOfMonth = args.getDayOfMonth()
            }
        } else {
            throw IllegalArgumentException(
                "You must pass ${DatePickerValue::class.java.simpleName} " +
                    "as arguments to the date picker")
        }
    }

    fun getDayOfMonth(): Int? = dayOfMonth
}
