package app.projectupdate.draft;

import com.zalvalin.projects.business.entity.project.update.DraftProjectUpdate;

import draft.DraftRepository;

/**
 * Binds DraftRepository to DraftProjectUpdate; declares nothing of its own.
 */
public interface ProjectUpdateDraftEditor extends DraftRepository<DraftProjectUpdate> { }
