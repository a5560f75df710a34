/*
 * Restyles a TimePicker's internal number pickers and colon, finding them by Android's internal
 * view id names through Resources.getSystem(). Every helper catches any exception and logs it with
 * Timber, so a missing view or field leaves the picker as it was instead of crashing.
 */
package com.zalvalin.projects.core.common.datetimepicker.view

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import com.zalvalin.projects.core.AppDimens
import java.text.DateFormatSymbols
import java.util.Locale
import timber.log.Timber

/**
 * Below Android Q, reflection swaps the private mSelectionDivider field for a transparent
 * drawable; from Q on, the public setSelectionDividerHeight(0) does the same.
 */
fun NumberPicker.hideDividers() = try {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val field = NumberPicker::class.java.getDeclaredField("mSelectionDivider").apply {
            isAccessible = true
        }
        field.set(this, ColorDrawable(Color.TRANSPARENT))
    } else {
        setSelectionDividerHeight(0)
    }
} catch (e: Exception) { Timber.e(e) }

fun TimePicker.hideDividers() {
    try {
        val system = Resources.getSystem()

        val hourId = system.getIdentifier("hour", "id", "android")
        val minuteId = system.getIdentifier("minute", "id", "android")
        val amPmId = system.getIdentifier("amPm", "id", "android")

        val hourNumberPicker = findViewById<NumberPicker>(hourId)
        val minuteNumberPicker = findViewById<NumberPicker>(minuteId)
        val amPmNumberPicker = findViewById<NumberPicker>(amPmId)

        // A null lookup throws on its call, and the catch then skips the pickers after it.
        hourNumberPicker.hideDividers()
        minuteNumberPicker.hideDividers()
        amPmNumberPicker.hideDividers()
    } catch (e: Exception) { Timber.e(e) }
}

fun TimePicker.increaseSpaceForColon() {
    try {
        val system = Resources.getSystem()
        val totalPadding = resources.getDimensionPixelSize(AppDimens.timePickerColonPadding)

        val divider = findViewById<View>(
                system.getIdentifier("divider", "id", "android")
        )
        // Putting the same padding on both sides of the view with id divider widens the gap around
        // the colon.
        divider.setPadding(totalPadding, 0, totalPadding, 0)
    } catch (e: Exception) { Timber.e(e) }
}

fun TimePicker.set12HourLocale(locale: Locale) {
    try {
        val system = Resources.getSystem()
        val amPmId = system.getIdentifier("amPm", "id", "android")
        val amPmNumberPicker = findViewById<NumberPicker>(amPmId)

        // Replaces the AM/PM labels with the locale's two strings.
        amPmNumberPicker.displayedValues = DateFormatSymbols(locale).amPmStrings
    } catch (e: java.lang.Exception) { Timber.e(e) }
}
