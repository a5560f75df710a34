/*
 * Reloadable callback that is also told when a reply has been sent.
 */
package com.zalvalin.projects.core.compose;

public interface ReplyCallback extends Reloadable {
  void onReplySent();
}
