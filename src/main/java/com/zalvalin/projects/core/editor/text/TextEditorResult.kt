/*
 * Parcelable wrapper for text returned from an editor. Equality and the hash depend only on the
 * text. The text is written with TextUtils.writeToParcel and read back with
 * TextUtils.CHAR_SEQUENCE_CREATOR, so the two calls must stay paired.
 */
package com.zalvalin.projects.core.editor.text

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class TextEditorResult(val text: CharSequence?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextEditorResult) return false
        if (text != other.text) return false
        return true
    }

    /**
     * Null text hashes to 0, which is consistent with equals treating two null texts as equal.
     */
    override fun hashCode(): Int = text?.hashCode() ?: 0

    override fun toString(): String = "TextEditorResult(text=$text)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flags argument is not passed on; 0 is written in its place.
        TextUtils.writeToParcel(text, parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextEditorResult> = TextEditorResultCreator()
    }

    class TextEditorResultCreator : Parcelable.Creator<TextEditorResult> {
        override fun createFromParcel(parcel: Parcel): TextEditorResult {
            return TextEditorResult(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TextEditorResult?> {
            // The array starts with every slot null, and the framework fills it.
            return arrayOfNulls(size)
        }

    }
}
