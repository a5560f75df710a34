/*
 * Notified when a reply at a list position changes, with its id, dismissibility and text.
 */
package com.zalvalin.projects.core.detail2;

public interface ReplyListener {
  void onReplyChanged(int position, long replyId, boolean canBeDismissed, String text);
}
