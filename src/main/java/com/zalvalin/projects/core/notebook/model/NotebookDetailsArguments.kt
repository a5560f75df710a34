/*
 * Carries a notebook id and an optional comment id between Android components as a Parcelable, and
 * compares instances by value. writeToParcel and the CREATOR's createFromParcel must stay in step:
 * both ids travel as two longs, notebook id first, then comment id.
 */
package com.zalvalin.projects.core.notebook.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens a notebook, and scrolls to the comment [commentId] when one is given (-2L when none).
 */
class NotebookDetailsArguments(val notebookId: Long, val commentId: Long = -2L) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(notebookId)
        parcel.writeLong(commentId)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is NotebookDetailsArguments && notebookId == other.notebookId && commentId == other.commentId)

    override fun hashCode(): Int = 31 * notebookId.hashCode() + commentId.hashCode()

    override fun toString(): String = "NotebookDetailsArguments(notebookId=$notebookId, commentId=$commentId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotebookDetailsArguments> = object : Parcelable.Creator<NotebookDetailsArguments> {
            // Kotlin evaluates arguments left to right, so the first readLong becomes the notebook
            // id and the second the comment id, the same order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = NotebookDetailsArguments(source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<NotebookDetailsArguments?> = arrayOfNulls(size)
        }
    }
}
