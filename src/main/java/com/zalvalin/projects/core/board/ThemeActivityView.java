/*
 * Declares the theme screen's view as one interface. It gathers project-name display, id
 * selection, toasts, snackbars, toggling and view-state switching. It adds access to the theme
 * controller, forwarding of activity results to columns, and option handling by action id.
 */
package com.zalvalin.projects.core.board;

import android.content.Intent;

import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import app.ui.switcher.ViewStateSwitcher;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import view.callback.ToggleControl;

public interface ThemeActivityView extends ProjectNameView, IdSelectionListener, ToastHelper,
        SnackbarHelper, ToggleControl, ViewStateSwitcher {

    /**
     * Interface fields are implicitly static final, so this calls initialize() once, when the
     * interface is initialized; that call creates the Instance singleton and always yields true.
     */
    boolean initialized = initialize();

    ColumnThemeController getThemeController();

    void forwardActivityResultToColumns(int requestCode, int resultCode, Intent data);

    void onOptionSelected(int actionId);

    final class Instance {
        static final Instance INSTANCE = new Instance();

        private Instance() {

        }
    }

    static boolean initialize() {
        Instance instance = Instance.INSTANCE;
        return true;
    }
}
