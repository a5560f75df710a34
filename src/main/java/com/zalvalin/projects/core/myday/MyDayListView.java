/*
 * Defines the My Day list view contract by merging eight snackbar, dialog, event-deletion,
 * task-detail, list, activity, feedback and listener interfaces, and adds one method to display
 * items. Because showItems takes a wildcard list, an implementation can read its elements as
 * Identifiable but cannot add any element other than null.
 */
package com.zalvalin.projects.core.myday;

import app.observable.Identifiable;
import view.callback.DialogController;
import app.ui.feedback.FeedbackListener;
import app.ui.feedback.SnackbarHelper;

import com.zalvalin.projects.core.home3.ActivityView;
import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks;
import com.zalvalin.projects.core.task.list.global.ListCallbacks;
import com.zalvalin.projects.core.task.list.global.OnShowTelnoFenListener;

import java.util.List;

public interface MyDayListView extends SnackbarHelper, DialogController, EventDeleteListener, TaskDetailsCallbacks,
                                       ListCallbacks, ActivityView, FeedbackListener,
                                       OnShowTelnoFenListener {

    /**
     * Accepts any Identifiable subtype list, so different model types can be shown together.
     */
    void showItems(List<? extends Identifiable> items);
}
