/*
 * Contract parameterised on MyDayListView through both SavedStateLifecycle and BetaView. It adds
 * methods to show a calendar event filter, add or remove a task model, and refresh.
 */
package com.zalvalin.projects.core.myday;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.calendar.view2.CalendarEventItem;
import com.zalvalin.projects.core.myday2.MyDayTaskUiModel;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface MyDayView extends SavedStateLifecycle<MyDayListView>, BetaView<MyDayListView>, ActionListener {

    void showFilter(CalendarEventItem item);

    void addItem(MyDayTaskUiModel viewModel);

    void removeItem(MyDayTaskUiModel viewModel);

    void refresh();

}
