/*
 * Carries a recurring-event edit or delete choice, with its request code and result Intent, as
 * parcelable picker state. The title also serves as parentKey, and no selected ids are passed to
 * PickerBaseState.
 */
package com.zalvalin.projects.core.calendar.event.picker.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerBaseState

class RecurringActionDetail(private val title: String?, val requestCode: Int, val data: Intent, val action: RecurringAction) : PickerBaseState(title, emptyList()) {

    override val parentKey: String?
        get() = title

    /**
     * Fields are written in the order title, requestCode, data, then the action's enum name, and
     * createFromParcel must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(requestCode)
        parcel.writeParcelable(data, flags)
        parcel.writeString(action.name)
    }

    enum class RecurringAction {
        EDIT, DELETE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringActionDetail> = RecurringActionDetailCreator()
    }

    class RecurringActionDetailCreator : Parcelable.Creator<RecurringActionDetail> {
        /**
         * The action is rebuilt with valueOf, which throws for a name that matches no constant,
         * and a missing Intent fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): RecurringActionDetail = RecurringActionDetail(parcel.readString(), parcel.readInt(), parcel.readParcelable<Intent>(RecurringActionDetail::class.java.classLoader)!!, RecurringAction.valueOf(parcel.readString()!!))
        override fun newArray(size: Int): Array<RecurringActionDetail?> = arrayOfNulls(size)
    }
}
