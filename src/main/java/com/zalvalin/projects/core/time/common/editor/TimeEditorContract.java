/*
 * View contract for a time editor screen, combining ResultView, ToastHelper, SnackbarHelper,
 * DialogHost, DialogController and TimeEditorView. It also holds ArgsReader, a shared singleton
 * reached through ARGS that reads IDs from an argument Bundle.
 */
package com.zalvalin.projects.core.time.common.editor;

import android.os.Bundle;

import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.resultkey.ResultKey;
import app.ui.feedback.ToastHelper;
import app.ui.feedback.SnackbarHelper;
import view.callback.DialogController;
import view.callback.DialogHost;

public interface TimeEditorContract<Result extends ResultKey> extends ResultView<Result>, ToastHelper, SnackbarHelper, DialogHost, DialogController, TimeEditorView {
    public static final ArgsReader ARGS = ArgsReader.INSTANCE;

    void onSaveComplete();

    void setRefreshing(boolean isRefreshing);

    void showTitle(CharSequence title);

    public static final class ArgsReader {
        static final ArgsReader INSTANCE = new ArgsReader();

        private ArgsReader() {
        }

        public final long getEditingEntityId(Bundle bundle) {
            // A null bundle yields -1; a bundle without the key yields 0, the default of
            // Bundle.getLong.
            return bundle != null ? bundle.getLong("ARG_EDITING_ENTITY_ID") : -1;
        }

        public final long getProjectId(Bundle bundle) {
            return bundle != null ? bundle.getLong("ARG_PROJECT_ID") : -1;
        }

        public final long getTaskListId(Bundle bundle) {
            // Unlike the other two readers, this one returns -2 for a null bundle, so
            // getTaskListId(null) is -2 while getProjectId(null) is -1.
            return bundle != null ? bundle.getLong("ARG_TASK_LIST_ID") : -2;
        }
    }
}
