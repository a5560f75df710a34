/*
 * Persists DraftStatus drafts through DraftStatusRepository, using the behaviour of
 * AbstractDraftPresenter and supplying it the fixed entity key "key_draft_status".
 */
package app.status.draft;

import app.core.draft.list.AbstractDraftPresenter;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

import status.DraftStatusRepository;

public class DraftStatusStore extends AbstractDraftPresenter<DraftStatus>
		implements DraftStatusCoordinator {

	public DraftStatusStore(DraftStatusRepository draftStatusRepository,
							BroadcastDispatcher<AppEventType> broadcastDispatcher) {
		super(draftStatusRepository, broadcastDispatcher);
	}

	@Override
	protected String entityKey() {
		return "key_draft_status";
	}
}
