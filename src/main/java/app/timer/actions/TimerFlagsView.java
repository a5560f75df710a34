/*
 * Item listener for Long-keyed timers that is also told when flags have loaded.
 */
package app.timer.actions;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.listener.DraftItemListener;

public interface TimerFlagsView extends DraftItemListener<Long, ProjectsTimer> {
	
    void onFlagsLoaded();
}
