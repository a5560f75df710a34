package com.zalvalin.projects.core.people.profile.view;

import com.zalvalin.projects.core.editor.DetailView;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;

import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;

/**
 * Представление данных профиля пользователя
 */
public interface ProfileView extends DetailView, ItemSource, DialogController, SnackbarHelper, ToastHelper {

}
