/*
 * Contract for the object driving a DraftProjectScreen, combining its saved-state lifecycle, reply
 * callbacks and DraftProject draft updates with reporting of name and description errors.
 */
package com.zalvalin.projects.core.draftproject;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.business.entity.project.draft.DraftProject;
import com.zalvalin.projects.core.compose.ReplyCallback;
import com.zalvalin.projects.core.draft2.DraftListener;

public interface DraftProjectFormView
    extends SavedStateLifecycle<DraftProjectScreen>, ReplyCallback, DraftListener<DraftProject> {
  void showNameError(CharSequence message);

  void showDescriptionError(CharSequence message);
}
