package optionsmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The project whose options a sheet lists. */
@Parcelize
data class ProjectOptionsArguments(val projectId: Long) : Parcelable
