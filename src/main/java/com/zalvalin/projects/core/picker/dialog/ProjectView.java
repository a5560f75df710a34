/*
 * Adds no members to DialogController; ProjectDetailBasePresenter uses it as the bound for its
 * view type.
 */
package com.zalvalin.projects.core.picker.dialog;

import view.callback.DialogController;

public interface ProjectView extends DialogController {}
