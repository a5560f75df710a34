/*
 * Pairs a draft source of Long-keyed timers, with Unit as its first type argument and
 * TimerFlagsView as its listener, with the flag operations.
 */
package app.timer.actions;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.DraftSource;
import kotlin.Unit;

public interface TimerFlagObserver extends DraftSource<Unit, Long, ProjectsTimer, TimerFlagsView>, TimerFlagListener {
}
