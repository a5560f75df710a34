/*
 * Parcelable transfer event that carries only callbackKey; the other transfer types in this
 * package subclass it, adding fields and their own CREATOR.
 */
package app.upload.model

import android.os.Parcel
import android.os.Parcelable

open class FileTransferBase(open val callbackKey: String) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(callbackKey)
	}

	class BaseCreator : Parcelable.Creator<FileTransferBase> {
		/**
		 * Reads back the single string written by writeToParcel, and a null string throws on the
		 * assertion.
		 */
		override fun createFromParcel(parcel: Parcel) = FileTransferBase(parcel.readString()!!)

		override fun newArray(size: Int) = arrayOfNulls<FileTransferBase?>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileTransferBase> = BaseCreator()
	}
}
