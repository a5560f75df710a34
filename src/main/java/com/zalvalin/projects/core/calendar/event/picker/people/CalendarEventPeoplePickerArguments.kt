/*
 * Carries a people picker's state through a Parcel: title, optional subtitle, four id lists, a
 * selectable flag, an optional project id and the event id. The getters map it onto PickerState,
 * with title as parentKey, entityId as groupId and selectable as isEnabled. writeToParcel and the
 * nested Creator must write and read fields in exactly the same order, since a Parcel keeps no
 * field names. Any new field needs matching changes in both.
 */
package com.zalvalin.projects.core.calendar.event.picker.people

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerState

/**
 * Arguments for [CalendarEventAvailablePeoplePickerFragment].
 */
open class CalendarEventPeoplePickerArguments(override val title: String,
                                              private val subtitle: String? = null,
                                              override val selectedIds : List<Long> = emptyList(),
                                              override val alternativeSelectionIds: List<Long> = emptyList(),
                                              override val availableIds : List<Long> = emptyList(),
                                              override val ignoreIds : List<Long> = emptyList(),
                                              private val selectable: Boolean = true,
                                              private val projectId: Long? = -1L,
                                              private val entityId: Long = -1L) :
        PickerState(groupId = entityId,
                    parentType = "calendar_event",
                    title = title) {
    /**
     * Because the title is the key, two pickers with the same title share a parent key.
     */
    override val parentKey: String
        get() = title

    override val groupId: Long
        get() = entityId

    override val isEnabled: Boolean
        get() = selectable

    fun getSubtitle() = subtitle

    fun getProjectId() = projectId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Each list is written as its size followed by that many longs, e.g. selectedIds [5, 7]
        // writes 2, 5, 7, while an empty list writes just 0.
        parcel.writeInt(selectedIds.size)
        selectedIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(alternativeSelectionIds.size)
        alternativeSelectionIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(availableIds.size)
        availableIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(ignoreIds.size)
        ignoreIds.forEach {
            parcel.writeLong(it)
        }
        // Booleans go out as ints, 1 or 0, which the reader turns back with != 0.
        parcel.writeInt(if (selectable) 1 else 0)
        // projectId is nullable, so a presence flag comes first and the long follows only when it
        // is set. The default -1L counts as set.
        parcel.writeInt(if (projectId != null) 1 else 0)
        if (projectId != null) {
            parcel.writeLong(projectId)
        }
        // entityId has a non-null default of -1L and is always written, as the final value.
        parcel.writeLong(entityId)
    }

    class Creator: Parcelable.Creator<CalendarEventPeoplePickerArguments> {

        override fun createFromParcel(parcel: Parcel): CalendarEventPeoplePickerArguments {
            // writeToParcel always writes a non-null title, so the !! holds for parcels it
            // produced.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()
            val selectedSize = parcel.readInt()
            val selectedIds = mutableListOf<Long>()
            // Each loop reads back exactly the count that was written, so a count of 0 gives an
            // empty list and consumes no longs.
            for (i in 0 until selectedSize) {
                selectedIds.add(parcel.readLong())
            }
            val alternativeSelectionSize = parcel.readInt()
            val alternativeSelectionIds = mutableListOf<Long>()
            for (i in 0 until alternativeSelectionSize) {
                alternativeSelectionIds.add(parcel.readLong())
            }
            val availableSize = parcel.readInt()
            val availableIds = mutableListOf<Long>()
            for (i in 0 until availableSize) {
                availableIds.add(parcel.readLong())
            }
            val ignoreSize = parcel.readInt()
            val ignoreIds = mutableListOf<Long>()
            for (i in 0 until ignoreSize) {
                ignoreIds.add(parcel.readLong())
            }
            val selectable = parcel.readInt() != 0
            // Despite its name, hasGroupId reads the projectId presence flag. When the flag is 0,
            // no long follows and projectId comes back null, while a written -1L comes back as
            // -1L.
            val hasGroupId = parcel.readInt() != 0
            val projectId : Long?
            if (hasGroupId) {
                projectId = parcel.readLong()
            } else {
                projectId = null
            }
            val entityId = parcel.readLong()
            // The lists come back as mutable lists in the order they were written.
            return CalendarEventPeoplePickerArguments(title, subtitle, selectedIds, alternativeSelectionIds,
                availableIds, ignoreIds, selectable, projectId, entityId)
        }

        override fun newArray(size: Int): Array<CalendarEventPeoplePickerArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEventPeoplePickerArguments> = Creator()
    }
}
