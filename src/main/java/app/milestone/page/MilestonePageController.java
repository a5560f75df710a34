/*
 * Listing source of MilestonePage data keyed by MilestoneParams and reported to
 * MilestonePageListener, also handling person selection, milestone events and project identity.
 * setController attaches a DraftItemListener for single Milestone updates keyed by Long.
 */
package app.milestone.page;

import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.MilestonePage;

import app.cache.draft.listener.DraftItemListener;
import app.cache.sync.ListingSource;
import app.milestone.complete.MilestoneEventSource;
import app.milestone.params.MilestoneParams;
import app.people.selection.PersonSelectionCallback;
import project.details.ProjectIdentified;

public interface MilestonePageController extends ListingSource<MilestonePage, MilestoneParams,
        MilestonePageView.MilestonePageListener>, PersonSelectionCallback, MilestoneEventSource,
        ProjectIdentified {
    void setController(DraftItemListener<Long, Milestone> draftItemListener);
}
