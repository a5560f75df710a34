/*
 * Fixes the generic DraftRepository to DraftProjectsTimer and declares nothing more.
 */
package app.timer.draft3;

import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer;

import draft.DraftRepository;

public interface TimerDraftEditor extends DraftRepository<DraftProjectsTimer> { }
