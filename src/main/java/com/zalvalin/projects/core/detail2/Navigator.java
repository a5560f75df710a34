/*
 * Navigation actions: dismissing by reply id, opening a comment's target with a loading
 * placeholder, and closing. Its CommentUiModel is the callback.state type.
 */
package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.loading2.LoadingPlaceholder;
import com.zalvalin.projects.core.callback.state.CommentUiModel;

public interface Navigator {

  void dismissAt(long replyId);

  void openTarget(CommentUiModel comment, LoadingPlaceholder placeholder);

  void close();
}
