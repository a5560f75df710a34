package app.upload.model

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable bundle holding what an upload notification needs: id, channel, title, text, a
 * PendingIntent and the callbackKey. writeToParcel and UploadInfoCreator must keep the same field
 * order, because the parcel holds bare values without names.
 */
data class UploadNotificationInfo(
	val notificationId: Int,
	val channelId: String,
	val title: String,
	val text: String,
	val pendingIntent: PendingIntent,
	val callbackKey: String
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(notificationId)
		parcel.writeString(channelId)
		parcel.writeString(title)
		parcel.writeString(text)
		// The PendingIntent is written inline with flags 0, so the creator reads it through
		// PendingIntent.CREATOR directly instead of readParcelable.
		pendingIntent.writeToParcel(parcel, 0)
		parcel.writeString(callbackKey)
	}

	override fun describeContents(): Int {
		return 0
	}

	class UploadInfoCreator : Parcelable.Creator<UploadNotificationInfo> {
		/**
		 * Any null string read back throws on its non-null assertion.
		 */
		override fun createFromParcel(parcel: Parcel) =
			UploadNotificationInfo(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				PendingIntent.CREATOR.createFromParcel(parcel),
				parcel.readString()!!
			)

		override fun newArray(size: Int): Array<UploadNotificationInfo?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UploadNotificationInfo> = UploadInfoCreator()
	}
}
