/*
 * Sealed, parcelable base for one pending field change, tagged with the FieldType it alters.
 */
package com.zalvalin.projects.business.entity.pending.update

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public sealed class PendingFieldUpdate(
    public val fieldType: FieldType,
) : Parcelable {

    public enum class FieldType {
        COMPLETE,
    }
}
