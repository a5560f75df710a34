/*
 * Reloadable view with loading support that is told when comment editing starts and ends.
 */
package com.zalvalin.projects.core.detail.comment;

import com.zalvalin.projects.core.attachment.LoadingView;
import com.zalvalin.projects.core.compose.Reloadable;

public interface CommentEditorView
    extends Reloadable, LoadingView {
  void onEditStart();

  void onEditEnd();
}
