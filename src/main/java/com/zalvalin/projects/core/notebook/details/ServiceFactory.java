/*
 * Static provider that turns a DraftCommentView into the module's AttachmentView via
 * createCommentsPresenter, rejecting a null result with NullPointerException.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.attachment.AttachmentView;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;

public final class ServiceFactory {
  public static AttachmentView provideService(NotebookDetailsModule module,
      DraftCommentView presenter) {
    AttachmentView instance = module.createCommentsPresenter(presenter);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
