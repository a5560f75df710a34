/*
 * Holds the reaction summary for one owner. Its equality and hash depend only on ownerId and
 * ownerType.
 */
package com.zalvalin.projects.business.entity.reaction

import androidx.annotation.Keep
import app.core.paging.PageSource
import app.text.SerializingBase
import java.util.Objects

@Keep
data class Reactions (
  val ownerId : Long,
  val ownerType : String,
  val ownReaction : String?,
  val count : ReactionsCount) : SerializingBase(), PageSource {

  /**
   * Derived from hashCode, so two instances for the same owner share an id even when their counts
   * differ.
   */
  val id: Long
    get() = hashCode().toLong()

  /**
   * ownReaction and count are left out, so updated counts still compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Reactions) return false

    if (ownerId != other.ownerId) return false
    if (ownerType != other.ownerType) return false

    return true
  }

  override fun hashCode(): Int {
    return Objects.hash(ownerId, ownerType)
  }

  companion object {
    /**
     * -1 marks the absence of an owner.
     */
    const val NO_OWNER_ID = -1L

    @JvmStatic
    fun hasOwnerId(ownerId: Long): Boolean = ownerId != NO_OWNER_ID

    /**
     * False for null and for any type not in ReactionTargets.targetTypes.
     */
    @JvmStatic
    fun hasOwnerType(ownerType: String?): Boolean =
        ownerType != null && ownerType in ReactionTargets.targetTypes
  }
}
