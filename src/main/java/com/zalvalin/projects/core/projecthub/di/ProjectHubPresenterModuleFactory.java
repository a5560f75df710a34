package com.zalvalin.projects.core.projecthub.di;

import app.timer.TimerPresenter;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.project.tile.ProjectHubTab;
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView;
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions;
import com.zalvalin.projects.core.item.state.TimerItem;
import com.zalvalin.projects.core.item.state.TimerListProcessorDelegate;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectHubPresenterModuleFactory
    implements Factory<TimeEntryItemView<ProjectHubTab>> {
  /**
   * Builds the timers item view from the component, passing the five dependencies through in the
   * order given. The result goes through e_2.d before it is returned.
   */
  public static TimeEntryItemView<ProjectHubTab> provide(
      TimerProviders component,
          TimerPresenter timerPresenter,
          TimerListProcessorDelegate listPresenter,
          ItemScrollPresenter<TimerItem> listView,
          HapticFeedbackController controller,
          TimeEntryItemActions viewActionsAnalytics) {
    TimeEntryItemView<ProjectHubTab> presenter =
        component.createTimersPresenter(timerPresenter, listPresenter,
            listView, controller, viewActionsAnalytics);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
