/*
 * Shows a date/time picker for one bound of a date range and checks whether the new selection
 * keeps the range in order. onCreate must run first, because it reads which bound is edited and
 * both existing bounds from the arguments. The title and label getters depend on that bound and on
 * whether it already has a value. When the selection would invert the range, getDatePickerValue
 * moves the other bound so the original span is kept. onRestoreInstanceState writes the current
 * state back into the arguments under the same key that onCreate reads.
 */
package com.zalvalin.projects.core.datepicker.range.mapping

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.datepicker.args.DatePickerPanel
import com.zalvalin.projects.core.datepicker.args.PickerMode
import com.zalvalin.projects.core.datepicker.mapping.DateTimePickerPresenter
import com.zalvalin.projects.core.datepicker.range.DateRangeModel
import com.zalvalin.projects.core.datepicker.range.DateRangeView
import com.zalvalin.projects.core.datepicker.range.DateRangeView.DateRangeBound
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerResult
import app.locale.ExtendedContract
import app.dates.DateOrder
import app.locale2.LocaleProvider
import java.util.Date
import java.util.Locale

class DateTimeRangePickerPresenter(
    systemSettingsProvider: ExtendedContract,
) : DateTimePickerPresenter<DateRangeView>(systemSettingsProvider),
    DateRangeModel,
    LocaleProvider {

    private val systemSettings = systemSettingsProvider
    /**
     * The range bounds taken from the arguments; either may be null, meaning that bound is not set
     * yet.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * Which bound this picker edits, set in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateType: DateRangeBound

    /**
     * Requires dateType, so it throws before onCreate has set it. The range is valid when the
     * other bound is unset or the selected date is strictly before the end bound (or after the
     * start bound). The check honours the all-day flag (isSelectable).
     */
    private val isDateRangeValid: Boolean
        get() {
            return when (dateType) {
                DateRangeBound.START_DATE -> !(endDate != null && !DateOrder.isBefore(selectedDate, endDate, isSelectable()))
                DateRangeBound.END_DATE -> !(startDate != null && !DateOrder.isBefore(startDate, selectedDate, isSelectable()))
            }
        }

    /**
     * Moves the range so it starts at newStart and keeps the old span: oldStart 10:00, oldEnd
     * 12:00 and newStart 15:00 give 17:00. Returns null when oldStart is null.
     */
    private fun shiftDateForward(
        oldStart: Date?,
        oldEnd: Date,
        newStart: Date,
    ): Date? {
        return oldStart?.let {
            val diff = oldEnd.time - it.time
            Date(newStart.time + diff)
        }
    }

    /**
     * Mirror of shiftDateForward for a new end: oldStart 10:00, oldEnd 12:00 and newEnd 09:00 give
     * 07:00. Returns null when oldEnd is null.
     */
    private fun shiftDateBackward(
        oldStart: Date,
        oldEnd: Date?,
        newEnd: Date,
    ): Date? {
        return oldEnd?.let {
            val diff = it.time - oldStart.time
            Date(newEnd.time - diff)
        }
    }

    @StringRes
    override fun getStartIndex(): Int {
        // Uses the date-only title in DATE mode and the date-time title in every other mode.
        return if (pickerTab == PickerMode.DATE) StringIds.datePickerTitle else StringIds.dateTimePickerTitle
    }

    @StringRes
    override fun getEndIndex(): Int {
        // Uses "change" wording when the edited bound already has a value and "set" wording when
        // it does not.
        return when (dateType) {
            DateRangeBound.START_DATE -> if (startDate != null) StringIds.changeStartDateTitle else StringIds.setStartDateTitle
            DateRangeBound.END_DATE -> if (endDate != null) StringIds.changeEndDateTitle else StringIds.setEndDateTitle
        }
    }

    @StringRes
    override fun getSelectedIndex(): Int {
        return when (dateType) {
            DateRangeBound.START_DATE -> if (startDate != null) StringIds.changeStartDateLabel else StringIds.setStartDateLabel
            DateRangeBound.END_DATE -> if (endDate != null) StringIds.changeEndDateLabel else StringIds.setEndDateLabel
        }
    }

    override fun getDatePickerValue(): DatePickerPanel {
        // Throws IllegalStateException when nothing has been selected yet.
        val date = checkNotNull(selectedDate) { "Date must be set before getting result" }
        val result: DateTimeRangePickerResult = when (dateType) {
            // The range can only be invalid here when endDate is non-null, so the !! holds. If
            // startDate was null, the shifted end comes out null.
            DateRangeBound.START_DATE -> {
                DateTimeRangePickerResult(
                    startDate,
                    if (isDateRangeValid) endDate else shiftDateForward(startDate, endDate!!, date),
                    date,
                    isSelectable(),
                )
            }
            // By the same rule, startDate is non-null whenever the range is invalid for an end
            // bound.
            DateRangeBound.END_DATE -> {
                DateTimeRangePickerResult(
                    if (isDateRangeValid) startDate else shiftDateBackward(startDate!!, endDate, date),
                    endDate,
                    date,
                    isSelectable(),
                )
            }
        }
        return result
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val bundle = argumentsSafely
        // Throws IllegalArgumentException unless the arguments hold DateTimeRangePickerArguments
        // under "key_args".
        val dateRangePickerArguments =
            bundle.getParcelable<Parcelable?>("key_args") as? DateTimeRangePickerArguments
                ?: throw IllegalArgumentException(
                    "You must pass " +
                            DateTimeRangePickerArguments::class.java.simpleName +
                            " as arguments to the date and time picker",
                )

        // The unchecked cast throws if ARG_DATE_TYPE is missing or has another type.
        dateType = bundle.getSerializable("ARG_DATE_TYPE") as DateRangeBound
        startDate = dateRangePickerArguments.startDate
        endDate = dateRangePickerArguments.endDate
    }

    override fun onDateDialogDismissed() {
        // A valid selection goes to the view as a full result; an invalid one only makes the view
        // refresh.
        if (isDateRangeValid) {
            requireView().restoreState(getDatePickerValue())
        } else {
            requireView().refresh()
        }
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        super.onRestoreInstanceState(outState)
        // Uses nowDate when nothing is selected, so the next onCreate can rebuild the bounds and
        // the selection from these arguments.
        val dateRangePickerArguments = DateTimeRangePickerArguments(
            startDate = startDate,
            endDate = endDate,
            dateTime = selectedDate ?: nowDate,
            allDay = isSelectable(),
            canPickAllDay = isPickerVisible(),
            initialPickerTab = pickerTab,
            titleRes = getDayOfMonth(),
            screenName = requireView().label,
        )
        argumentsSafely.putParcelable("key_args", dateRangePickerArguments)
    }

    override fun getLocale(): Locale {
        return systemSettings.getLocale()
    }

}
