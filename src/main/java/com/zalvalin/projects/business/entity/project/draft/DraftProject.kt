/*
 * Holds a project draft whose fields all default to null. The draft can be saved once its name has
 * non-blank text.
 */
package com.zalvalin.projects.business.entity.project.draft

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.base.DraftEntity

@Keep
@JsonClass(generateAdapter = true)
data class DraftProject(
    val name: CharSequence? = null,
    val description: CharSequence? = null,
    val isPrivate: Boolean? = null,
) : DraftEntity {

    companion object {
        private val EMPTY = DraftProject()
    }

    private fun hasName(): Boolean =
        !name.isNullOrBlank()

    override fun canSave(): Boolean =
        hasName()

    /**
     * Data-class equality compares all three fields, so any non-null field, even a blank name,
     * makes the draft non-empty.
     */
    override fun isEmpty(): Boolean =
        this == EMPTY
}
