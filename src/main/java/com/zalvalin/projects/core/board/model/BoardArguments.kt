/*
 * Parcelable value that carries a single project id, so it can be passed through a Bundle or
 * Intent.
 */
package com.zalvalin.projects.core.board.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BoardArguments(val projectId: Long) : Parcelable
