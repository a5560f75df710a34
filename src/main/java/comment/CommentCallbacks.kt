package comment

import commentstate.CommentControlsState
import kotlinx.coroutines.flow.Flow

/**
 * What a comment composer reports to its screen: typed text, sends, attachments, mentions, and
 * the states its controls show.
 */
interface CommentCallbacks {
    fun commentControlsStates(): Flow<CommentControlsState>
    fun onCommentTextChanged(html: String, rawText: String)
    fun onSendClicked()
    fun onAttachmentClicked()
    fun onMentionClick()
    fun onEmojiClick()
    fun onPersonMentioned(personId: Long)
}
