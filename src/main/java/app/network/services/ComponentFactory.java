/*
 * Builds a UserBoundApiRegistry out of 36 collaborators: an Identity, a SessionInfo, an
 * ApiServiceFactory and one client, delegate or wrapper per remote feature area. The factory holds
 * one Provider per collaborator, fixed at construction. The constructor and create only store
 * those providers and resolve none of them. Each get() asks every provider for its value in field
 * order and hands all 36 values, in that same order, to newInstance, which calls the registry's
 * constructor. Every get() yields a new registry, and the class keeps no other state.
 */
package app.network.services;

import app.account.api.ProjectsAccountDelegate;
import app.account.data.SessionInfo;
import app.activity.api.ActivityApiClient;
import app.auth.Identity;
import app.boardcolumn.api.BoardColumnApiImpl;
import app.board.card.api.BoardCardApiClient;
import app.calendar.data.config.CalendarApiClient;
import app.cache.annotation.TaskListApiClient;
import app.cache.store.config.FeedbackApiClient;
import app.category.network.CategoryNetworkService;
import app.clockin.api.ClockInSummaryRemoteSource;
import app.comment.api.CommentApiDelegate;
import app.comment.fileversion.FileVersionCommentDelegate;
import app.data.cache.ProjectsApiClient;
import app.di.core.settings.TimersApiClient;
import app.di.provider.MessageApiClient;
import app.di.store.model.MilestoneServiceWrapper;
import app.files.repository.api.FilesApiAdapter;
import app.filter.provider.SavedFiltersApiDelegate;
import app.inject.model.NotebookApiClient;
import app.link.api.LinkApiClient;
import app.milestone.comments.api.MilestoneCommentsClient;
import app.notebook.comments.api.NotebookCommentsClient;
import app.notification.api.NotificationApiClient;
import app.people.provider.PeopleApiService;
import app.provider.third.TaskCommentsClient;
import app.push.api.PushNotificationsApiImpl;
import app.reply.api.MessageReplyApiDelegate;
import app.search.factory.SearchApiClient;
import app.status.api.StatusApiClient;
import app.tag.remote.TagRemoteService;
import app.upload.remote.PendingFilesApiWrapper;

import com.zalvalin.projects.data.stats.api.UserStatsApiClient;
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import task.api.service.TaskApiClient;

/**
 * Implementing Dagger's Factory means the dependency graph reaches a UserBoundApiRegistry by
 * calling get() on this object. The four argument lists below (constructor, create, newInstance
 * and the call in get) must keep one shared parameter order.
 */
public final class ComponentFactory implements Factory<UserBoundApiRegistry> {
  /**
   * The field names do not describe what they hold; only the Provider type argument does. Here
   * appDatabase supplies the Identity, personStore supplies PeopleApiService and historyRepository
   * supplies SearchApiClient. Go by the type, not the name, when editing the argument lists.
   */
  private final Provider<Identity> appDatabase;
  /**
   * analyticsTracker supplies the SessionInfo, which is second in every argument list, right after
   * the Identity.
   */
  private final Provider<SessionInfo> analyticsTracker;
  /**
   * peopleProvider supplies the ApiServiceFactory. NetworkRepositoryFactory in this package is a
   * Factory for that same type, built from an Identity, two OkHttpClient instances, a
   * CredentialedNetworkConfig, a Converter.Factory and a NetworkConfig.
   */
  private final Provider<ApiServiceFactory> peopleProvider;
  private final Provider<PushNotificationsApiImpl> workspaceRepository;
  private final Provider<ProjectsAccountDelegate> projectRepository;
  /**
   * personStore supplies PeopleApiService. PersonStoreProvider is a Factory of that type that
   * returns a new PeopleApiService on each get().
   */
  private final Provider<PeopleApiService> personStore;
  private final Provider<CalendarApiClient> taskRepository;
  /**
   * commentRepository supplies ProjectsApiClient. The comment clients come from other fields:
   * listRepository (CommentApiDelegate), taskListRepository (TaskCommentsClient), userRepository
   * (MilestoneCommentsClient), boardRepository (FileVersionCommentDelegate) and offlineRepository
   * (NotebookCommentsClient).
   */
  private final Provider<ProjectsApiClient> commentRepository;
  private final Provider<TaskListApiClient> notificationRepository;
  private final Provider<TaskApiClient> tagRepository;
  private final Provider<MilestoneServiceWrapper> milestoneRepository;
  private final Provider<MessageApiClient> attachmentRepository;
  private final Provider<MessageReplyApiDelegate> calendarRepository;
  private final Provider<NotebookApiClient> reminderRepository;
  private final Provider<LinkApiClient> searchRepository;
  private final Provider<CategoryNetworkService> filterRepository;
  private final Provider<FilesApiAdapter> timelineRepository;
  private final Provider<FileVersionCommentDelegate> boardRepository;
  private final Provider<PendingFilesApiWrapper> apiService;
  private final Provider<TagRemoteService> syncRepository;
  private final Provider<CommentApiDelegate> listRepository;
  private final Provider<TaskCommentsClient> taskListRepository;
  private final Provider<MilestoneCommentsClient> userRepository;
  private final Provider<BoardColumnApiImpl> budgetRepository;
  private final Provider<NotificationApiClient> rateRepository;
  private final Provider<StatusApiClient> statsRepository;
  private final Provider<ActivityApiClient> preferencesRepository;
  /**
   * statsProvider and timeLogProvider supply UserStatsApiClient and TimeLogServiceDelegate, the
   * 28th and 29th positions in every argument list.
   */
  private final Provider<UserStatsApiClient> statsProvider;
  private final Provider<TimeLogServiceDelegate> timeLogProvider;
  private final Provider<SavedFiltersApiDelegate> scheduleRepository;
  private final Provider<BoardCardApiClient> exportRepository;
  private final Provider<ClockInSummaryRemoteSource> importRepository;
  private final Provider<TimersApiClient> templateRepository;
  private final Provider<FeedbackApiClient> cacheRepository;
  private final Provider<NotebookCommentsClient> offlineRepository;
  /**
   * historyRepository is the 36th and last provider, so each of the four argument lists in this
   * class must end with it too.
   */
  private final Provider<SearchApiClient> historyRepository;

  /**
   * Stores the 36 providers without calling any of them, so a provider that would fail is only
   * noticed on the first get(). Parameters are positional and follow the field order. Every
   * declared type differs, so passing two of them in swapped places fails to compile rather than
   * wiring the wrong client.
   */
  public ComponentFactory(Provider<Identity> appDatabase, Provider<SessionInfo> analyticsTracker, Provider<ApiServiceFactory> peopleProvider,
                          Provider<PushNotificationsApiImpl> workspaceRepository, Provider<ProjectsAccountDelegate> projectRepository,
                          Provider<PeopleApiService> personStore, Provider<CalendarApiClient> taskRepository,
                          Provider<ProjectsApiClient> commentRepository,
                          Provider<TaskListApiClient> notificationRepository,
                          Provider<TaskApiClient> tagRepository,
                          Provider<MilestoneServiceWrapper> milestoneRepository,
                          Provider<MessageApiClient> attachmentRepository,
                          Provider<MessageReplyApiDelegate> calendarRepository,
                          Provider<NotebookApiClient> reminderRepository,
                          Provider<LinkApiClient> searchRepository,
                          Provider<CategoryNetworkService> filterRepository,
                          Provider<FilesApiAdapter> timelineRepository,
                          Provider<FileVersionCommentDelegate> boardRepository,
                          Provider<PendingFilesApiWrapper> apiService,
                          Provider<TagRemoteService> syncRepository,
                          Provider<CommentApiDelegate> listRepository,
                          Provider<TaskCommentsClient> taskListRepository,
                          Provider<MilestoneCommentsClient> userRepository,
                          Provider<BoardColumnApiImpl> budgetRepository,
                          Provider<NotificationApiClient> rateRepository,
                          Provider<StatusApiClient> statsRepository,
                          Provider<ActivityApiClient> preferencesRepository,
                          Provider<UserStatsApiClient> statsProvider,
                          Provider<TimeLogServiceDelegate> timeLogProvider,
                          Provider<SavedFiltersApiDelegate> scheduleRepository,
                          Provider<BoardCardApiClient> exportRepository,
                          Provider<ClockInSummaryRemoteSource> importRepository,
                          Provider<TimersApiClient> templateRepository,
                          Provider<FeedbackApiClient> cacheRepository,
                          Provider<NotebookCommentsClient> offlineRepository,
                          Provider<SearchApiClient> historyRepository) {
    // Each assignment copies a parameter into the field of the same name. None of them is
    // null-checked, so a null provider only shows up as a NullPointerException when get()
    // dereferences it.
    this.appDatabase = appDatabase;
    this.analyticsTracker = analyticsTracker;
    this.peopleProvider = peopleProvider;
    this.workspaceRepository = workspaceRepository;
    this.projectRepository = projectRepository;
    this.personStore = personStore;
    this.taskRepository = taskRepository;
    this.commentRepository = commentRepository;
    this.notificationRepository = notificationRepository;
    this.tagRepository = tagRepository;
    this.milestoneRepository = milestoneRepository;
    this.attachmentRepository = attachmentRepository;
    this.calendarRepository = calendarRepository;
    this.reminderRepository = reminderRepository;
    this.searchRepository = searchRepository;
    this.filterRepository = filterRepository;
    this.timelineRepository = timelineRepository;
    this.boardRepository = boardRepository;
    this.apiService = apiService;
    this.syncRepository = syncRepository;
    this.listRepository = listRepository;
    this.taskListRepository = taskListRepository;
    this.userRepository = userRepository;
    this.budgetRepository = budgetRepository;
    this.rateRepository = rateRepository;
    this.statsRepository = statsRepository;
    this.preferencesRepository = preferencesRepository;
    this.statsProvider = statsProvider;
    this.timeLogProvider = timeLogProvider;
    this.scheduleRepository = scheduleRepository;
    this.exportRepository = exportRepository;
    this.importRepository = importRepository;
    this.templateRepository = templateRepository;
    this.cacheRepository = cacheRepository;
    this.offlineRepository = offlineRepository;
    this.historyRepository = historyRepository;
  }

  /**
   * Static entry point with the same 36 parameters, in the same order, as the constructor. It adds
   * no logic and returns a new factory on each call, so a caller that wants one shared factory has
   * to keep the returned reference itself.
   */
  public static ComponentFactory create(Provider<Identity> appDatabase, Provider<SessionInfo>analyticsTracker,
                                        Provider<ApiServiceFactory> peopleProvider,
                                        Provider<PushNotificationsApiImpl> workspaceRepository,
                                        Provider<ProjectsAccountDelegate> projectRepository,
                                        Provider<PeopleApiService> personStore,
                                        Provider<CalendarApiClient> taskRepository,
                                        Provider<ProjectsApiClient> commentRepository,
                                        Provider<TaskListApiClient> notificationRepository,
                                        Provider<TaskApiClient> tagRepository,
                                        Provider<MilestoneServiceWrapper> milestoneRepository,
                                        Provider<MessageApiClient>attachmentRepository,
                                        Provider<MessageReplyApiDelegate> calendarRepository,
                                        Provider<NotebookApiClient>reminderRepository,
                                        Provider<LinkApiClient> searchRepository,
                                        Provider<CategoryNetworkService> filterRepository,
                                        Provider<FilesApiAdapter>timelineRepository,
                                        Provider<FileVersionCommentDelegate>boardRepository,
                                        Provider<PendingFilesApiWrapper>apiService,
                                        Provider<TagRemoteService> syncRepository,
                                        Provider<CommentApiDelegate> listRepository,
                                        Provider<TaskCommentsClient>taskListRepository,
                                        Provider<MilestoneCommentsClient>userRepository,
                                        Provider<BoardColumnApiImpl> budgetRepository,
                                        Provider<NotificationApiClient>rateRepository,
                                        Provider<StatusApiClient> statsRepository,
                                        Provider<ActivityApiClient>preferencesRepository,
                                        Provider<UserStatsApiClient>statsProvider,
                                        Provider<TimeLogServiceDelegate>timeLogProvider,
                                        Provider<SavedFiltersApiDelegate> scheduleRepository,
                                        Provider<BoardCardApiClient>exportRepository,
                                        Provider<ClockInSummaryRemoteSource> importRepository,
                                        Provider<TimersApiClient> templateRepository,
                                        Provider<FeedbackApiClient> cacheRepository,
                                        Provider<NotebookCommentsClient> offlineRepository,
                                        Provider<SearchApiClient> historyRepository)
  {
    // Forwards each argument to the constructor position with the same name. The order is the one
    // the constructor declares, not alphabetical and not grouped by feature.
    return new ComponentFactory(appDatabase, analyticsTracker, peopleProvider, workspaceRepository, projectRepository,
                                personStore, taskRepository, commentRepository, notificationRepository, tagRepository,
                                milestoneRepository, attachmentRepository, calendarRepository, reminderRepository,
                                searchRepository, filterRepository, timelineRepository, boardRepository, apiService,
                                syncRepository, listRepository, taskListRepository, userRepository, budgetRepository, rateRepository,
                                statsRepository, preferencesRepository, statsProvider, timeLogProvider,
                                scheduleRepository, exportRepository, importRepository, templateRepository, cacheRepository,
                                offlineRepository, historyRepository);
  }

  /**
   * Builds the registry from values that are already resolved instead of from providers. It adds
   * nothing over the UserBoundApiRegistry constructor, and its parameter order must stay equal to
   * that constructor's order.
   */
  public static UserBoundApiRegistry newInstance(
          Identity appDatabase,
          SessionInfo analyticsTracker,
          ApiServiceFactory peopleProvider,
          PushNotificationsApiImpl workspaceRepository,
          ProjectsAccountDelegate projectRepository,
          PeopleApiService personStore,
          CalendarApiClient taskRepository,
          ProjectsApiClient commentRepository,
          TaskListApiClient notificationRepository,
          TaskApiClient tagRepository,
          MilestoneServiceWrapper milestoneRepository,
          MessageApiClient attachmentRepository,
          MessageReplyApiDelegate calendarRepository,
          NotebookApiClient reminderRepository,
          LinkApiClient searchRepository,
          CategoryNetworkService filterRepository,
          FilesApiAdapter timelineRepository,
          FileVersionCommentDelegate boardRepository,
          PendingFilesApiWrapper apiService,
          TagRemoteService syncRepository,
          CommentApiDelegate listRepository,
          TaskCommentsClient taskListRepository,
          MilestoneCommentsClient userRepository,
          BoardColumnApiImpl budgetRepository,
          NotificationApiClient rateRepository,
          StatusApiClient statsRepository,
          ActivityApiClient preferencesRepository,
          UserStatsApiClient statsProvider,
          TimeLogServiceDelegate timeLogProvider,
          SavedFiltersApiDelegate scheduleRepository,
          BoardCardApiClient exportRepository,
          ClockInSummaryRemoteSource importRepository,
          TimersApiClient templateRepository,
          FeedbackApiClient cacheRepository,
          NotebookCommentsClient offlineRepository,
          SearchApiClient historyRepository)
  {
    // Passes the values straight through in field order: Identity first, then SessionInfo,
    // ApiServiceFactory and PushNotificationsApiImpl, and so on to SearchApiClient last. A
    // reordering in the registry's constructor must be mirrored in this call.
    return new UserBoundApiRegistry(appDatabase,
                                    analyticsTracker,
                                    peopleProvider,
                                    workspaceRepository,
                                    projectRepository,
                                    personStore,
                                    taskRepository,
                                    commentRepository,
                                    notificationRepository,
                                    tagRepository,
                                    milestoneRepository,
                                    attachmentRepository,
                                    calendarRepository,
                                    reminderRepository,
                                    searchRepository,
                                    filterRepository,
                                    timelineRepository,
                                    boardRepository,
                                    apiService,
                                    syncRepository,
                                    listRepository,
                                    taskListRepository,
                                    userRepository,
                                    budgetRepository,
                                    rateRepository,
                                    statsRepository,
                                    preferencesRepository,
                                    statsProvider,
                                    timeLogProvider,
                                    scheduleRepository,
                                    exportRepository,
                                    importRepository,
                                    templateRepository,
                                    cacheRepository,
                                    offlineRepository,
                                    historyRepository);
  }

  /**
   * Returns the registry for one request. A new UserBoundApiRegistry is made on every call.
   * Whether the 36 collaborators inside it are new or shared depends on how each Provider is
   * bound, not on this class.
   */
  @Override
  public UserBoundApiRegistry get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order:
    // appDatabase.get() first and historyRepository.get() last. If the tenth provider,
    // tagRepository, throws, the exception leaves get() at once. The remaining 26 providers are
    // never asked and no registry is built.
    return newInstance(appDatabase.get(),
                       analyticsTracker.get(),
                       peopleProvider.get(),
                       workspaceRepository.get(),
                       projectRepository.get(),
                       personStore.get(),
                       taskRepository.get(),
                       commentRepository.get(),
                       notificationRepository.get(),
                       tagRepository.get(),
                       milestoneRepository.get(),
                       attachmentRepository.get(),
                       calendarRepository.get(),
                       reminderRepository.get(),
                       searchRepository.get(),
                       filterRepository.get(),
                       timelineRepository.get(),
                       boardRepository.get(),
                       apiService.get(),
                       syncRepository.get(),
                       listRepository.get(),
                       taskListRepository.get(),
                       userRepository.get(),
                       budgetRepository.get(),
                       rateRepository.get(),
                       statsRepository.get(),
                       preferencesRepository.get(),
                       statsProvider.get(),
                       timeLogProvider.get(),
                       scheduleRepository.get(),
                       exportRepository.get(),
                       importRepository.get(),
                       templateRepository.get(),
                       cacheRepository.get(),
                       offlineRepository.get(),
                       historyRepository.get());
  }
}
