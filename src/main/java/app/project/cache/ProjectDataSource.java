/*
 * Draft source of Project items keyed by Long, which can also request projects through
 * ProjectLoader.
 */
package app.project.cache;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import com.zalvalin.projects.business.entity.project.Project;

public interface ProjectDataSource extends DraftSource<Void, Long, Project, DraftItemListener<Long, Project>>, ProjectLoader {}
