/*
 * Holds the fields of a message being composed; projectId, declared outside the constructor, is
 * left out of JSON, equals and copy, and the overrides use these fields to judge saving, pending
 * attachment work and emptiness.
 */
package com.zalvalin.projects.business.entity.message.creator

import androidx.annotation.Keep
import app.draft2.AsyncDraftEntity
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.project.Project
import kotlin.jvm.Transient
import kotlin.jvm.Volatile

/**
 * Draft model for messages
 */
@Keep
@JsonClass(generateAdapter = true)
data class DraftMessage(
        val subject: CharSequence? = null,
        val body: CharSequence? = null,
        val peopleToNotifyIds: List<Long> = listOf(),
        val peopleInPrivacyIds: List<Long> = listOf(),
        val isPrivate: Boolean = false,
        val notifyCurrentUser: Boolean = false,
        val categoryId: Long? = null,
        val tagIds: List<Long> = listOf(),
        val attachmentUri: String? = null,
        val pendingAttachmentsRefs: List<String> = listOf()
) : AsyncDraftEntity {

    // -1 until a project is assigned
    @Transient
    @Volatile
    var projectId: Long = -1L

    /**
     * Needs a project id accepted by Project.isValidId plus a subject and body that both contain
     * non-whitespace characters.
     */
    override fun canSave(): Boolean {
        return Project.isValidId(projectId) && !subject.isNullOrBlank() && !body.isNullOrBlank()
    }

    /**
     * True only when an attachment URI is set and no pending attachment references exist yet.
     */
    override fun hasAsyncActions(): Boolean = attachmentUri != null && pendingAttachmentsRefs.isEmpty()

    /**
     * Data-class equality ignores projectId, so a draft with only projectId set still counts as
     * empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        private val EMPTY = DraftMessage()

        /**
         * @return a cached [DraftMessage] instance that is not configured / empty.
         */
        fun getEmpty(): DraftMessage = EMPTY
    }
}
