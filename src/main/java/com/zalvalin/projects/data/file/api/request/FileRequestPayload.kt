/*
 * Wraps one required pending file reference string for a file request.
 */
package com.zalvalin.projects.data.file.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FileRequestPayload(
    val pendingFileRef: String
)
