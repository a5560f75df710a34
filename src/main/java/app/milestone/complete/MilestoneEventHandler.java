/*
 * Draft source with Void drafts, Long keys and Milestone results, also accepting milestone
 * complete, uncomplete and date events.
 */
package app.milestone.complete;

import com.zalvalin.projects.business.entity.milestone.Milestone;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;

public interface MilestoneEventHandler extends DraftSource<Void, Long, Milestone, DraftItemListener<Long,
        Milestone>>, MilestoneEventSource {
}
