package app.timer.draft2;

import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer;

import app.core.draft.list.DraftListSource;

/**
 * Draft list source of DraftProjectsTimer that also holds the timer id its draft key is built from.
 */
public interface TimerDraftHandler extends DraftListSource<DraftProjectsTimer> {
    void setTimerId(long timerId);

    long getTimerId();
}
