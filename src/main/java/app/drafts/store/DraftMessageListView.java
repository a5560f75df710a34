/*
 * Draft list source specialized to DraftMessage entities, declaring no extra members.
 */
package app.drafts.store;

import com.zalvalin.projects.business.entity.message.creator.DraftMessage;

import app.core.draft.list.DraftListSource;

public interface DraftMessageListView extends DraftListSource<DraftMessage> {
}
