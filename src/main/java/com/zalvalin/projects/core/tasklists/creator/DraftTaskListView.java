/*
 * Drives task-list creation: takes DraftTaskList draft updates, plain draft-change signals,
 * replies and activity results, keeps saved state bound to a DraftTaskListPresenter, and accepts
 * subtitle, note and draft id.
 */
package com.zalvalin.projects.core.tasklists.creator;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.compose.ReplyCallback;

/**
 * The draft2 DraftListener is written fully qualified because the same-package DraftListener would
 * otherwise shadow it.
 */
public interface DraftTaskListView extends com.zalvalin.projects.core.draft2.DraftListener<DraftTaskList>, DraftListener, ReplyCallback, ActivityResultListener, SavedStateLifecycle<DraftTaskListPresenter> {

    void setSubtitle(CharSequence subtitle);

    void setNote(CharSequence note);

    void setDraftId(long draftId);

}
