/*
 * Holds a privacy choice as parcelable picker state. The title serves as parentKey, and the
 * privacy type, hashed with CalendarHashes.hashId, forms the single selected id passed to
 * PickerBaseState.
 */
package com.zalvalin.projects.core.calendar.privacy

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.business.entity.calendar.CalendarHashes
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.core.picker.result.PickerBaseState

class PrivacyDetail(private val title: String, private val privacyType: String, private val projectId: Long) : PickerBaseState(title, listOf(CalendarHashes.hashId(privacyType))) {

    /**
     * A null projectId on EventPrivacy is stored as -1, so a privacy with no project is parcelled
     * with projectId -1.
     */
    constructor(title: String, privacy: EventPrivacy) : this(title, privacy.type, privacy.projectId ?: -1L)

    override val parentKey: String
        get() = title

    /**
     * Fields are written in the order title, privacyType, projectId, which must match what
     * PrivacyDetailCreator reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(privacyType)
        parcel.writeLong(projectId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyDetail> = PrivacyDetailCreator()
    }

    class PrivacyDetailCreator : Parcelable.Creator<PrivacyDetail> {
        override fun createFromParcel(parcel: Parcel): PrivacyDetail = PrivacyDetail(parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        override fun newArray(size: Int): Array<PrivacyDetail?> = arrayOfNulls(size)
    }
}
