package projectinfostate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The project info sheet's arguments: the project it shows. */
@Parcelize
data class InfoStateHolder(val projectId: Long) : Parcelable
