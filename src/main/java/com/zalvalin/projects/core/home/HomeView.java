/*
 * Operations the home presenter drives on its screen: tab selection and display, refresh, hiding
 * content, loading and enabled flags, and per-item tab styling, plus inherited task-action and
 * toast callbacks.
 */
package com.zalvalin.projects.core.home;

import com.zalvalin.projects.core.di2.TaskActionListener;

import app.account.interactor.TeamworkAccountPairs;
import app.ui.feedback.ToastHelper;

public interface HomeView extends TaskActionListener, ToastHelper {
    void hideHomeLoading();

    void selectTab(int itemId);

    void showTab(HomeTab homeTab);

    void showCalendar(HomeTab homeTab);

    /**
     * HomePresenter passes the people-view permission here.
     */
    void setEnabled(boolean canUserViewPeople);

    void refreshView();

    void setLoadingVisible(boolean canUserViewCalendarEvents);

    void showTabItem(int itemId, TeamworkAccountPairs iconColor);

    void setHasUnread(boolean canUserViewStatuses);

    void hideContent();
}
