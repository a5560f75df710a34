/*
 * View contract for the draft form that delivers a ProjectCreatorResult, controls and hosts
 * dialogs, and shows description and title errors given as CharSequence messages.
 */
package com.zalvalin.projects.core.draftproject;

import view.callback.DialogController;
import view.callback.DialogHost;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult;

public interface DraftProjectScreen
    extends ResultView<ProjectCreatorResult>, DialogController, DialogHost {
  void showDescriptionError(CharSequence message);

  void showTitleError(CharSequence message);
}
