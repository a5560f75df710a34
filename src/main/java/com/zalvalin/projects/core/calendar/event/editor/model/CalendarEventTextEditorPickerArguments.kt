/*
 * Wraps the text to edit as a Parcelable so it can travel in fragment arguments or saved state.
 * writeToParcel writes the CharSequence with TextUtils, which keeps parcelable spans, and the
 * nested Creator reads it back with TextUtils.CHAR_SEQUENCE_CREATOR, so both sides must handle the
 * same single field.
 */
package com.zalvalin.projects.core.calendar.event.editor.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

/**
 * Arguments required when opening text-editor fragments
 * @param text existing text to edit
 */
@Keep
data class CalendarEventTextEditorPickerArguments(val text: CharSequence): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, 0)
    }

    class Creator: Parcelable.Creator<CalendarEventTextEditorPickerArguments> {
        override fun createFromParcel(parcel: Parcel): CalendarEventTextEditorPickerArguments {
            val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            return CalendarEventTextEditorPickerArguments(text)
        }

        override fun newArray(size: Int): Array<CalendarEventTextEditorPickerArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CalendarEventTextEditorPickerArguments> = Creator()
    }
}
