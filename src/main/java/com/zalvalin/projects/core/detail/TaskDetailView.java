package com.zalvalin.projects.core.detail;

import com.zalvalin.projects.core.attachment.UploadDialogView;
import com.zalvalin.projects.core.compose.SendButtonView;

/**
 * Task detail contract covering the title, save result and billable flag.
 */
public interface TaskDetailView
    extends SendButtonView, TaskDetailListView, UploadDialogView {

  void setTitle(String title);

  /**
   * The message shown when a comment cannot be sent to a private parent.
   */
  String getErrorMessage();

  void onSaved();

  void setBillable(boolean billable);
}
