/*
 * Wraps one required FileRequestPayload, serialized under the JSON key file.
 */
package com.zalvalin.projects.data.file.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostFileRequest(
    val file: FileRequestPayload
)
