/*
 * Contract for the home screen's navigation presenter, bound to a HomeView through
 * SavedStateLifecycle and BetaView and also mixing in ActionListener, DateChangeListener,
 * TimeSheetListener and Refreshable. Callers open a page by PageType, switch a progress indicator
 * with the showProgress and hideProgress pair, and call refreshNavigation to refresh the
 * navigation.
 */
package com.zalvalin.projects.core.globalhome.view2;

import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.comment.callback.Refreshable;
import com.zalvalin.projects.core.home2.HomeView;
import com.zalvalin.projects.core.globalhome.model.PageType;
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener;
import com.zalvalin.projects.core.timetracking.timer.TimeSheetListener;

import app.lifecycle3.SavedStateLifecycle;

public interface HomeNavigationView extends SavedStateLifecycle<HomeView>,
                                            BetaView<HomeView>,
                                            ActionListener,
                                            DateChangeListener,
                                            TimeSheetListener,
                                            Refreshable {
    void openPage(PageType pageType);

    void showProgress();

    void hideProgress();

    void refreshNavigation();
}
