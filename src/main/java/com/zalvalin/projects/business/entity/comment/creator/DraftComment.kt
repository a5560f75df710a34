/*
 * Holds an unsaved comment as JSON-serializable settings. The parent it belongs to sits in two
 * non-serialized fields that withPath sets, and canSave needs both plus non-blank text.
 */
package com.zalvalin.projects.business.entity.comment.creator

import androidx.annotation.Keep
import app.draft2.AsyncDraftEntity
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.comment.Comment
import kotlin.jvm.Transient
import kotlin.jvm.Volatile

@JsonClass(generateAdapter = true)
@Keep
data class DraftComment(
  val comment: String = "",
  val contentType: String = "TEXT",
  val notifyCurrentUser: Boolean? = null,
  val skipNotifications: Boolean? = null,
  internal val isPrivate: Boolean? = null,
  val peopleInPrivacyIds: List<Long> = emptyList(),
  val notifiedPeopleIds: List<Long> = emptyList(),
  val pendingAttachmentsRefs: List<String> = emptyList(),
  val attachmentsUri: String? = null,
) : AsyncDraftEntity {

  // Not serialized; assigned through withPath.
  @Transient
  @Volatile
  var parentId: Long = -1L

  @Transient
  @Volatile
  var parentType: String = "no_parent_type"

  override fun canSave() = Comment.hasParentId(parentId) && Comment.hasParentType(parentType) && !comment.isBlank()

  /**
   * Data class equality compares only constructor properties. A draft that differs from EMPTY only
   * in parentId or parentType still counts as empty.
   */
  override fun isEmpty() = this == EMPTY

  /**
   * True while an attachments URI is set but no pending references exist yet.
   */
  override fun hasAsyncActions() = attachmentsUri != null && pendingAttachmentsRefs.isEmpty()

  fun isPrivateComment() = peopleInPrivacyIds.isNotEmpty()

  /**
   * On any draft but EMPTY, this mutates and returns the same instance.
   */
  fun withPath(
    parentId: Long = this.parentId,
    parentType: String = this.parentType,
  ): DraftComment = (if (this === EMPTY) copy() else this).apply {
    // The shared empty draft is copied first, so it is never changed in place.
    this.parentId = parentId
    this.parentType = parentType
  }

  companion object {
    private val EMPTY = DraftComment()
    fun getEmpty() = EMPTY
  }
}
