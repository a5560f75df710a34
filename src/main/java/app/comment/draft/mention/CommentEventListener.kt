/*
 * Implements MentionView with every callback left empty, so draft, suggestion, mention, error,
 * data and delayed-action calls made on it change nothing; updateDraft only forwards to
 * onSeekPosition, which is empty as well.
 */
package app.comment.draft.mention

import app.interactor.params.DataParams
import app.cache.draft.SendResult
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import com.zalvalin.projects.business.entity.people.Person

class CommentEventListener : MentionView {

    override fun updateDraft(id: Long, position: Long) = onSeekPosition(id, position)

    override fun setReadOnly(readOnly: Boolean) {
    }

    override fun setSuggested(people: List<Person>) {
    }

    /**
     * No delay is scheduled and the optional action is never invoked.
     */
    override fun startDelayed(error: SendResult, delay: Long, action: (() -> Unit)?) {
    }

    override fun onData(data: Comment, params: DataParams) {
    }

    override fun setMentioned(people: List<Person>) {
    }

    fun onSeekPosition(position: Long, base: Long) {
    }

    override fun showErrorWithParams(enabled: Boolean, params: DataParams) {
    }

    override fun showDraft(draft: DraftComment) {
    }

    override fun onDraftDismissed() {
    }

}
