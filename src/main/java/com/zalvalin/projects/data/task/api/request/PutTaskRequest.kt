package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON representation for PUT task request
 */
@Keep
@JsonClass(generateAdapter = true)
data class PutTaskRequest(
    @Json(name = "todo-item")
    val todoItem: TaskRequestPayload
) {

    //region PayloadFactory

    companion object {

        /**
         * Create request payload with only title value
         */
        @JvmStatic
        fun withTitleOnly(title: String) = forTitle(title)

        /**
         * Create request payload with only description value
         */
        @JvmStatic
        fun withDescriptionOnly(description: String?) = forDescription(description)

        /**
         * Create request payload with only board column value
         */
        @JvmStatic
        fun withBoardColumnOnly(boardColumn: Long?) = forBoardColumn(boardColumn)

        /**
         * Create request payload with only due date value
         */
        @JvmStatic
        fun withDueDateOnly(dueDate: String) = forDueDate(dueDate)

        /**
         * Create request payload with only start date value
         */
        @JvmStatic
        fun withStartDateOnly(startDate: String) = forStartDate(startDate)

        /**
         * Create request payload with only file attachment value
         */
        @JvmStatic
        fun withFileAttachment(fileAttachment: String) = forFileAttachment(fileAttachment)

        /**
         * Create request payload with only priority value
         */
        @JvmStatic
        fun withPriorityOnly(priority: String) = forPriority(priority)

        /**
         * Create request payload with only start/due date value
         */
        @JvmStatic
        fun withStartAndDueDate(startDate: String, dueDate: String) = forStartAndDueDate(startDate, dueDate)

        /**
         * Create request payload with only assignee value
         */
        @JvmStatic
        fun withAssigneesOnly(assigneeIds: List<Long>) = forAssignees(assigneeIds)


        /**
         * Create request payload with only tags value
         */
        @JvmStatic
        fun withTagsOnly(tagNames: List<String>) = forTags(tagNames)

        //region Private

        private fun forTitle(title: String): PutTaskRequest {
            // The title is carried in the content field. Each factory sets one field only, and
            // every other field keeps its TaskRequestPayload constructor default.
            return PutTaskRequest(
                TaskRequestPayload(
                    content = title
                )
            )
        }

        /**
         * A null description is passed through unchanged rather than replaced.
         */
        private fun forDescription(description: String?): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    description = description
                )
            )
        }

        private fun forBoardColumn(boardColumn: Long?): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    columnId = boardColumn
                )
            )
        }

        private fun forDueDate(dueDate: String): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    dueDate = dueDate
                )
            )
        }

        /**
         * Accepts null, although withStartDateOnly only ever passes a non-null string.
         */
        private fun forStartDate(startDate: String?): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    startDate = startDate
                )
            )
        }

        /**
         * The payload field is a list, so the single attachment is wrapped as a one-element list.
         */
        private fun forFileAttachment(fileAttachment: String): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    pendingFileAttachments = listOf(fileAttachment)
                )
            )
        }

        /**
         * Accepts null, although withPriorityOnly only ever passes a non-null string.
         */
        private fun forPriority(priority: String?): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    priority = priority
                )
            )
        }

        /**
         * Both dates go into one payload so a single PUT updates them together.
         */
        private fun forStartAndDueDate(startDate: String?, dueDate: String?): PutTaskRequest {
            return PutTaskRequest(
                TaskRequestPayload(
                    startDate = startDate,
                    dueDate = dueDate
                )
            )
        }

        /**
         * Creates task request payload with assignees only
         * @param assigneeIds a list of user id's to assign to task
         */
        private fun forAssignees(assigneeIds: List<Long>): PutTaskRequest {
            // Assignee ids are sent as one comma-separated string, not a JSON array: [12, 34]
            // becomes "12,34", and an empty list becomes an empty string.
            return PutTaskRequest(
                TaskRequestPayload(
                    responsiblePartyId = assigneeIds.joinToString(",")
                )
            )
        }

        /**
         * Creates task request payload with tags only
         * @param tagNames a list of tag name strings to assign to task
         */
        private fun forTags(tagNames: List<String>): PutTaskRequest {
            // Tag names are joined the same way: ["bug", "ui"] becomes "bug,ui", and an empty list
            // yields an empty string.
            return PutTaskRequest(
                TaskRequestPayload(
                    tagNames = tagNames.joinToString(",")
                )
            )
        }

        //endregion
    }

    //endregion PayloadFactory
}
