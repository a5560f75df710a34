/*
 * Contract for the object that drives ProjectDetailsView, bound to it through SavedStateLifecycle
 * and BetaView, which also takes action, date-change, time-entry, time-sheet, refresh and click
 * events. showTab switches to a given ProjectHubTile, and onProjectChanged receives the new
 * project id.
 */
package com.zalvalin.projects.core.projecthub.presenter;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.comment.callback.Refreshable;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.projecthub.ProjectDetailsView;
import com.zalvalin.projects.core.project.tabs.ProjectHubTile;
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener;
import com.zalvalin.projects.core.timetracking.timer.TimeSheetListener;
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryCallbacks;

public interface ProjectTabsScreen
    extends SavedStateLifecycle<ProjectDetailsView>,
        BetaView<ProjectDetailsView>,
        ActionListener,
        DateChangeListener,
        TimeEntryCallbacks,
        TimeSheetListener,
        Refreshable,
        ClickListener {

  void showTab(ProjectHubTile amp);

  void onProjectChanged(long projectId);
}
