/*
 * Implements DialogHost with snackbars instead of dialogs. showDialog becomes a snackbar whose
 * button runs yesAction on click. dismissContentMessage shows a plain snackbar from a string
 * resource.
 */
package com.zalvalin.ui.components.view.snackbar2;

import androidx.annotation.StringRes;

import view.callback.DialogHost;
import app.ui.feedback.SnackbarHelper;
import com.zalvalin.ui.components.view.context.ContextProvider;

public class SnackbarNotifier extends ContextProvider implements DialogHost  {

    private final SnackbarHelper snackbarPresenter;

    public SnackbarNotifier(SnackbarHelper snackbarPresenter) {
        this.snackbarPresenter = snackbarPresenter;
    }


    @Override
    public void showDialog(@StringRes int titleResId, @StringRes int buttonResId, DialogAction yesAction) {
        // The clicked view is ignored; only yesAction.run() is called.
        snackbarPresenter.makeSnackbarWithClick(titleResId, 0, buttonResId, view -> yesAction.run());
    }

    @Override
    public void dismissContentMessage(int resId) {
        snackbarPresenter.makeSnackbarFromRes(resId, 0);
    }
}
