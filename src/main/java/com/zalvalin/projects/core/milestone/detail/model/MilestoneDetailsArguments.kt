/*
 * Parcelable arguments for the milestone details screen, carrying a milestone id and a comment id
 * that defaults to -2L when not given. Both fields are written to the parcel and read back in the
 * same order, and together they decide equality and hashing.
 */
package com.zalvalin.projects.core.milestone.detail.model

import android.os.Parcel
import android.os.Parcelable

class MilestoneDetailsArguments(val milestoneId: Long, val commentId: Long = -2L) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(milestoneId)
        parcel.writeLong(commentId)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other is MilestoneDetailsArguments) {
            if (milestoneId != other.milestoneId) return false
            if (commentId != other.commentId) return false
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        var result = milestoneId.hashCode()
        result = 31 * result + commentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MilestoneDetailsArguments(milestoneId=$milestoneId, commentId=$commentId)"
    }


    class MilestoneDetailsArgumentsCreator : Parcelable.Creator<MilestoneDetailsArguments> {
        override fun newArray(size: Int): Array<MilestoneDetailsArguments?> {
            return Array(size, {i -> null})
        }

        /**
         * Kotlin evaluates arguments left to right, so the first readLong becomes milestoneId and
         * the second becomes commentId, matching writeToParcel; changing either order would swap
         * the ids.
         */
        override fun createFromParcel(source: Parcel) = MilestoneDetailsArguments(source.readLong(), source.readLong())
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MilestoneDetailsArguments> = MilestoneDetailsArgumentsCreator()
    }

}
