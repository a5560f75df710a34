/*
 * Static provider that passes seven already-built dependencies to
 * NotebookDetailsModule.createPresenter and returns the resulting CommentView. There is no factory
 * instance, so the caller must supply every argument.
 */
package com.zalvalin.projects.core.notebook.details;

import com.zalvalin.projects.core.detail2.CommentView;
import com.zalvalin.projects.core.listing.EntityLinkView;
import com.zalvalin.projects.core.formatting.DelayedRefreshPresenter;
import com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate;
import dagger.internal.Preconditions;
import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.notebook.comments.NotebookList;
import app.ui.html.HtmlRenderer.TextSource;
import app.observable.Identifiable;

public final class DetailsPresenterFactory {

  public static CommentView provideDetailsPresenter(NotebookDetailsModule module,
      NotebookList interactor, DraftCommentView service,
      UserSessionLabels model, NotebookUiModelProcessorDelegate view, EntityLinkView component,
      DelayedRefreshPresenter<Identifiable> delayedRefreshPresenter, TextSource registry) {
    CommentView instance = module.createPresenter(interactor, service, model, view, component, delayedRefreshPresenter, registry);
    // Fails with NullPointerException instead of returning null when createPresenter yields none.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
