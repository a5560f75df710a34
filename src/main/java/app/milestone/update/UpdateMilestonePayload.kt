/*
 * Carries the optional fields of a milestone update and presents them through inherited
 * properties. Four of its private values are exposed under differently named overrides, so callers
 * reading the supertype see them under those names. Every field defaults to null. equals, hashCode
 * and toString all read through the overriding getters, so they compare and print exactly the
 * values the constructor received.
 */
package app.milestone.update

import app.text.SerializingBase

class UpdateMilestonePayload(
  override val title: String? = null,
  override val description: String? = null,
  override val deadline: String? = null,
  private val notify: Boolean? = null,
  private val privateFlag: Boolean? = null,
  private val reminder: Boolean? = null,
  override val tagIds: List<Long>? = null,
  override val taskListIds: List<Long>? = null,
  private val grantAccessTo: List<Long>? = null,
  override val changeFollowerIds: List<Long>? = null,
  override val responsiblePartyIds: List<Long>? = null
): SerializingBase(), TaskForm {

  /**
   * notify, privateFlag, reminder and grantAccessTo surface as isBillable, isTimeTracked,
   * isRecurring and attachmentIds.
   */
  override val isBillable get() = notify
  override val isTimeTracked get() = privateFlag
  override val isRecurring get() = reminder
  override val attachmentIds get() = grantAccessTo

  override fun equals(other: Any?) = this === other || (other is UpdateMilestonePayload &&
    title == other.title && description == other.description && deadline == other.deadline &&
    isBillable == other.isBillable && isTimeTracked == other.isTimeTracked &&
    isRecurring == other.isRecurring && tagIds == other.tagIds &&
    taskListIds == other.taskListIds && attachmentIds == other.attachmentIds &&
    changeFollowerIds == other.changeFollowerIds && responsiblePartyIds == other.responsiblePartyIds)

  /**
   * Folds the eleven fields in the same order as equals, multiplying by 31 at each step; a null
   * field adds 0, so a payload with every field null hashes to 0.
   */
  override fun hashCode() =
    ((((((((((((title?.hashCode() ?: 0) * 31 +
      (description?.hashCode() ?: 0)) * 31 +
      (deadline?.hashCode() ?: 0)) * 31 +
      (isBillable?.hashCode() ?: 0)) * 31 +
      (isTimeTracked?.hashCode() ?: 0)) * 31 +
      (isRecurring?.hashCode() ?: 0)) * 31 +
      (tagIds?.hashCode() ?: 0)) * 31 +
      (taskListIds?.hashCode() ?: 0)) * 31 +
      (attachmentIds?.hashCode() ?: 0)) * 31 +
      (changeFollowerIds?.hashCode() ?: 0)) * 31) +
      (responsiblePartyIds?.hashCode() ?: 0))

    /**
     * Prints the remapped getters under their constructor names (notify, private, grantAccessTo),
     * so the output mirrors the arguments that were passed in.
     */
    override fun toString() = "UpdateMilestonePayload(title=$title, description=$description, " +
      "deadline=$deadline, notify=$isBillable, private=$isTimeTracked, reminder=$isRecurring, " +
      "tagIds=$tagIds, taskListIds=$taskListIds, grantAccessTo=$attachmentIds, " +
      "changeFollowerIds=$changeFollowerIds, responsiblePartyIds=$responsiblePartyIds)"
}
