/*
 * Loadable MilestonePage data plus milestone events and person selection, scoped by a project id
 * and a string status filter. MilestonePageListener joins two distinct DataListener types, the
 * paging one for whole pages and the holder-package one, written fully qualified, for single
 * milestones, plus TickListener, so one listener receives both pages and per-item data.
 */
package app.milestone.page;

import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.MilestonePage;

import app.cache.draft.listener.DraftItemListener;
import app.cache.holder.TickListener;
import app.milestone.complete.MilestoneEventSource;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.people.selection.PersonSelectionCallback;

public interface MilestonePageView extends LoadableData<MilestonePage, MilestonePageView.MilestonePageListener>,
        MilestoneEventSource, PersonSelectionCallback {
    public interface MilestonePageListener extends DataListener<MilestonePage>,
            app.cache.holder.DataListener<Milestone>, TickListener {
    }

    void setProjectId(long projectId);

    void setPageListener(DraftItemListener<Long, Milestone> draftItemListener);

    void setStatusFilter(String statusFilter);

    String getStatusFilter();
}
