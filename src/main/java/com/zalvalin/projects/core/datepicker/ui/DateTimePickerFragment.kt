package com.zalvalin.projects.core.datepicker.ui

import android.os.Bundle
import android.os.Parcelable
import app.locale.ExtendedContract
import app.dates.addCalendarField
import app.locale2.LocaleProvider
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.datepicker.BaseDatePickerPresenter
import com.zalvalin.projects.core.common.datepicker.DateMillisSource
import com.zalvalin.projects.core.common.datepicker.toCalendarDay
import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerContract
import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerView
import com.zalvalin.projects.core.datepicker.result.DatePickerArgs
import com.zalvalin.projects.core.datepicker.result.TaskDatePickerResult
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The presenter for the date and time picker
 */
internal class DateTimePickerFragment(
        nowDate: Date,
        private val systemSettingsProvider: ExtendedContract
) : BaseDatePickerPresenter<DatePickerContract>(nowDate),
        DatePickerView,
        LocaleProvider by systemSettingsProvider {

    /**
     * The start date for the date time picker. If the selected end date is before it,
     * the start date of the result is moved to the selected date.
     */
    private var startDate: Date? = null

    /**
     * The end date for the date time picker. If the selected start date is after it,
     * the end date of the result is moved to the selected date.
     */
    private var endDate: Date? = null

    /**
     * The date type for what type of date is being selected
     */
    lateinit var dateType: DatePickerContract.DateField

    companion object {

        /**
         * Gets the calendar instance and resets the time to midnight
         * @return A date at midnight
         */
        private fun getTodayMidnight(): Date {
            // Midnight in the default time zone. Today and Tomorrow options then fall at the start
            // of the day.
            val today = Calendar.getInstance().apply {
                time = Date()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return today.time
        }
    }

    /**
     * Uses today's midnight as nowDate, so Tomorrow resolves to tomorrow's midnight.
     */
    constructor(
            systemSettingsProvider: ExtendedContract
    ) : this(getTodayMidnight(), systemSettingsProvider)

    // region Date Picker Contract

    override fun getDatePickerValue(): DateMillisSource {
        // When the selection breaks the range, the opposite bound moves to the selected date. For
        // example, with end on the 10th and a start picked on the 12th, the result's end becomes
        // the 12th.
        return when (dateType) {
            DatePickerContract.DateField.START_DATE -> {
                val currentEndDate = if (!isSelectedDateValid()) {
                    selectedDate
                } else {
                    endDate
                }
                TaskDatePickerResult(startDate, currentEndDate, selectedDate)
            }
            DatePickerContract.DateField.DUE_DATE -> {
                val currentStartDate = if (!isSelectedDateValid()) {
                    selectedDate
                } else {
                    startDate
                }
                TaskDatePickerResult(currentStartDate, endDate, selectedDate)
            }
        }
    }

    /**
     * Returns the string id of the title for the field being edited, not a list position.
     */
    override fun getSelectedIndex(): Int {
            return when (dateType) {
                DatePickerContract.DateField.START_DATE -> {
                    StringIds.startDateTitle
                }
                DatePickerContract.DateField.DUE_DATE -> {
                    StringIds.endDateTitle
                }
            }
    }

    /**
     * The result of a selection past the other date, held until the view confirms moving that date.
     */
    private var pendingState: DateMillisSource? = null

    override fun getPendingState(): Parcelable? = pendingState

    /**
     * The question shown for such a selection: a start after the due date moves the due date, a
     * due date before the start moves the start date.
     */
    override fun getAlertMessageRes(): Int = when (dateType) {
        DatePickerContract.DateField.START_DATE -> R.string.task_date_picker_move_due_date
        DatePickerContract.DateField.DUE_DATE -> R.string.task_date_picker_move_start_date
    }

    /**
     * Sets the date option on the date field
     * @param dateButtonType The date button type for what date ot return back to
     * the date field
     */
    override fun setDateOption(dateButtonType: DatePickerContract.DateOption) {
        val date = when (dateButtonType) {
            // Just set the current date to none to show that we've removed
            // the date
            DatePickerContract.DateOption.NO_DATE -> {
                null
            }
            // Set the date button type as today
            DatePickerContract.DateOption.TODAY -> {
                nowDate
            }
            // Set the date button type as tomorrow
            DatePickerContract.DateOption.TOMORROW -> {
                // Get the tomorrow value for the date time picker
                nowDate.addCalendarField(Calendar.DAY_OF_YEAR, 1)
            }
        }

        // If the date is not null then ...
        if (date != null) {
            // Select the date on the calendar
            date.toCalendarDay().also {
                // CalendarDay counts months from 0, as setDate does.
                setDate(
                        year = it.year,
                        month = it.month,
                        dayOfMonth = it.day
                )
            }
        } else {
            // Otherwise if it is null, then we'll remove this date
            selectedDate = null
        }

        // Confirm the selected date
        onDateDialogDismissed()
    }


    /**
     * Only a valid selection is sent to the view. Otherwise the view shows the invalid-date error
     * and gets no value.
     */
    override fun onDateDialogDismissed() {
        if (isSelectedDateValid()) {
            requireView().restoreState(getDatePickerValue())
        } else {
            // The view asks whether to move the other date; its confirmation sends this pending
            // result.
            pendingState = getDatePickerValue()
            requireView().onDateCleared()
        }
    }

    // endregion Date Picker Contract

    /**
     * Checks that the currently selected date is valid
     * @return True if the selected start date is not after the end date, or the selected
     * end date is not before the start date
     */
    private fun isSelectedDateValid(): Boolean {
        // With no opposite bound there is nothing to compare, so the selection counts as valid. A
        // date equal to the bound also counts as valid.
        when (dateType) {
            DatePickerContract.DateField.START_DATE -> {
                endDate?.let {
                    return Task.isNotAfter(selectedDate, it)
                }
            }
            DatePickerContract.DateField.DUE_DATE -> {
                startDate?.let {
                    return Task.isNotAfter(it, selectedDate)
                }
            }
        }
        return true
    }

    //region Presenter

    /**
     * Saves the state of the presenter into its arguments
     * @param outState A [Bundle]to store the current view state to
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current state under "key_args", the same key onCreate reads back.
        super.onSaveInstanceState(outState)
        argumentsSafely.run {
            putParcelable(
                    "key_args",
                    DatePickerArgs(startDate, endDate, getDayOfMonth(), selectedDate, dateType)
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws if "key_args" is absent or holds something other than DatePickerArgs. dateType
        // must be set here before any method that reads it.
        argumentsSafely.getParcelable<Parcelable>("key_args")
                ?.let {
                    if (it is DatePickerArgs) it else null
                }
                ?.also {
                    dateType = it.dateType
                    startDate = it.startDate
                    endDate = it.endDate
                }
                ?: throw IllegalArgumentException("You must pass ${DatePickerArgs::class.java.simpleName} as arguments to the date and time picker")
    }

    //endregion Presenter

    override fun getLocale(): Locale = systemSettingsProvider.locale
}
