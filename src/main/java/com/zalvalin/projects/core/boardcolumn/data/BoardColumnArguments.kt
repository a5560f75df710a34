/*
 * Carries a project id and a column id between Android components as a Parcelable, writing both as
 * longs and reading them back through the nested creator. Equality and hash code depend only on
 * the two ids, so two instances for the same project and column compare equal.
 */
package com.zalvalin.projects.core.boardcolumn.data

import android.os.Parcel
import android.os.Parcelable

class BoardColumnArguments(private val projectId: Long,
                           private val columnId: Long) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes projectId, then columnId; createFromParcel reads the two longs by position in this
     * same order, so swapping either side would silently exchange the ids.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(projectId)
            writeLong(columnId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardColumnArguments) return false

        if (projectId != other.projectId) return false
        if (columnId != other.columnId) return false

        return true
    }

    /**
     * Combines the ids with multiplier 31, e.g. projectId 1 and columnId 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + columnId.hashCode()
        return result
    }

    fun getColumnId() = columnId
    fun getProjectId() = projectId

    override fun toString(): String {
        return "BoardColumnArguments(projectId=$projectId, columnId=$columnId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoardColumnArguments> = BoardColumnArgumentsCreator()
    }

    class BoardColumnArgumentsCreator : Parcelable.Creator<BoardColumnArguments> {

        //Keep the reads/writes in the same order
        override fun createFromParcel(parcel: Parcel): BoardColumnArguments {
            return parcel.run {
                BoardColumnArguments(
                        readLong(),
                        readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<BoardColumnArguments?> {
            return arrayOfNulls(size)
        }

    }
}
