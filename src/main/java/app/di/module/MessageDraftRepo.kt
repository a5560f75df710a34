/*
 * Specializes the generic draft store for DraftMessage values, passes the class token to the base
 * store, and exposes the result as the message draft editor.
 */
package app.di.module

import com.zalvalin.projects.business.entity.message.creator.DraftMessage
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.MessageDraftKey
import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import app.messages.draft.MessageDraftEditor

internal class MessageDraftRepo(draftsRepo: DraftStore)
    : BaseDraftStore<DraftMessage>(draftsRepo, DraftMessage::class.java), MessageDraftEditor {
    /**
     * Wraps each plain string key in a MessageDraftKey, so keys from this store are typed as
     * message draft keys.
     */
    override fun toDraftKey(key: String): DraftKey = MessageDraftKey(key)
}
