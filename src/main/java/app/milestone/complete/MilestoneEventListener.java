/*
 * StateUpdater over Long keys, Milestone items and Boolean state, with no additions.
 */
package app.milestone.complete;

import com.zalvalin.projects.business.entity.milestone.Milestone;

import app.cache.draft.identity.StateUpdater;

public final class MilestoneEventListener extends StateUpdater<Long, Milestone, Boolean> {
}
