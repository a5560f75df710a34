package app.timer.draft2;

import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer;

import app.core.draft.list.DraftListSource;

/**
 * Draft list source of DraftProjectsTimer that can also drop entries and report elapsed time.
 */
public interface TimerDraftHandler extends DraftListSource<DraftProjectsTimer> {
    void removeTimer(long taskId);

    long getElapsedTime();
}
