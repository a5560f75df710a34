package app.upload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable transfer event with no data beyond callbackKey, which has its own CREATOR so that
 * unparcelling yields this data class rather than the base type.
 */
data class FileTransferCancellation(override val callbackKey: String) :
	FileTransferBase(callbackKey) {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(callbackKey)
	}

	class CancellationCreator : Parcelable.Creator<FileTransferCancellation> {
		/**
		 * A null key read from the parcel throws on the non-null assertion.
		 */
		override fun createFromParcel(parcel: Parcel) =
			FileTransferCancellation(parcel.readString()!!)

		override fun newArray(size: Int): Array<FileTransferCancellation?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileTransferCancellation> = CancellationCreator()
	}
}
