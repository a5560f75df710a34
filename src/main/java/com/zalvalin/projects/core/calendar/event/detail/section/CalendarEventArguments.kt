/*
 * Wraps a single event id as a Parcelable so it can travel in Android parcels; writeToParcel
 * stores the id as one long and CREATOR reads it back the same way.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import android.os.Parcel
import android.os.Parcelable

data class CalendarEventArguments(val eventId: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(eventId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEventArguments> =
            object : Parcelable.Creator<CalendarEventArguments> {
                // Reads exactly the one long written by writeToParcel, so any added field needs
                // the same write and read order.
                override fun createFromParcel(aIn: Parcel): CalendarEventArguments {
                    return CalendarEventArguments(aIn.readLong())
                }

                override fun newArray(size: Int): Array<CalendarEventArguments?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
