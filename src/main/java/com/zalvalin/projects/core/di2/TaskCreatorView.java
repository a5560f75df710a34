/*
 * Defines the task creator view contract by combining seven inherited interfaces with setters for
 * button state, shown text and an attachment Uri. A nested static helper substitutes a default for
 * omitted text before calling showTaskCreator on the view passed in.
 */
package com.zalvalin.projects.core.di2;

import android.net.Uri;

import app.ui.feedback.ToastHelper;

import com.zalvalin.projects.core.people.edit.EditListener;
import com.zalvalin.projects.core.navigation.ItemNavigator;
import com.zalvalin.projects.core.status.detail.StatusDismissable;
import com.zalvalin.projects.core.task.detail.TaskDetailSectionView;
import com.zalvalin.projects.core.aggregate.AggregateView;

public interface TaskCreatorView extends ToastHelper, TaskActionListener, TaskDetailSectionView, AggregateView,
                                         ItemNavigator, StatusDismissable, EditListener {

    /**
     * Both buttons are set in a single call, and each flag is applied on its own.
     */
    void setButtonsEnabled(boolean saveEnabled, boolean discardEnabled);

    void showTaskCreator(CharSequence charSequence);

    void setAttachment(Uri uri);

    final class TaskCreatorViewDefaults {
        // Bit 1 of the mask means the text was omitted and null is used
        public static void showTaskCreator(TaskCreatorView taskCreatorView, CharSequence charSequence, int i, Object obj) {
            // Any non-null trailing argument throws before the view is touched.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTaskCreator");
            }
            if ((i & 1) != 0) {
                charSequence = null;
            }
            // A mask with bit 1 set replaces the text with null, so mask 1 shows null text, while
            // mask 0 passes the caller's text through unchanged.
            taskCreatorView.showTaskCreator(charSequence);
        }
    }
}
