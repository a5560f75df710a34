/*
 * Dagger factory that yields a TaskDialogView by delegating construction to the
 * AllProjectTasksProvider module instance. get() requests an interactor, a comment list presenter
 * and a filter selection listener from their providers. It passes them, together with the module,
 * to providePresenter. The module is held directly rather than through a Provider, so every get()
 * reuses the same module object, while the collaborators are requested again each time.
 */
package com.zalvalin.projects.core.task.list.injection;

import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor;
import com.zalvalin.projects.core.filter.selection.CommentListPresenter;
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView;
import com.zalvalin.projects.core.task.list.filter.FilterSelectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskPresenterFactory implements Factory<TaskDialogView> {
  private final AllProjectTasksProvider provider;

  private final Provider<AllProjectTasksInteractor> repositoryProvider;

  private final Provider<CommentListPresenter> commentListProvider;

  private final Provider<FilterSelectionListener> filterListenerProvider;

  public TaskPresenterFactory(AllProjectTasksProvider provider,
      Provider<AllProjectTasksInteractor> repositoryProvider,
      Provider<CommentListPresenter> commentListProvider,
      Provider<FilterSelectionListener> filterListenerProvider) {
    this.provider = provider;
    this.repositoryProvider = repositoryProvider;
    this.commentListProvider = commentListProvider;
    this.filterListenerProvider = filterListenerProvider;
  }

  public static TaskDialogView providePresenter(AllProjectTasksProvider instance,
      AllProjectTasksInteractor repository, CommentListPresenter commentList,
      FilterSelectionListener filterListener) {
    TaskDialogView presenter = instance.create(repository, commentList, filterListener);
    // Dagger's checkNotNullFromProvides throws NullPointerException if create returned null, so
    // consumers of TaskDialogView never receive null from this factory.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public TaskDialogView get() {
    return providePresenter(provider, repositoryProvider.get(), commentListProvider.get(), filterListenerProvider.get());
  }
}
