/*
 * View contract for a comment list bound to ProjectDetailView through a saved-state lifecycle. It
 * shows, edits and deletes comments by event id, sets and submits comment text, and reacts to
 * draft comments and activity results through the inherited contracts. Its ready constant is
 * computed by initialize() when the interface is initialized, which loads SingletonHolder and
 * creates its single INSTANCE.
 */
package com.zalvalin.projects.core.detail.comment;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.compose.Reloadable;
import com.zalvalin.projects.core.draft2.DraftListener;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout;
import com.zalvalin.projects.core.detail.ProjectDetailView;
import com.zalvalin.projects.business.entity.comment.creator.DraftComment;

public interface CommentListView
    extends SavedStateLifecycle<ProjectDetailView>, CommentEditorView,
    CreateCommentLayout.UiCallbacks, Reloadable, DraftListener<DraftComment>, ActivityResultListener {


  void showComment(long eventId, String comment);

  void setText(String text);

  void deleteComment(long eventId);

  void submitComment(String text);

  void editComment(long eventId);

  static boolean initialize() {
    @SuppressWarnings("unused")
    SingletonHolder instance = SingletonHolder.INSTANCE;

    return true;
  }

  final class SingletonHolder {
    static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
  }

  boolean ready = initialize();
}
