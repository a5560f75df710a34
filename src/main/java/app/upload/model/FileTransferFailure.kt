package app.upload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable transfer event pairing callbackKey with an Exception, which crosses the parcel
 * through Java serialization.
 */
data class FileTransferFailure(
	override val callbackKey: String,
	val cause: Exception
) : FileTransferBase(callbackKey) {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(callbackKey)
		// The exception is written after the key, so createFromParcel must read the string first.
		parcel.writeSerializable(cause)
	}

	class FailureCreator : Parcelable.Creator<FileTransferFailure> {
		/**
		 * A null or non-Exception serialized value makes the cast throw.
		 */
		override fun createFromParcel(parcel: Parcel) =
			FileTransferFailure(parcel.readString()!!, parcel.readSerializable() as Exception)

		override fun newArray(size: Int): Array<FileTransferFailure?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileTransferFailure> = FailureCreator()
	}
}
