/*
 * Screen contract for message details. It combines id selection, project name display, toast and
 * snackbar helpers, full view, file selection and toggle listening, and adds showReply.
 */
package com.zalvalin.projects.core.message.view;

import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.detail2.FullView;
import com.zalvalin.projects.core.file.details.FileSelectionListener;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;

public interface MessageDetailsScreen extends IdSelectionListener,
                                                        ProjectNameView,
                                                        ToastHelper, SnackbarHelper,
                                                        FullView,
                                                        FileSelectionListener, ToggleListener {

    // Loads the holder class together with the interface.
    boolean initialized = InstanceHolder.INSTANCE != null;

    /**
     * Takes an int id and a long itemId as separate values, together with a selection flag and
     * text.
     */
    void showReply(int id, long itemId, boolean selected, String text);

    /**
     * The private constructor leaves INSTANCE as the single instance.
     */
    final class InstanceHolder {
        static final InstanceHolder INSTANCE = new InstanceHolder();

        private InstanceHolder() {
        }
    }
}
