/*
 * Base presenter that keeps the all-day flag, whether all-day can be chosen, and the current
 * picker tab. onCreate must run first: it reads a DatePickerModel from the presenter's arguments
 * under KEY_ARGS and copies those three values into fields. Until then they stay false, false and
 * DATE. attachView shows or hides the picker from the tab. onRestoreInstanceState writes the
 * current state back under the same key as SimpleDateTimePickerArguments, so a later onCreate
 * rebuilds the same state.
 */
package com.zalvalin.projects.core.datepicker.mapping

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import app.locale.ExtendedContract
import com.zalvalin.projects.core.common.datepicker.BaseDatePickerPresenter
import com.zalvalin.projects.core.datepicker.args.DatePickerModel
import com.zalvalin.projects.core.datepicker.args.PickerMode
import com.zalvalin.projects.core.datepicker.args.SimpleDateTimePickerArguments
import com.zalvalin.projects.core.datetime.DateTimePickerView
import java.util.Calendar

abstract class DateTimePickerPresenter<T : DateTimePickerView>(
        private val systemSettingsProvider: ExtendedContract
) : BaseDatePickerPresenter<T>(), com.zalvalin.projects.core.datetime.DateTimePickerPresenter<T> {

    private var allDay: Boolean = false
    private var canPickAllDay: Boolean = false
    open var pickerTab: PickerMode = PickerMode.DATE

    /**
     * If no date has been selected yet, nowDate is stored, so the saved arguments always hold a
     * moment.
     */
    override fun onRestoreInstanceState(outState: Bundle?) {
        super.onRestoreInstanceState(outState)
        // isSelectable feeds allDay and isPickerVisible feeds canPickAllDay. onCreate reads
        // them back in the same positions.
        argumentsSafely.putParcelable(KEY_ARGS, SimpleDateTimePickerArguments(
                selectedDate ?: nowDate,
                isSelectable(),
                isPickerVisible(),
                pickerTab
        ))
    }

    override fun isPickerVisible(): Boolean = canPickAllDay

    /**
     * Reports the settings provider's isToggled flag; the selected date is not checked.
     */
    override fun isDateValid(): Boolean = systemSettingsProvider.isToggled

    override fun setPickerEnabled(allDay: Boolean) {
        this.allDay = allDay
    }

    override fun isSelectable(): Boolean = allDay

    open fun setCanPickAllDay(canPickAllDay: Boolean) {
        this.canPickAllDay = canPickAllDay
    }

    /**
     * Keeps the day of selectedDate and replaces only hour and minute; seconds and milliseconds
     * stay. For example, 10:15:30 with setSelection(9, 0) becomes 09:00:30. With no selection, the
     * !! throws.
     */
    override fun setSelection(hour: Int, minute: Int) {
        Calendar.getInstance().apply {
            time = selectedDate!!
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)

            selectedDate = time
            requireView().showCalendar(this)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun attachView(view: T) {
        super.attachView(view)
        // DATE shows the picker, TIME hides it, and any other mode leaves the view as it is.
        when (pickerTab) {
            PickerMode.DATE -> view.showPicker()
            PickerMode.TIME -> view.hidePicker()
            else -> Unit
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // the picker arguments are read from the presenter's own bundle, not the restored state
        val args = argumentsSafely.getParcelable<Parcelable>(KEY_ARGS) as? DatePickerModel
                ?: throw IllegalArgumentException("You must pass ${DatePickerModel::class.java.simpleName} as arguments to the date and time picker")

        // The safe cast gives null when the entry is missing or is not a DatePickerModel, and the
        // throw above then stops creation. A valid model's flags and mode replace the defaults
        // here.
        setPickerEnabled(args.isAllDay)
        setCanPickAllDay(args.canPickAllDay())
        pickerTab = args.mode
    }

    companion object {
        private const val KEY_ARGS = "key_args"
    }
}
