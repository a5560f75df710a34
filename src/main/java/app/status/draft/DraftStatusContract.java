/*
 * Combines a source and an editor for DraftStatus drafts with a call that sends a draft as a new
 * status. Its listeners get item updates typed with Unit and Status, and each listener is also a
 * draft store.
 */
package app.status.draft;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import app.core.draft.DraftEditor;
import app.core.draft.DraftStore;

import com.zalvalin.projects.business.entity.status.Status;
import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

import kotlin.Unit;

public interface DraftStatusContract extends DraftSource<DraftStatus, Unit, Status, DraftStatusContract.DraftStatusListener>, DraftEditor<DraftStatus> {

	/**
	 * Sends the draft as a new status; listeners hear of the result.
	 */
	void createStatus(DraftStatus status);

	interface DraftStatusListener extends DraftItemListener<Unit, Status>,
			DraftStore<DraftStatus> {
	}
}
