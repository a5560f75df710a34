/*
 * Parcelable screen arguments naming a file and its version; commentId defaults to -2L when it is
 * left out.
 */
package com.zalvalin.projects.core.file.details.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileDetailsArguments(
    val fileId: Long,
    val fileVersionId: Long,
    val commentId: Long = -2L
) : Parcelable
