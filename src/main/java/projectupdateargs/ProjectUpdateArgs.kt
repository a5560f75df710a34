package projectupdateargs

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The project a new project update is written for. */
@Parcelize
data class ProjectUpdateArgs(val projectId: Long) : Parcelable
