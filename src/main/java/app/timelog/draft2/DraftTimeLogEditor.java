/*
 * Marker contract: a DraftListSource typed to DraftTimeLog, with no members of its own.
 */
package app.timelog.draft2;

import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog;

import app.core.draft.list.DraftListSource;

public interface DraftTimeLogEditor extends DraftListSource<DraftTimeLog> {
}
