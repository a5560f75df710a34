/*
 * Lists and edits stored DraftStatus drafts; DraftStatusStore implements it and
 * DraftStatusPresenter delegates its storage calls to it.
 */
package app.status.draft;

import app.core.draft.DraftEditor;
import app.core.draft.list.DraftListSource;

import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

public interface DraftStatusCoordinator extends DraftListSource<DraftStatus>, DraftEditor<DraftStatus> {}
