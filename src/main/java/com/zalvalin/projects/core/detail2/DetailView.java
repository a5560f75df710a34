/*
 * Display contract for a detail screen: a comment, a file, a reply (also a CommentUiModel) and a
 * reactions header, on top of activity result handling.
 */
package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.file.model.FileUiModel;
import com.zalvalin.projects.core.comment.processor.CommentUiModel;
import com.zalvalin.projects.core.reaction.ReactionUiModel;
import com.zalvalin.projects.core.formatting.ActivityResultListener;

public interface DetailView extends ActivityResultListener {

  void showComment(CommentUiModel comment);

  void showFile(FileUiModel file);

  void showReply(CommentUiModel comment);

  void showHeader(ReactionUiModel reactions);
}
