package commentstate

import com.zalvalin.projects.core.mention.people.PersonEntity

/**
 * What the comment controls show: the people a comment can mention, the attachments and whether a
 * send is under way.
 */
data class CommentControlsState(
    val mentionablePeople: List<PersonEntity> = emptyList(),
    val attachmentsCount: Int = 0,
    val pendingAttachmentsCount: Int = 0,
    val isLoading: Boolean = false,
)
