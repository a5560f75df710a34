package app.comment2;

import app.comments.cache.CommentCache;
import app.files.FileRepository;
import app.message.params.MessageRepository;
import app.milestone.params.MilestoneRepository;
import app.notebook.NotebookRepository;
import task.TaskRepository;
import app.cache.context.EntityEventDispatcher;
import com.zalvalin.data.repository.request.DataRequestProcessor;

/**
 * CommentRepository sits above the other types built in this package. It takes
 * CommentRemoteHelper, CommentRemoteSource and MessageReplyPager alongside the message, task,
 * milestone, file and notebook repositories.
 */
public final class SessionProcessorFactory implements h.b.c<CommentRepository> {
  private final i.a.a<DataRequestProcessor> processorProvider;
  private final i.a.a<CommentRemoteHelper> repositoryProvider;
  private final i.a.a<CommentCache> prefsKeysProvider;
  private final i.a.a<MessageRepository> requestBuilderProvider;
  private final i.a.a<TaskRepository> keyResolverProvider;
  private final i.a.a<MilestoneRepository> notifierProvider;
  private final i.a.a<FileRepository> schedulerProvider;
  private final i.a.a<NotebookRepository> validatorProvider;
  private final i.a.a<CommentRemoteSource> sessionProvider;
  private final i.a.a<MessageReplyPager> cacheProvider;
  private final i.a.a<EntityEventDispatcher> analyticsProvider;

  public SessionProcessorFactory(i.a.a<DataRequestProcessor> processorProvider,
      i.a.a<CommentRemoteHelper> repositoryProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<MessageRepository> requestBuilderProvider,
      i.a.a<TaskRepository> keyResolverProvider,
      i.a.a<MilestoneRepository> notifierProvider,
      i.a.a<FileRepository> schedulerProvider,
      i.a.a<NotebookRepository> validatorProvider,
      i.a.a<CommentRemoteSource> sessionProvider,
      i.a.a<MessageReplyPager> cacheProvider,
      i.a.a<EntityEventDispatcher> analyticsProvider) {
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
    // All eleven providers are read on every call, in constructor order. This factory keeps none
    // of the values, so each call returns a new CommentRepository.
    return newProcessor(processorProvider.get(), repositoryProvider.get(), prefsKeysProvider.get(), requestBuilderProvider.get(), keyResolverProvider.get(), notifierProvider.get(), schedulerProvider.get(), validatorProvider.get(), sessionProvider.get(), cacheProvider.get(), analyticsProvider.get());
  }

  public static SessionProcessorFactory create(i.a.a<DataRequestProcessor> processorProvider,
      i.a.a<CommentRemoteHelper> repositoryProvider,
      i.a.a<CommentCache> prefsKeysProvider,
      i.a.a<MessageRepository> requestBuilderProvider,
      i.a.a<TaskRepository> keyResolverProvider,
      i.a.a<MilestoneRepository> notifierProvider,
      i.a.a<FileRepository> schedulerProvider,
      i.a.a<NotebookRepository> validatorProvider,
      i.a.a<CommentRemoteSource> sessionProvider,
      i.a.a<MessageReplyPager> cacheProvider,
      i.a.a<EntityEventDispatcher> analyticsProvider) {
    return new SessionProcessorFactory(processorProvider, repositoryProvider, prefsKeysProvider, requestBuilderProvider, keyResolverProvider, notifierProvider, schedulerProvider, validatorProvider, sessionProvider, cacheProvider, analyticsProvider);
  }

  /**
   * The eleven parameters match CommentRepository's constructor position by position. Because no
   * two share a type, a reordering here is caught at compile time.
   */
  public static CommentRepository newProcessor(DataRequestProcessor processor,
      CommentRemoteHelper repository, CommentCache prefsKeys, MessageRepository requestBuilder,
      TaskRepository keyResolver, MilestoneRepository notifier, FileRepository scheduler,
      NotebookRepository validator, CommentRemoteSource session, MessageReplyPager cache,
      EntityEventDispatcher analytics) {
    return new CommentRepository(processor, repository, prefsKeys, requestBuilder, keyResolver, notifier, scheduler, validator, session, cache, analytics);
  }
}
