package app.timer.actions;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.DraftSource;
import kotlin.b0;

/**
 * Draft source whose listeners are TimerFlagsView, and which also takes the flag calls.
 */
public interface TimerFlagObserver extends DraftSource<b0, Long, ProjectsTimer, TimerFlagsView>, TimerFlagListener {
}
