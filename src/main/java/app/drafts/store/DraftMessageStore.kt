package app.drafts.store

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import app.messages.draft.MessageDraftEditor
import com.zalvalin.projects.business.entity.message.creator.DraftMessage

class DraftMessageStore(
    draftMessagesRepo: MessageDraftEditor,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftMessage>(draftMessagesRepo, eventManager), DraftMessageListView {

    /**
     * Returned by the entityKey override, so every instance reports this same fixed table name
     * to the base presenter.
     */
    private val tableName = "draft_message"

    override fun entityKey() = tableName
}
