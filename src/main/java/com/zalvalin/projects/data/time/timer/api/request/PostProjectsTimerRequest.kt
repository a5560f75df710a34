/*
 * Request body nesting a Payload under timer. Payload requires projectId, while taskId defaults to
 * null when omitted.
 */
package com.zalvalin.projects.data.time.timer.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class PostProjectsTimerRequest(
  val timer: Payload,
) {
  @JsonClass(generateAdapter = true)
  @Keep
  public data class Payload(
    val projectId: Long,
    val taskId: Long? = null,
  )
}
