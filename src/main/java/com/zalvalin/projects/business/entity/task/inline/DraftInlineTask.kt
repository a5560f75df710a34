/*
 * Holds an unsaved inline task's text along with its id and creation time, and can travel as a
 * Parcelable or as JSON through the Moshi adapter generated for it. It counts as savable only when
 * the text has non-whitespace content.
 */
package com.zalvalin.projects.business.entity.task.inline

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity

@Keep
@JsonClass(generateAdapter = true)
data class DraftInlineTask(
        val id: Long,
        val text: CharSequence?,
        val creationTimestamp: Long
) : DraftEntity, Parcelable {

    override fun canSave(): Boolean {
        return !isEmpty()
    }

    override fun isEmpty(): Boolean = text.isNullOrBlank()

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order createFromParcel reads them back, so reordering either
     * side would swap id and timestamp.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        TextUtils.writeToParcel(text, dest, 0)
        dest.writeLong(creationTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<DraftInlineTask> {
        override fun createFromParcel(source: Parcel): DraftInlineTask {
            return DraftInlineTask(
                    source.readLong(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readLong()
            )
        }

        override fun newArray(size: Int): Array<DraftInlineTask?> {
            return arrayOfNulls(size)
        }
    }
}
