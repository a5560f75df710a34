package app.timer.sync;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import kotlin.b0;

public interface TimerSubscriber extends DraftSource<b0, Long, ProjectsTimer, DraftItemListener<Long,
  ProjectsTimer>> {

    /**
     * Timers here are keyed by Long id, as in the other timer draft sources.
     */
    void moveTimer(long timerId, long duration);
}
