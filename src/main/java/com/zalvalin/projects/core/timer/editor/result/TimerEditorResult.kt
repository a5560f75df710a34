/*
 * Parcelable result that carries a timer id back from the editor.
 */
package com.zalvalin.projects.core.timer.editor.result

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.resultkey.ResultKey

data class TimerEditorResult(val timerId: Long) : ResultKey(timerId) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only timerId; createFromParcel reads that single long back, so both sides must
        // change together.
        parcel.writeLong(timerId)
    }

    override fun toString() = "ProjectsTimerEditorResult(timerId=$timerId)"

    companion object {
        /**
         * Android looks up CREATOR as a static field by reflection, which is why it is JvmField
         * and marked unused.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<TimerEditorResult> {

            override fun createFromParcel(parcel: Parcel) =
                TimerEditorResult(
                    parcel.readLong()
                )

            override fun newArray(size: Int) = arrayOfNulls<TimerEditorResult>(size)
        }
    }
}
