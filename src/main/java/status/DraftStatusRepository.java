/*
 * Applies DraftRepository's string-keyed save, load and delete requests to DraftStatus entities.
 */
package status;

import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

import draft.DraftRepository;

public interface DraftStatusRepository extends DraftRepository<DraftStatus> { }
