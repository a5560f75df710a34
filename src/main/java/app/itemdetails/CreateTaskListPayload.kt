/*
 * Carries the fields needed to create a task list in a project and builds them from a
 * DraftTaskList through the companion factory. Equality, hashing and string output are written by
 * hand and cover all five properties, so two payloads with the same values compare equal.
 */
package app.itemdetails

import app.property.requireValue
import app.text.SerializingBase
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList

/**
 * The title is non-null, while description, private and pinned stay nullable, so a draft without
 * them produces nulls here rather than defaults.
 */
class CreateTaskListPayload(
    val projectId: Long,
    override val title: String,
    override val description: String?,
    override val private: Boolean?,
    override val pinned: Boolean?
) : SerializingBase(), ItemDetails {

    /**
     * All five properties take part, so payloads that differ only in a nullable flag, such as
     * pinned null versus false, are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateTaskListPayload) return false
        return projectId == other.projectId && title == other.title &&
            description == other.description && private == other.private &&
            pinned == other.pinned
    }

    /**
     * Null nullable fields add zero, keeping the hash consistent with equals, where two nulls
     * compare equal.
     */
    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (private?.hashCode() ?: 0)
        result = 31 * result + (pinned?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CreateTaskListPayload(projectId=$projectId, title=$title, description=$description, " +
            "private=$private, pinned=$pinned)"

    /**
     * The factory turns the draft's title and description into Strings with toString, so the
     * payload holds plain strings whatever type the draft uses.
     */
    companion object {
        /**
         * Creates the payload from the `draftTaskList` DraftTaskList.
         *
         * @param draftTaskList DraftTaskList
         */
        fun create(draftTaskList: DraftTaskList): CreateTaskListPayload =
            CreateTaskListPayload(
                draftTaskList.projectId,
                requireValue(draftTaskList::title).toString(),
                draftTaskList.description?.toString(),
                draftTaskList.private,
                draftTaskList.pinned
            )
    }
}
