/*
 * Wraps one pending file, whose ref string Moshi reads from the nested pendingFile object.
 */
package com.zalvalin.projects.data.uploader.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PendingFileResponse(
  val pendingFile: PendingFile
) {

  @JsonClass(generateAdapter = true)
  @Keep
  data class PendingFile(
    val ref: String
  )
}
