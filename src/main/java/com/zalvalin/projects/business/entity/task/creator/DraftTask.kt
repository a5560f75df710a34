/*
 * Holds the values of a task being composed as an immutable draft that Moshi can serialize, plus
 * four volatile transient fields that must be set on the instance itself. Each edit goes through a
 * copyWith method that returns a new draft. Date fields hold basic ISO 8601 strings, and the two
 * Date getters parse them back. Assignees, followers and comment followers are kept in line with
 * the privacy list through the app.privacy helpers.
 */
package com.zalvalin.projects.business.entity.task.creator

import androidx.annotation.Keep
import app.draft2.AsyncDraftEntity
import app.privacy.updateOtherIdsUsingPeopleInPrivacy
import app.privacy.updatePeopleInPrivacyIds
import app.time2.Iso8601Dates
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.reminder.DraftTaskReminder
import java.util.Date
import kotlin.jvm.Transient
import kotlin.jvm.Volatile

@Keep
@JsonClass(generateAdapter = true)
data class DraftTask internal constructor(
    val useParentDefaults: Boolean = true,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val startDate: String? = null,
    val dueDate: String? = null,
    val private: Boolean = false,
    val priority: String = "",
    val progress: Int? = null,
    val tagIds: List<@JvmSuppressWildcards Long> = emptyList(),
    val peopleInPrivacyIds: List<@JvmSuppressWildcards Long> = emptyList(),
    val assigneesIds: List<@JvmSuppressWildcards Long> = emptyList(),
    val followersIds: List<@JvmSuppressWildcards Long> = emptyList(),
    val commentFollowersIds: List<@JvmSuppressWildcards Long> = emptyList(),
    val pendingAttachmentsRefs: List<@JvmSuppressWildcards String> = emptyList(),
    val attachmentsUri: String? = null,
    val reminders: List<@JvmSuppressWildcards DraftTaskReminder> = emptyList(),
    val columnId: Long = 0L,
    val isPersonal: Boolean = false,
) : AsyncDraftEntity {

    /**
     * These four vars are not constructor parameters, so data class equals and copy leave them
     * out. Every copyWith call therefore resets them to their defaults. Moshi also skips them
     * because they are transient.
     */
    @Transient
    @Volatile
    var creationTimestamp: Long = NO_CREATION_TIMESTAMP

    @Transient
    @Volatile
    var projectId: Long = -1L

    @Transient
    @Volatile
    var tasklistId: Long = -1L

    @Transient
    @Volatile
    var parentTaskId: Long = -1L

    private val hasTaskList: Boolean
        get() = tasklistId != -1L

    private val hasTitle: Boolean
        get() = !title.isNullOrBlank()

    /**
     * A personal task needs only a non-blank title. Any other task also needs a valid project id
     * and a tasklist id other than -1.
     */
    override fun canSave(): Boolean = if (isPersonal) {
        hasTitle
    } else {
        Project.isValidProjectId(projectId) && hasTaskList && hasTitle
    }

    val dueDateObject: Date?
        get() = dueDate?.let { Iso8601Dates.parseBasicDate(it) }

    fun copyWithAssignees(value: List<Long>): DraftTask = copy(
        peopleInPrivacyIds = peopleInPrivacyIds.toMutableList().updatePeopleInPrivacyIds(value),
        assigneesIds = value,
    )

    fun copyWithDates(startDate: Date?, dueDate: Date?): DraftTask = copy(
        startDate = startDate?.let { Iso8601Dates.formatBasicDateLocal(it) },
        dueDate = dueDate?.let { Iso8601Dates.formatBasicDateLocal(it) },
    )

    fun copyWithDueDate(dueDate: Date?): DraftTask = copy(
        dueDate = dueDate?.let { Iso8601Dates.formatBasicDateLocal(it) }
    )

    fun copyWithPeopleInPrivacy(value: List<Long>): DraftTask {
        // Positions 0 to 2 line up with the IDX constants, so the result of the helper can be read
        // back with the same indices.
        val lists = Array(3) { index ->
            when (index) {
                IDX_FOR_ASSIGNEES -> assigneesIds
                IDX_FOR_FOLLOWERS -> followersIds
                IDX_FOR_COMMENTS_FOLLOWERS -> commentFollowersIds
                else -> throw IllegalArgumentException("Unknown index, please specify which list to use with this index")
            }
        }
        val intersection = lists.updateOtherIdsUsingPeopleInPrivacy(value)

        // The task becomes private exactly when the given privacy list is non-empty. Passing an
        // empty list clears the flag.
        return copy(
            private = value.isNotEmpty(),
            peopleInPrivacyIds = value,
            assigneesIds = intersection[IDX_FOR_ASSIGNEES],
            followersIds = intersection[IDX_FOR_FOLLOWERS],
            commentFollowersIds = intersection[IDX_FOR_COMMENTS_FOLLOWERS]
        )
    }

    fun copyWithPeopleToNotify(value: List<Long>): DraftTask = copy(
        peopleInPrivacyIds = peopleInPrivacyIds.toMutableList().updatePeopleInPrivacyIds(value),
        followersIds = value,
        commentFollowersIds = value,
    )

    fun copyWithStartDate(startDate: Date?): DraftTask = copy(
        startDate = startDate?.let { Iso8601Dates.formatBasicDateLocal(it) }
    )

    val startDateObject: Date?
        get() = startDate?.let { Iso8601Dates.parseBasicDate(it) }

    /**
     * True only when an attachments URI is set and no attachment references are still pending.
     */
    override fun hasAsyncActions(): Boolean = attachmentsUri != null && pendingAttachmentsRefs.isEmpty()

    /**
     * Equality with the default instance covers only the constructor values, so the project,
     * tasklist, parent and timestamp fields never affect the result.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    /**
     * A null column id falls back to the plain check. With 5, a draft whose only change from the
     * default is columnId = 5 counts as empty.
     */
    fun isEmpty(withColumnId: Long?): Boolean = withColumnId?.let {
        this == EMPTY.copy(columnId = withColumnId)
    } ?: isEmpty()

    companion object {
        private val EMPTY = DraftTask()
        val empty: DraftTask get() = EMPTY

        const val NO_CREATION_TIMESTAMP = 0L

        // With "a" and "b" the result is "a\n\nb". A null or blank first value returns the second
        // one. A blank second value, or one equal to the first, returns the first.
        fun joinDescriptions(first: CharSequence?, second: CharSequence?): CharSequence? = when {
            first.isNullOrBlank() -> second
            // we do not join a CharSequence with itself!
            !second.isNullOrBlank() && second != first -> "$first\n\n$second"
            else -> first
        }

        private const val IDX_FOR_ASSIGNEES = 0
        private const val IDX_FOR_FOLLOWERS = 1
        private const val IDX_FOR_COMMENTS_FOLLOWERS = 2
    }
}
