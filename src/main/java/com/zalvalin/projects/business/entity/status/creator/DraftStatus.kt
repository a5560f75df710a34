/*
 * Editable draft of a status with its text and the ids to notify. canSave accepts only non-blank
 * text within Status.MAX_BODY_LENGTH.
 */
package com.zalvalin.projects.business.entity.status.creator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.status.Status

@JsonClass(generateAdapter = true)
@Keep
data class DraftStatus(
    @Volatile var statusText: String? = null,
    @Volatile var notifyIds: List<Long> = listOf()
) : DraftEntity {

  constructor() : this("")

  override fun canSave(): Boolean {
    val statusText = this.statusText
    return statusText != null && !statusText.isBlank() && statusText.length <= Status.MAX_BODY_LENGTH
  }

  override fun isEmpty(): Boolean {
    // Data class equality against an empty-string text and an empty list, so a draft with null
    // text is not counted as empty.
    return this == empty
  }

  companion object {
    private val empty = DraftStatus()
  }
}
