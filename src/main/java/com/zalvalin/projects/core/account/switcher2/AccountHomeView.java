/*
 * View contract for the account home screen, combining home, resource, dialog, toast and label
 * abilities with session, refresh, saved-state and dialog-dismissal calls.
 */
package com.zalvalin.projects.core.account.switcher2;

import app.ui.feedback.ToastHelper;

import com.zalvalin.projects.core.home.HomeView;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.ui.components.view.label.LabelProvider;

import view.callback.DialogController;

public interface AccountHomeView extends HomeView, ResourcesHolder, DialogController, ToastHelper, LabelProvider {
  boolean isSessionActive();

  void refresh();

  boolean isStateSaved();

  void dismissDialog();
}
