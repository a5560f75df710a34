/*
 * Callback told when a comment, identified by its id, is edited or deleted.
 */
package com.zalvalin.projects.core.comment.callback;

public interface CommentCallback {
  void onCommentUpdated(long commentId, String text);

  void onCommentDeleted(long commentId);
}
