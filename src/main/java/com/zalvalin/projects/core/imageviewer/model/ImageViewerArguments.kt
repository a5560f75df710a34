/*
 * Holds the image URI string, the file name and two display flags for the image viewer. It
 * compares by value and is Parcelable, so it can be put in a Bundle or Intent. Both flags default
 * to true when they are not given.
 */
package com.zalvalin.projects.core.imageviewer.model

import android.os.Parcel
import android.os.Parcelable

class ImageViewerArguments(
        val imageUri: String,
        val fileName: String,
        val animate: Boolean = true,
        val showStatusBar: Boolean = true
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewerArguments) return false

        if (imageUri != other.imageUri) return false
        if (fileName != other.fileName) return false
        if (animate != other.animate) return false
        if (showStatusBar != other.showStatusBar) return false

        return true
    }

    /**
     * Each boolean counts as 1 or 0. If both strings hashed to 0 and both flags were true, the
     * result would be 31*1+1 = 32.
     */
    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (if (animate) 1 else 0)
        result = 31 * result + (if (showStatusBar) 1 else 0)
        return result
    }

    override fun toString() =
            "ImageViewerArguments(imageUri=$imageUri, fileName=$fileName, animate=$animate, " +
                "showStatusBar=$showStatusBar)"

    /**
     * The write order must match createFromParcel exactly: imageUri, fileName, animate,
     * showStatusBar. The flags are written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(imageUri)
            writeString(fileName)
            writeInt(if (animate) 1 else 0)
            writeInt(if (showStatusBar) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageViewerArguments> {
        /**
         * Any non-zero int reads back as true. A null string at this point throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) =
                ImageViewerArguments(parcel.readString()!!,
                                     parcel.readString()!!,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0)

        override fun newArray(size: Int): Array<ImageViewerArguments?> =
                arrayOfNulls(size)
    }
}
