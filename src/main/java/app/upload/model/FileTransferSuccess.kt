package app.upload.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable transfer event pairing callbackKey with a Uri, which is nested into the parcel as its
 * own Parcelable.
 */
data class FileTransferSuccess(
	override val callbackKey: String,
	val uri: Uri
) : FileTransferBase(callbackKey) {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(callbackKey)
		// The incoming flags are passed on so the Uri is written with the same parcelling flags.
		parcel.writeParcelable(uri, flags)
	}

	class SuccessCreator : Parcelable.Creator<FileTransferSuccess> {
		override fun createFromParcel(parcel: Parcel) =
			FileTransferSuccess(parcel.readString()!!, parcel.readParcelable<Uri>(FileTransferSuccess::class.java.classLoader)!!)

		override fun newArray(size: Int): Array<FileTransferSuccess?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FileTransferSuccess> = SuccessCreator()
	}
}
