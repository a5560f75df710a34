/*
 * DraftListSource narrowed to DraftProject items, adding no members.
 */
package app.draft.store;

import app.core.draft.list.DraftListSource;
import com.zalvalin.projects.business.entity.project.draft.DraftProject;

public interface DraftProjectStore extends DraftListSource<DraftProject> {
}
