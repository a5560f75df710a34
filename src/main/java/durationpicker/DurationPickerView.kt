package durationpicker

import android.os.Parcelable

/**
 * The duration picker's dialog: it hands a result to the screen that opened it and closes.
 */
interface DurationPickerView {
    fun restoreState(result: Parcelable)
}
