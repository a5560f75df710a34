package com.zalvalin.projects.core.project.editor.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The project a screen opens, carried in its intent and its fragment's arguments.
 */
@Parcelize
data class ProjectIdArgs(val projectId: Long) : Parcelable
