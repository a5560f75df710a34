/*
 * Combines six contracts into one interface that adds no methods, so one implementing class can be
 * passed wherever any of the six is expected.
 */
package com.zalvalin.projects.core.contract;

import com.zalvalin.projects.core.aggregate.AggregateView;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.home3.ActivityView;
import com.zalvalin.projects.core.status.detail.StatusDismissable;

import view.callback.DialogController;
import app.ui.feedback.FeedbackListener;

public interface ProjectContract extends IdSelectionListener,
        FeedbackListener,
        ActivityView,
        AggregateView,
        StatusDismissable,
        DialogController { }
