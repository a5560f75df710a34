/*
 * Assembles a CommentRepository from a DataRequestProcessor, a CommentCache, an
 * EntityEventDispatcher, the MessageRepository, TaskRepository, MilestoneRepository,
 * FileRepository and NotebookRepository, and three objects whose types the neighbouring factories
 * build: CommentRemoteHelper, CommentRemoteSource and MessageReplyPager. The factory stores eleven
 * providers and resolves nothing at construction, so creating it does no work. Each get() asks
 * every provider for a value and hands the values to newProcessor, which forwards them by position
 * to the CommentRepository constructor and returns a new repository per call.
 */
package app.comment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.comments.cache.CommentCache;
import app.files.FileRepository;
import app.message.params.MessageRepository;
import app.milestone.params.MilestoneRepository;
import app.notebook.NotebookRepository;
import task.TaskRepository;
import app.cache.context.EntityEventDispatcher;
import com.zalvalin.data.repository.request.DataRequestProcessor;

public final class SessionProcessorFactory implements Factory<CommentRepository> {
  /**
   * Field names here do not follow the held types (prefsKeysProvider holds a CommentCache,
   * keyResolverProvider a TaskRepository, schedulerProvider a FileRepository). When editing, match
   * providers to constructor parameters by type, not by name.
   */
  private final Provider<DataRequestProcessor> processorProvider;
  private final Provider<CommentRemoteHelper> repositoryProvider;
  private final Provider<CommentCache> prefsKeysProvider;
  private final Provider<MessageRepository> requestBuilderProvider;
  private final Provider<TaskRepository> keyResolverProvider;
  private final Provider<MilestoneRepository> notifierProvider;
  private final Provider<FileRepository> schedulerProvider;
  private final Provider<NotebookRepository> validatorProvider;
  private final Provider<CommentRemoteSource> sessionProvider;
  private final Provider<MessageReplyPager> cacheProvider;
  private final Provider<EntityEventDispatcher> analyticsProvider;

  public SessionProcessorFactory(Provider<DataRequestProcessor> processorProvider,
      Provider<CommentRemoteHelper> repositoryProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<MessageRepository> requestBuilderProvider,
      Provider<TaskRepository> keyResolverProvider,
      Provider<MilestoneRepository> notifierProvider,
      Provider<FileRepository> schedulerProvider,
      Provider<NotebookRepository> validatorProvider,
      Provider<CommentRemoteSource> sessionProvider,
      Provider<MessageReplyPager> cacheProvider,
      Provider<EntityEventDispatcher> analyticsProvider) {
    this.processorProvider = processorProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsKeysProvider = prefsKeysProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.keyResolverProvider = keyResolverProvider;
    this.notifierProvider = notifierProvider;
    this.schedulerProvider = schedulerProvider;
    this.validatorProvider = validatorProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CommentRepository get() {
    // Every provider is asked for a value on each call, in the order newProcessor declares. A
    // change to the CommentRepository constructor's parameter list must be mirrored here, in
    // newProcessor, in the fields and in create.
    return newProcessor(processorProvider.get(), repositoryProvider.get(), prefsKeysProvider.get(), requestBuilderProvider.get(), keyResolverProvider.get(), notifierProvider.get(), schedulerProvider.get(), validatorProvider.get(), sessionProvider.get(), cacheProvider.get(), analyticsProvider.get());
  }

  public static SessionProcessorFactory create(Provider<DataRequestProcessor> processorProvider,
      Provider<CommentRemoteHelper> repositoryProvider,
      Provider<CommentCache> prefsKeysProvider,
      Provider<MessageRepository> requestBuilderProvider,
      Provider<TaskRepository> keyResolverProvider,
      Provider<MilestoneRepository> notifierProvider,
      Provider<FileRepository> schedulerProvider,
      Provider<NotebookRepository> validatorProvider,
      Provider<CommentRemoteSource> sessionProvider,
      Provider<MessageReplyPager> cacheProvider,
      Provider<EntityEventDispatcher> analyticsProvider) {
    return new SessionProcessorFactory(processorProvider, repositoryProvider, prefsKeysProvider, requestBuilderProvider, keyResolverProvider, notifierProvider, schedulerProvider, validatorProvider, sessionProvider, cacheProvider, analyticsProvider);
  }

  /**
   * Static entry point that skips providers, for callers that already hold all eleven values. It
   * adds no checks, so a null argument reaches the constructor as is.
   */
  public static CommentRepository newProcessor(DataRequestProcessor processor,
      CommentRemoteHelper repository, CommentCache prefsKeys, MessageRepository requestBuilder,
      TaskRepository keyResolver, MilestoneRepository notifier, FileRepository scheduler,
      NotebookRepository validator, CommentRemoteSource session, MessageReplyPager cache,
      EntityEventDispatcher analytics) {
    return new CommentRepository(processor, repository, prefsKeys, requestBuilder, keyResolver, notifier, scheduler, validator, session, cache, analytics);
  }
}
