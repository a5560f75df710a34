/*
 * Holds a subtask's display data and its send state (draft, sending or sent), with completion data
 * passed up to TaskCheckState. The name and updatedAt fields can change after construction;
 * everything else is fixed. isTracked compares content for change detection. isSameItem also
 * matches the same entity in another state by timestamp, so a sending item can be paired with its
 * later version.
 */
package com.zalvalin.projects.core.subtasks.model

import com.zalvalin.projects.core.task.filter.model.OrderedItem
import com.zalvalin.projects.core.task.filter.model.SendStatus
import com.zalvalin.projects.core.task.item.TaskCheckState

open class Subtask(
    id: Long,
    private val state: SendStatus,
    @Volatile
    private var name: CharSequence,
    private val parentId: Long,
    private val blocked: Boolean,
    private val subtaskCount: Int,
    isCompleted: Boolean,
    private val completedOn: String?,
    private val completable: Boolean,
    canEdit: Boolean,
    order: Int,
    @Volatile
    private var updatedAt: Long = 0L
) : TaskCheckState(id, blocked, subtaskCount, isCompleted, completedOn, canEdit),
    OrderedItem {

    /**
     * Derived once from the immutable state, so each getter below is a plain read.
     */
    private val draft = state == SendStatus.DRAFT

    private val sent = state == SendStatus.SENT

    private val sending = state == SendStatus.SENDING

    private val order: Int

    init {
        this.order = order
    }

    override fun getOrder(): Int = order

    /**
     * Defaults for drafts and pending items: parent -1, unblocked, no children, incomplete, not
     * completable, editable and order Int.MAX_VALUE.
     */
    protected constructor(
        id: Long,
        state: SendStatus,
        name: CharSequence,
        updatedAt: Long
    ) : this(
        id,
        state,
        name,
        -1L,
        false,
        0,
        false,
        null,
        false,
        true,
        Int.MAX_VALUE,
        updatedAt
    )

    override fun getTimestamp() = updatedAt

    fun getName() = name

    fun getParentId() = parentId

    open fun isDraft() = this.draft

    open fun isSent() = this.sent

    open fun isSending() = this.sending

    fun isCompletable(): Boolean = completable

    open fun setUpdatedAt(updatedAt: Long) {
        this.updatedAt = updatedAt
    }

    fun setTitle(title: CharSequence) {
        this.name = title
    }

    override fun isBlocked(): Boolean = blocked

    override fun getSubTaskCount(): Int = subtaskCount

    override fun getCompletedOn(): String? = completedOn

    /**
     * @param other object to compare
     * @return true only if this entity has the same id as [other] object or if
     * the entities' status is different and they have the same timestamp
     */
    private fun isSameEntity(other: Any): Boolean {
        if (other !is Subtask) return false

        if (this.id == other.id) return true

        // Example: a SENDING item with timestamp 42 matches a DRAFT item with timestamp 42 even
        // when their ids differ.
        return this.state != other.state && this.getTimestamp() == other.getTimestamp()
    }

    override fun isTracked(other: Any): Boolean {
        if (other !is Subtask) return false

        // The reference check settles the common shared-instance case before the content
        // comparison.
        val nameEqual = name === other.name || name == other.name

        return super.isTracked(other) && state === other.state && nameEqual && parentId == other.parentId && order == other.order && getTimestamp() == other.getTimestamp()
    }

    /**
     * The same item by class and id, or the same entity in another status.
     */
    fun isSameItem(other: Any) =
        (javaClass == other.javaClass && id == (other as Subtask).id) || isSameEntity(other)

    companion object {

        // The payload is used as both id and timestamp, and the remaining fields take the defaults
        // of the protected constructor.
        fun createSending(payload: Long, name: String) = Subtask(payload, SendStatus.SENDING, name, payload)
    }
}
