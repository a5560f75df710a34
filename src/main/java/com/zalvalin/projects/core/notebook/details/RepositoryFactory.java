/*
 * Static provider that resolves the DraftCommentView from a CoreComponent2 via the module,
 * throwing NullPointerException instead of returning null.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.injection.CoreComponent2;
import dagger.internal.Preconditions;
import app.comment.draft.DraftCommentView;

public final class RepositoryFactory {

  public static DraftCommentView provideRepository(NotebookDetailsModule module,
      CoreComponent2 provider) {
    DraftCommentView instance = module.resolveCreateCommentInteractor(provider);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
