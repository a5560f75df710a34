/*
 * Fixes the generic DraftRepository to DraftTimeLog and declares nothing more.
 */
package app.timelog.draft3;

import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog;

import draft.DraftRepository;

public interface TimeLogDraftEditor extends DraftRepository<DraftTimeLog> { }
