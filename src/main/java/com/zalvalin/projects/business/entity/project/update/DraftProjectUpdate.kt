/*
 * Holds an unsaved project update being composed, and decides whether it can be saved or counts as
 * empty.
 */
package com.zalvalin.projects.business.entity.project.update

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project

@JsonClass(generateAdapter = true)
@Keep
public data class DraftProjectUpdate(
    public val text: String? = null,
    public val notifyIds: List<Long> = emptyList(),
    public val health: Int = 0,
) : DraftEntity {

    /**
     * Declared outside the constructor, so the JSON adapter neither reads nor writes it, and
     * data-class equality ignores it.
     */
    @Transient
    @Volatile
    public var projectId: Long = -1

    /**
     * Saving needs a valid project id and text that is present, not blank and at most 500
     * characters, so 501 characters fails.
     */
    override fun canSave(): Boolean {
        return Project.isValidId(projectId) && textIsValid()
    }

    private fun textIsValid(): Boolean {
        val text = text
        return text != null && !text.isBlank() && text.length <= MAX_TEXT_LENGTH
    }

    public override fun isEmpty(): Boolean {
        // A draft that only has projectId set still counts as empty, since equality ignores that
        // field.
        return this == DraftProjectUpdate.empty()
    }

    public companion object {
        private const val MAX_TEXT_LENGTH = 500

        public fun empty(): DraftProjectUpdate = DraftProjectUpdate(
            text = null,
            notifyIds = emptyList(),
            health = 0,
        )
    }
}
