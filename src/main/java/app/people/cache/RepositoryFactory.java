/*
 * Dagger factory for CommentPeopleRepository, which needs twenty collaborators. These span people,
 * counts, tags, milestones, messages, files, notebooks and calendars, plus comment and API clients
 * for tasks, messages, replies, milestones, file versions and notebooks. get() resolves nineteen
 * of them immediately from their providers. PersonQueries is instead passed as a Dagger Lazy built
 * with DoubleCheck.lazy, so the queries object is fetched only when the repository first calls
 * get() on that Lazy, and is then reused. The factory keeps no state beyond the twenty providers,
 * and every get() builds a new repository with a new Lazy, so that reuse holds per repository, not
 * across repositories.
 */
package app.people.cache;

import app.account.prefs.InstallationSession;
import app.calendar.data.CalendarCountRepository;
import app.calendar.data.config.CalendarApiClient;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.data.repository.CountRepository;
import app.data.request2.TagMutationApi;
import app.db.notebook.NotebookCache;
import app.di.provider.MessageApiClient;
import app.di.store.milestone.MilestoneCache;
import app.files.repository.api.FilesApiAdapter;
import app.file.cache.ProjectsFileCache;
import app.message.cache.MessageCache;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.people.dao.PersonCacheStore;
import app.people.provider.PeopleApiService;
import app.people2.PersonQueries;
import app.provider.third.TaskCommentsClient;
import app.reply.api.MessageReplyApiDelegate;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CommentPeopleRepository> {
  /**
   * This is the only provider not called in get(). It is wrapped in a DoubleCheck lazy instead, so
   * PersonQueries is not created while the repository is being built.
   */
  private final Provider<PersonQueries> personQueriesProvider;

  /**
   * Resolved eagerly in get() and passed second; every provider from this one on is read once per
   * get() call.
   */
  private final Provider<InstallationSession> installationSessionProvider;

  /**
   * The request processor; the activity and person repository factories take the same
   * DataRequestProcessor type.
   */
  private final Provider<DataRequestProcessor> requestProcessorProvider;

  private final Provider<PersonCacheStore> personCacheStoreProvider;

  /**
   * One of two count sources, the other being CalendarCountRepository; both are resolved on every
   * get().
   */
  private final Provider<CountRepository> countRepositoryProvider;

  private final Provider<TagMutationApi> tagMutationApiProvider;

  /**
   * Four local caches follow: milestones, messages, project files and notebooks. They are passed
   * in that order as arguments seven through ten.
   */
  private final Provider<MilestoneCache> milestoneCacheProvider;

  private final Provider<MessageCache> messageCacheProvider;

  private final Provider<ProjectsFileCache> filesCacheProvider;

  private final Provider<NotebookCache> notebookCacheProvider;

  private final Provider<CalendarCountRepository> calendarCountRepositoryProvider;

  /**
   * From here on the dependencies are remote clients: the people service, then the clients for
   * tasks, messages, message replies, calendar, milestones, files, file versions and notebooks.
   * These are arguments twelve through twenty.
   */
  private final Provider<PeopleApiService> peopleApiServiceProvider;

  private final Provider<TaskCommentsClient> taskCommentsClientProvider;

  /**
   * MessageApiClient and MessageReplyApiDelegate are distinct dependencies, passed fourteenth and
   * fifteenth.
   */
  private final Provider<MessageApiClient> messageApiClientProvider;

  private final Provider<MessageReplyApiDelegate> messageReplyApiDelegateProvider;

  /**
   * Calendar appears twice: CalendarCountRepository is argument eleven, while this client is
   * argument sixteen.
   */
  private final Provider<CalendarApiClient> calendarApiClientProvider;

  private final Provider<MilestoneCommentsClient> milestoneCommentsClientProvider;

  private final Provider<FilesApiAdapter> filesApiAdapterProvider;

  private final Provider<FileVersionCommentDelegate> fileVersionCommentDelegateProvider;

  private final Provider<NotebookCommentsClient> notebookCommentsClientProvider;

  /**
   * Only stores the twenty providers; none is called here, so no dependency is created when the
   * factory itself is constructed.
   */
  public RepositoryFactory(
      Provider<PersonQueries> personQueriesProvider,
      Provider<InstallationSession> installationSessionProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<CountRepository> countRepositoryProvider,
      Provider<TagMutationApi> tagMutationApiProvider,
      Provider<MilestoneCache> milestoneCacheProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ProjectsFileCache> filesCacheProvider,
      Provider<NotebookCache> notebookCacheProvider,
      Provider<CalendarCountRepository> calendarCountRepositoryProvider,
      Provider<PeopleApiService> peopleApiServiceProvider,
      Provider<TaskCommentsClient> taskCommentsClientProvider,
      Provider<MessageApiClient> messageApiClientProvider,
      Provider<MessageReplyApiDelegate> messageReplyApiDelegateProvider,
      Provider<CalendarApiClient> calendarApiClientProvider,
      Provider<MilestoneCommentsClient> milestoneCommentsClientProvider,
      Provider<FilesApiAdapter> filesApiAdapterProvider,
      Provider<FileVersionCommentDelegate> fileVersionCommentDelegateProvider,
      Provider<NotebookCommentsClient> notebookCommentsClientProvider) {
    // Assignment order mirrors the parameter list, and the fields are final, so the providers
    // cannot be replaced after construction.
    this.personQueriesProvider = personQueriesProvider;
    this.installationSessionProvider = installationSessionProvider;
    this.requestProcessorProvider = requestProcessorProvider;
    this.personCacheStoreProvider = personCacheStoreProvider;
    this.countRepositoryProvider = countRepositoryProvider;
    this.tagMutationApiProvider = tagMutationApiProvider;
    this.milestoneCacheProvider = milestoneCacheProvider;
    this.messageCacheProvider = messageCacheProvider;
    this.filesCacheProvider = filesCacheProvider;
    this.notebookCacheProvider = notebookCacheProvider;
    this.calendarCountRepositoryProvider = calendarCountRepositoryProvider;
    this.peopleApiServiceProvider = peopleApiServiceProvider;
    this.taskCommentsClientProvider = taskCommentsClientProvider;
    this.messageApiClientProvider = messageApiClientProvider;
    this.messageReplyApiDelegateProvider = messageReplyApiDelegateProvider;
    this.calendarApiClientProvider = calendarApiClientProvider;
    this.milestoneCommentsClientProvider = milestoneCommentsClientProvider;
    this.filesApiAdapterProvider = filesApiAdapterProvider;
    this.fileVersionCommentDelegateProvider = fileVersionCommentDelegateProvider;
    this.notebookCommentsClientProvider = notebookCommentsClientProvider;
  }

  /**
   * Resolves nineteen providers in constructor order and wraps the first with DoubleCheck.lazy.
   * Because a new Lazy is made on each call, two repositories from this factory each call the
   * personQueries provider on their own, at most once apiece. Calling the personQueries provider
   * directly here instead would create the queries object during construction.
   */
  @Override
  public CommentPeopleRepository get() {
    return newInstance(DoubleCheck.lazy(personQueriesProvider), installationSessionProvider.get(), requestProcessorProvider.get(), personCacheStoreProvider.get(), countRepositoryProvider.get(), tagMutationApiProvider.get(), milestoneCacheProvider.get(), messageCacheProvider.get(), filesCacheProvider.get(), notebookCacheProvider.get(), calendarCountRepositoryProvider.get(), peopleApiServiceProvider.get(), taskCommentsClientProvider.get(), messageApiClientProvider.get(), messageReplyApiDelegateProvider.get(), calendarApiClientProvider.get(), milestoneCommentsClientProvider.get(), filesApiAdapterProvider.get(), fileVersionCommentDelegateProvider.get(), notebookCommentsClientProvider.get());
  }

  /**
   * Wraps the twenty providers in a new factory without resolving any. Unlike the holder-based
   * factories elsewhere, each create() call returns a distinct instance.
   */
  public static RepositoryFactory create(
      Provider<PersonQueries> personQueriesProvider,
      Provider<InstallationSession> installationSessionProvider,
      Provider<DataRequestProcessor> requestProcessorProvider,
      Provider<PersonCacheStore> personCacheStoreProvider,
      Provider<CountRepository> countRepositoryProvider,
      Provider<TagMutationApi> tagMutationApiProvider,
      Provider<MilestoneCache> milestoneCacheProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ProjectsFileCache> filesCacheProvider,
      Provider<NotebookCache> notebookCacheProvider,
      Provider<CalendarCountRepository> calendarCountRepositoryProvider,
      Provider<PeopleApiService> peopleApiServiceProvider,
      Provider<TaskCommentsClient> taskCommentsClientProvider,
      Provider<MessageApiClient> messageApiClientProvider,
      Provider<MessageReplyApiDelegate> messageReplyApiDelegateProvider,
      Provider<CalendarApiClient> calendarApiClientProvider,
      Provider<MilestoneCommentsClient> milestoneCommentsClientProvider,
      Provider<FilesApiAdapter> filesApiAdapterProvider,
      Provider<FileVersionCommentDelegate> fileVersionCommentDelegateProvider,
      Provider<NotebookCommentsClient> notebookCommentsClientProvider) {
    return new RepositoryFactory(personQueriesProvider, installationSessionProvider, requestProcessorProvider, personCacheStoreProvider, countRepositoryProvider, tagMutationApiProvider, milestoneCacheProvider, messageCacheProvider, filesCacheProvider, notebookCacheProvider, calendarCountRepositoryProvider, peopleApiServiceProvider, taskCommentsClientProvider, messageApiClientProvider, messageReplyApiDelegateProvider, calendarApiClientProvider, milestoneCommentsClientProvider, filesApiAdapterProvider, fileVersionCommentDelegateProvider, notebookCommentsClientProvider);
  }

  /**
   * Builds the repository from resolved values. PersonQueries must still be supplied as a Lazy, so
   * a caller holding a plain instance has to wrap it, and the twenty arguments must follow the
   * constructor's order exactly.
   */
  public static CommentPeopleRepository newInstance(
      Lazy<PersonQueries> personQueries,
      InstallationSession installationSession,
      DataRequestProcessor requestProcessor,
      PersonCacheStore personCacheStore,
      CountRepository countRepository,
      TagMutationApi tagMutationApi,
      MilestoneCache milestoneCache,
      MessageCache messageCache,
      ProjectsFileCache filesCache,
      NotebookCache notebookCache,
      CalendarCountRepository calendarCountRepository,
      PeopleApiService peopleApiService,
      TaskCommentsClient taskCommentsClient,
      MessageApiClient messageApiClient,
      MessageReplyApiDelegate messageReplyApiDelegate,
      CalendarApiClient calendarApiClient,
      MilestoneCommentsClient milestoneCommentsClient,
      FilesApiAdapter filesApiAdapter,
      FileVersionCommentDelegate fileVersionCommentDelegate,
      NotebookCommentsClient notebookCommentsClient) {
    // Hands the Lazy to the repository as is; calling get() on it here would defeat the deferral.
    return new CommentPeopleRepository(personQueries, installationSession, requestProcessor, personCacheStore, countRepository, tagMutationApi, milestoneCache, messageCache, filesCache, notebookCache, calendarCountRepository, peopleApiService, taskCommentsClient, messageApiClient, messageReplyApiDelegate, calendarApiClient, milestoneCommentsClient, filesApiAdapter, fileVersionCommentDelegate, notebookCommentsClient);
  }
}
