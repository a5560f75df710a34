package app.upload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable transfer event pairing callbackKey with an integer progress value, written to the
 * parcel as a string and then an int.
 */
data class FileTransferProgress(
	override val callbackKey: String,
	val progress: Int
) : FileTransferBase(callbackKey) {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(callbackKey)
		parcel.writeInt(progress)
	}

	class ProgressCreator : Parcelable.Creator<FileTransferProgress> {
		/**
		 * Values are read in the order writeToParcel wrote them: the key first, then progress.
		 */
		override fun createFromParcel(parcel: Parcel) =
			FileTransferProgress(parcel.readString()!!, parcel.readInt())

		override fun newArray(size: Int): Array<FileTransferProgress?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileTransferProgress> = ProgressCreator()
	}
}
