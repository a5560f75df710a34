/*
 * Maps a board-card wrapper, which pairs a card with the people map of its response, to a
 * BoardCard. The card's status and dates fill BoardCardDetails. A Task is then built from the same
 * card fields by assembling a TaskResponse and passing it through TaskConverter. Assignee, creator
 * and completer ids are resolved against the wrapper's people map, and a missing person throws. An
 * unknown priority string also throws, so one bad card fails the whole mapping.
 */
package app.analytics.tracking2

import app.data.request2.TaskConverter
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.board.card.detail.BoardCardDetails
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.detail.TaskHierarchy
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse.Wrapper
import com.zalvalin.projects.data.board.column.api.response.BoardColumnInfoResponse
import com.zalvalin.projects.data.common.api.response.PrivacyLevel
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse
import com.zalvalin.projects.data.task.api.response.TaskResponse.ParentTask
import com.zalvalin.projects.data.task.api.response.TaskResponse.TaskPersonInfo
import com.zalvalin.projects.data.task.api.response.included.TaskIncludedTaskListResponse

class BoardCardConverter(private val taskConverter: TaskConverter) :
    ResponseMapper<Wrapper, BoardCard> {
    override fun mapEntity(response: Wrapper): BoardCard {
        val entity = response.card

        val boardCard = BoardCard(
            id = entity.id,
            columnId = entity.columnId,
            taskId = entity.taskId,
            taskListId = entity.taskListId,
            projectId = entity.projectId,
            details = entity.toDetails()
        )

        // The task is attached after construction. If building it throws, mapEntity throws and no
        // BoardCard is returned.
        boardCard.task = response.toTask()

        return boardCard
    }

    private fun BoardCardResponse.toDetails() = BoardCardDetails(
        displayOrder = displayOrder,
        status = boardCardStatus(),
        dateCreated = dateCreated,
        dateUpdated = dateUpdated,
        dateDeleted = deletedDate,
        dateArchived = archivedDate,
    )

    /**
     * The deleted flag is checked first, so a card that is both deleted and archived reports
     * "DELETED".
     */
    private fun BoardCardResponse.boardCardStatus(): String {
        return when {
            deleted -> "DELETED"
            archived -> "ARCHIVED"
            else -> "ACTIVE"
        }
    }

    // Builds a task response from the card fields in the order the TaskResponse constructor expects.
    private fun Wrapper.toTask(): Task {
        // Null counts and parentTaskId default to 0, and null follower-id strings default to "".
        // taskPosition fills two consecutive arguments. The card's private value is tested twice,
        // once for private and once for shared. Each assignee id is converted to Long and must be
        // in the people map. The included task-list and project lists each hold exactly one entry,
        // taken from the card.
        return taskConverter.mapEntity(
            TaskResponse.Wrapper(
                task = TaskResponse(
                    card.taskId,
                    card.projectId,
                    card.name,
                    card.description,
                    card.priority.priorityText(),
                    card.taskStatus,
                    card.assignedPeople.map { personInfo(it.toLong()) },
                    parentTask(card.parentTaskId, card.parentTaskName),
                    BoardColumnInfoResponse(
                        id = card.columnId,
                        name = card.columnName,
                        color = card.columnColor
                    ),
                    card.archived,
                    card.progress,
                    completerInfo(card.taskCompleterId),
                    card.dateCompleted,
                    personInfo(card.taskCreatorId),
                    card.dateCreated,
                    card.taskDateUpdated,
                    card.hasFollowers,
                    card.changeFollowerIds ?: "",
                    card.followingChanges,
                    card.startDate,
                    card.dueDate,
                    card.dueDateFromMilestone,
                    card.estimatedMinutes,

                    card.hasLoggedTime,
                    card.numMinutesLogged ?: 0,

                    card.tags,
                    card.taskListId,
                    card.parentTaskId ?: 0,

                    card.taskPosition,
                    card.taskPosition,

                    card.numActiveSubTasks ?: 0,
                    card.numCompletedSubTasks ?: 0,
                    card.numPredecessors ?: 0,
                    card.numDependencies ?: 0,

                    card.numComments,
                    card.numCommentsRead ?: 0,
                    card.commentFollowerIds ?: "",
                    card.followingComments,

                    card.hasTickets,
                    card.attachments,
                    card.numAttachments,

                    card.hasReminders,
                    card.hasRemindersForUser,

                    PrivacyLevel.VALIDATOR.isPrivateLevel(card.`private`),
                    PrivacyLevel.VALIDATOR.isSharedLevel(card.`private`),

                    card.canComplete,
                    card.canEdit,
                    card.canLogTime,
                    card.canViewEstTime,
                ),
                taskLists = listOf(
                    TaskIncludedTaskListResponse(card.taskListId, card.taskListName),
                ),
                projects = listOf(
                    ProjectNameIncludedResponse(card.projectId, card.projectName),
                ),
            )
        )
    }

    /**
     * When isValidTaskWithLabel rejects the pair, the result is null, so the task gets no parent
     * and nothing throws.
     */
    private fun parentTask(id: Long?, name: String?): ParentTask? {
        // The !! assertions hold only while isValidTaskWithLabel returns false whenever id or name is
        // null.
        return if (TaskHierarchy.isValidTaskWithLabel(id, name)) ParentTask(id!!, name!!)
        else null
    }

    /**
     * Matching is exact and case-sensitive. For example, "MEDIUM" gives "medium", and null or
     * "NONE" gives "". Any other value, including "medium", throws UnsupportedOperationException.
     */
    private fun String?.priorityText() = when (this) {
        null -> ""
        "NONE" -> ""
        "LOW" -> "low"
        "MEDIUM" -> "medium"
        "HIGH" -> "high"
        else -> throw UnsupportedOperationException("Unsupported card priority '$this'")
    }

    /**
     * A completer is looked up only when Person.isValidId accepts the id, and otherwise the result
     * is null. The creator id, by contrast, always goes straight to personInfo and must be
     * present.
     */
    private fun Wrapper.completerInfo(completerId: Long?): TaskPersonInfo? =
        if (Person.isValidId(completerId)) personInfo(completerId!!)
        else null

    /**
     * Throws NoSuchElementException when the people map is null or lacks the id. The message names
     * the card id and lists the map's keys, or null when there is no map.
     */
    private fun Wrapper.personInfo(personId: Long): TaskPersonInfo {
        val personMap = people
        return personMap?.get(personId)
            ?: throw NoSuchElementException("There is no person with id=$personId for a card with id=${card.id} in the map with keys: ${personMap?.keys}")
    }
}
