/*
 * Fixes the generic DraftRepository to DraftMessage and declares nothing more.
 */
package app.messages.draft;

import com.zalvalin.projects.business.entity.message.creator.DraftMessage;

import draft.DraftRepository;

public interface MessageDraftEditor extends DraftRepository<DraftMessage> { }
