/*
 * Carries the picked priority's string value across a Parcel. writeToParcel writes that single
 * string and the creator reads it back from the same position, so both sides must stay in step.
 */
package com.zalvalin.projects.core.priority.picker

import android.os.Parcel
import android.os.Parcelable

class PriorityPickerResult(val selectedPriorityValue: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(selectedPriorityValue)

    class PriorityPickerResultCreator : Parcelable.Creator<PriorityPickerResult> {
        override fun createFromParcel(`in`: Parcel) =
            PriorityPickerResult(`in`.readString())

        override fun newArray(size: Int) = arrayOfNulls<PriorityPickerResult?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriorityPickerResult> = PriorityPickerResultCreator()
    }
}
