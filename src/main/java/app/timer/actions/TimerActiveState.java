/*
 * Final StateUpdater typed to Long keys, ProjectsTimer items and a Boolean state.
 */
package app.timer.actions;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.cache.draft.identity.StateUpdater;

public final class TimerActiveState extends StateUpdater<Long, ProjectsTimer, Boolean> {
   }
