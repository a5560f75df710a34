/*
 * Draft source of Long-keyed timers with Unit as its first type argument, adding moveTimer, which
 * takes a timer id and a duration.
 */
package app.timer.sync;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import kotlin.Unit;

public interface TimerSubscriber extends DraftSource<Unit, Long, ProjectsTimer, DraftItemListener<Long,
  ProjectsTimer>> {

    void moveTimer(long timerId, long duration);
}
