/*
 * View contract for the calendar screen. It builds on base view, paging, event deletion, feedback,
 * right-to-left, item-source, visibility and dialog support. It adds showing events, showing and
 * hiding progress, showing a year, a month or a month title, and setting the selected date.
 */
package com.zalvalin.projects.core.calendar2;

import app.observable.ObservableModel;
import app.ui.feedback.FeedbackListener;
import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.common.view.rtl.RtlProvider;
import com.zalvalin.projects.core.listing.PageListener;
import com.zalvalin.projects.core.ui.view.BaseView;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import view.callback.DialogController;

import java.util.Date;
import java.util.List;

public interface TaskCalendarContract extends
        BaseView,
        PageListener,
        EventDeleteListener,
        FeedbackListener,
        RtlProvider,
        ItemSource,
        VisibilityView,
        DialogController {

    /**
     * The wildcard type accepts a list of any ObservableModel subtype, such as List<SomeEvent>,
     * without conversion.
     */
    void showEvents(List<? extends ObservableModel> events);

    void hideProgress();

    void showProgress();

    void showYear(int year);

    void showMonth(int year, int month);

    /**
     * Takes the month name with the year.
     */
    void showMonthTitle(String month, int year);

    /**
     * Takes a java.util.Date, so the selection carries a time of day as well as the day itself.
     */
    void setSelectedDate(Date date);
}
