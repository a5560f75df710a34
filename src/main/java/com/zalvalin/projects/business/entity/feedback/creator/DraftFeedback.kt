/*
 * Holds a feedback draft whose only serialized field is the body; the contact fields are set
 * separately.
 */
package com.zalvalin.projects.business.entity.feedback.creator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity

@Keep
@JsonClass(
  generateAdapter = true,
)
data class DraftFeedback(
  val body: String? = null,
) : DraftEntity {

  /**
   * Transient, so the JSON adapter ignores it; as lateinit, reading it before assignment throws.
   */
  @Volatile
  @Transient
  lateinit var lastName : String
  @Volatile
  @Transient
  lateinit var firstName : String
  @Volatile
  @Transient
  lateinit var email : String
  @Volatile
  @Transient
  lateinit var details : String
  /**
   * Saving is allowed exactly when the body is neither null nor empty.
   */
  override fun canSave() : Boolean {
    return !this.isEmpty()
  }

  override fun isEmpty() : Boolean {
    return this.body.isNullOrEmpty()
  }

}
