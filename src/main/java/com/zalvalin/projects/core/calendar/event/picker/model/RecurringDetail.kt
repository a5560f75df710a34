/*
 * Wraps a chosen recurring type with its request code and result Intent so it can be passed as a
 * Parcelable. Callers read the Intent's extras through getExtra.
 */
package com.zalvalin.projects.core.calendar.event.picker.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class RecurringDetail(val recurringType: String, val requestCode: Int, val data: Intent) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null when the Intent has no extra under key.
     */
    fun <T : Parcelable> getExtra(key: String?): T? = data.getParcelableExtra<T>(key)

    /**
     * Fields are written as string, int, then Intent, and RecurringDetailCreator reads them in the
     * same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recurringType)
        parcel.writeInt(requestCode)
        parcel.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringDetail> = RecurringDetailCreator()
    }

    class RecurringDetailCreator : Parcelable.Creator<RecurringDetail> {
        override fun createFromParcel(parcel: Parcel): RecurringDetail = RecurringDetail(parcel.readString()!!, parcel.readInt(), parcel.readParcelable<Intent>(RecurringDetail::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<RecurringDetail?> = arrayOfNulls(size)
    }
}
