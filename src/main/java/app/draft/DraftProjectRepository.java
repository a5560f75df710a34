/*
 * Draft store of DraftProject drafts keyed by Long over Project, whose listener uses the same
 * three types; also a MessageListener.
 */
package app.draft;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import com.zalvalin.projects.business.entity.project.Project;
import com.zalvalin.projects.business.entity.project.draft.DraftProject;
import project.details.MessageListener;

public interface DraftProjectRepository extends DraftStore<DraftProject, Long, Project, DraftListener<DraftProject, Long, Project>>, MessageListener {}
