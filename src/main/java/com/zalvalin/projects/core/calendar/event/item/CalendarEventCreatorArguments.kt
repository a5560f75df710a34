/*
 * Passes an optional initial date through a Parcel: writeToParcel stores it as a Serializable and
 * the nested creator reads it back, so a null date comes back as null.
 */
package com.zalvalin.projects.core.calendar.event.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CalendarEventCreatorArguments(val initialDate: Date? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEventCreatorArguments> = ArgumentsCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(initialDate)
    }

    override fun describeContents(): Int =
        0

    class ArgumentsCreator : Parcelable.Creator<CalendarEventCreatorArguments> {
        /**
         * Reads must mirror writeToParcel, so a new field has to be written and read in the same
         * order.
         */
        override fun createFromParcel(source: Parcel): CalendarEventCreatorArguments = CalendarEventCreatorArguments(
            source.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<CalendarEventCreatorArguments?> = arrayOfNulls(size)
    }
}
