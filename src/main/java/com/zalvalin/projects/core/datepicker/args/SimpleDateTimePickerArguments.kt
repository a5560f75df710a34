/*
 * Carries a picker's starting moment as epoch milliseconds, the all-day flag, whether all-day may
 * be toggled, and the initial tab, and moves them through an Android Parcel. The same millis also
 * go to the DatePickerArgs parent with a null second value. writeToParcel writes a long, two ints
 * and a string in that order, and the nested creator reads them back in that order. CREATOR
 * exposes that creator to Android. equals, hashCode and toString use only these four values.
 */
package com.zalvalin.projects.core.datepicker.args

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.common.datepicker.DatePickerArgs
import java.util.Date

class SimpleDateTimePickerArguments constructor(
        private var dateTime: Long,
        private var allDay: Boolean,
        private var canPickAllDay: Boolean,
        private var initialPickerTab: PickerMode
) : DatePickerArgs(dateTime, null), DatePickerModel {

    /**
     * Stores only the Date's millisecond value, so later changes to the passed Date do not reach
     * these arguments.
     */
    constructor(date: Date, allDay: Boolean, canPickAllDay: Boolean, pickerTab: PickerMode) : this(date.time, allDay, canPickAllDay, pickerTab)

    val dateTimeMillis: Long get() = dateTime
    override fun isAllDay(): Boolean = allDay
    override fun canPickAllDay(): Boolean = canPickAllDay
    override fun getMode(): PickerMode = initialPickerTab

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SimpleDateTimePickerArguments) return false

        if (dateTimeMillis != other.dateTimeMillis) return false
        if (isAllDay() != other.isAllDay()) return false
        if (canPickAllDay() != other.canPickAllDay()) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateTimeMillis.hashCode()
        // Booleans count as 1 or 0, so two instances that differ only in allDay get hash codes 31
        // * 31 = 961 apart before the mode term is added.
        result = 31 * result + (if (isAllDay()) 1 else 0)
        result = 31 * result + (if (canPickAllDay()) 1 else 0)
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleDateTimePickerArguments(dateTime=$dateTimeMillis, isAllDay=${isAllDay()}, canPickAllDay=${canPickAllDay()}, initialPickerTab=$mode)"
    }

    // PARCELABLE METHODS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateTime)
        // compareTo(false) gives 0 for false and 1 for true; createFromParcel turns any nonzero
        // int back into true.
        parcel.writeInt(allDay.compareTo(false))
        parcel.writeInt(canPickAllDay.compareTo(false))
        // The mode travels as its enum name. On reading, a null string fails at the !! and an
        // unknown name fails in valueOf.
        parcel.writeString(initialPickerTab.name)
    }

    class SimpleDateTimePickerArgumentsCreator : Parcelable.Creator<SimpleDateTimePickerArguments> {
        override fun createFromParcel(parcel: Parcel): SimpleDateTimePickerArguments {
            // Reads must follow the exact write order of writeToParcel: long, allDay int,
            // canPickAllDay int, mode name.
            return SimpleDateTimePickerArguments(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    PickerMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SimpleDateTimePickerArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDateTimePickerArguments> =
                SimpleDateTimePickerArgumentsCreator()
    }
}
