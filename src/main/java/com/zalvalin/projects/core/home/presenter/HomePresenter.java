/*
 * Presents the home screen. It maps bottom-navigation item ids to tab actions, each with a screen
 * event, and decides whether a back press is consumed. It also applies HomePermissions from the
 * HomeStateLoader to the view. onInitComponents binds the loader to a StateListener. When calendar
 * viewing is allowed, the listener schedules the calendar tab 500 ms later. onPause and
 * onViewDestroyed remove that pending post.
 */
package com.zalvalin.projects.core.home.presenter;

import androidx.fragment.app.Fragment;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.home.HomeNavigator;
import com.zalvalin.projects.core.home.HomeTab;
import com.zalvalin.projects.core.home.HomeView;
import com.zalvalin.projects.core.home.analytics.AnalyticsTracker;
import com.zalvalin.projects.core.resources.Enablable;

import app.concurrent.MainHandler;
import app.home.HomeStateLoader;
import app.home.permissions.HomePermissions;
import app.interactor.params.DataParams;
import app.loader.callback.DataCallback;
import app.presenter.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * One stored instance is both posted in applyState and passed to removeCallbacks, so
     * cancellation targets the exact object that was scheduled.
     */
    private final Runnable calendarRunnable = () -> showCalendarTab();

    private final AnalyticsTracker tracker;
    private final MainHandler handler;
    private final HomeStateLoader eventBus;

    HomePresenter(AnalyticsTracker tracker,
                  MainHandler handler,
                  HomeStateLoader eventBus) {
        this.tracker = tracker;
        this.handler = handler;
        this.eventBus = eventBus;
    }

    private void navigateToTab(HomeTab tab) { requireView().showTab(tab); }

    private void showCalendarTab() { requireView().showCalendar(HomeTab.CALENDAR); }

    private void showSearch() { tracker.trackScreen("Search"); requireView().onRetry(); }

    /**
     * The tab is switched only when the passed tab is already GLOBAL_HOME. For any other tab, the
     * screen event and onSaved still run but showTab is skipped.
     */
    private void showGlobalHome(HomeTab tab) {
        if (tab == HomeTab.GLOBAL_HOME) {
            navigateToTab(HomeTab.GLOBAL_HOME);
        }
        tracker.trackScreen("GlobalHome");
        requireView().onSaved();
    }

    private void showNotifications() {
        tracker.trackScreen("Notifications");
        requireView().onDiscarded();
    }

    /**
     * Same pattern as showGlobalHome. showTab(PROJECTS) runs only when tab is PROJECTS, while
     * tracking and onBackPressed2 happen on every call.
     */
    private void showProjects(HomeTab tab) {
        if (tab == HomeTab.PROJECTS) {
            navigateToTab(HomeTab.PROJECTS);
        }
        tracker.trackScreen("Projects");
        requireView().onBackPressed2();
    }

    private void showStatuses() { tracker.trackScreen("Statuses"); requireView().onDismissed(); }

    /**
     * Drops the calendar post scheduled by applyState if it has not run yet.
     */
    private void cancelPendingCalendar() { handler.removeCallbacks(calendarRunnable); }

    @Override
    public void onResume() {
        super.onResume();
        setEnabled(false);
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Cancelling here keeps the delayed calendar post from calling into the view after it is
        // destroyed.
        cancelPendingCalendar();
    }

    @Override
    protected void onInitComponents() {
        // Permission data reaches the view only through this binding.
        bindInteractor(eventBus, new StateListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPendingCalendar();
    }

    /**
     * itemId is compared with five navigation ids in turn. Any other id throws
     * IllegalStateException naming the id. The tab argument matters only for the projects and
     * global home branches.
     */
    public void selectTab(HomeTab tab, int itemId) {
        if (itemId == ResourceIdConstants.navigationProjects) {
            showProjects(tab);
        }
        else if (itemId == ResourceIdConstants.navigationSearch) {
            showSearch();
        }
        else if (itemId == ResourceIdConstants.navigationNotifications) {
            showNotifications();
        }
        else if (itemId == ResourceIdConstants.navigationStatuses) {
            showStatuses();
        }
        else if (itemId == ResourceIdConstants.navigationGlobalHome) {
            showGlobalHome(tab);
        }
        else {
            throw new IllegalStateException("Trying to navigate to unsupported tab: " + itemId);
        }
    }

    /**
     * Back handling runs in two stages. First, an enabled tab fragment consumes the press.
     * Otherwise, a non-home tab at its root falls back to home. For example, on CALENDAR at root
     * with a fragment that is not Enablable, the navigator moves to GLOBAL_HOME, the global home
     * item is selected, and true is returned. On GLOBAL_HOME it returns false.
     */
    public boolean handleBackPress(HomeNavigator navigator) {
        HomeTab currentTab  = navigator.getCurrentTab();
        Fragment tabFragment    = navigator.getTabFragment(currentTab);
        // A fragment that is not Enablable, or null, fails instanceof and falls through to the tab
        // check.
        if (tabFragment instanceof Enablable) {
            if (((Enablable) tabFragment).isEnabled()) {
                return true;
            }
        }

        // The navigator and the selected nav item are both updated, so they stay in step.
        if (currentTab != HomeTab.GLOBAL_HOME && navigator.isOnRootTab()) {
            navigator.setCurrentTab(HomeTab.GLOBAL_HOME);
            requireView().selectTab(ResourceIdConstants.navigationGlobalHome);
            return true;
        }
        return false;
    }

    public void refresh() { requireView().refreshView(); }

    public void trackSearch(String query) {
        // A null query is dropped; any other string, empty included, is tracked.
        if (query == null) {
            return;
        }
        tracker.trackShortcut(query);
    }

    /**
     * Receives permission data from the loader bound in onInitComponents.
     */
    private class StateListener implements DataCallback<HomePermissions> {

        @Override
        public void onData(HomePermissions data, DataParams params) {
            applyState(data, params);
        }

        /**
         * Errors are ignored, so the view keeps its earlier flags.
         */
        @Override
        public void showErrorWithParams(boolean progress, DataParams params) {
        }

        /**
         * Each flag goes to one setter: statuses to setHasUnread, people to setEnabled, and
         * calendar events to setLoadingVisible.
         */
        public void applyState(HomePermissions permissions, DataParams source) {
            requireView().setHasUnread(permissions.getCanUserViewStatuses());
            requireView().setEnabled(permissions.getCanUserViewPeople());
            requireView().setLoadingVisible(permissions.getCanUserViewCalendarEvents());

            if (permissions.getCanUserViewCalendarEvents()) {
                // Only with calendar permission is the calendar tab scheduled, 500 ms later on the
                // main handler.
                handler.postDelayed(calendarRunnable, 500L);
            }
        }
    }
}
