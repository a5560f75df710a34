/*
 * Carries a date as epoch millis plus an optional int through a Parcel, as the arguments that the
 * date picker presenter reads.
 */
package com.zalvalin.projects.core.common.datepicker

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

open class DatePickerArgs(
    private var timeMillis: Long,
    private val dayOfMonth: Int?
) : DatePickerValue {

    // -1 stands for a missing date
    constructor(date: Date?, dayOfMonth: Int?) : this(date?.time ?: -1, dayOfMonth)

    /**
     * Turning the millis back into a Date, including the -1 case, is left to
     * DatePickerValueHelper.
     */
    override fun getDate(): Date? = DatePickerValue.DatePickerValueHelper.toDate(this)

    override fun getMillis(): Long = timeMillis

    override fun getDayOfMonth(): Int? = dayOfMonth

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is the long, then a 0 or 1 presence flag, then the int only when it is
        // present. createFromParcel reads in the same order, so 5 writes long, 1, 5 and null
        // writes long, 0.
        parcel.writeLong(timeMillis)
        if (dayOfMonth != null) {
            parcel.writeInt(1)
            parcel.writeInt(dayOfMonth)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerArgs> = object : Parcelable.Creator<DatePickerArgs> {
            override fun createFromParcel(parcel: Parcel): DatePickerArgs {
                return DatePickerArgs(
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<DatePickerArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
