/*
 * Builds ReactionRepositoryProvider objects from thirty injected Providers, one per dependency
 * type the provider needs. The constructor and the static create only keep the Providers and call
 * none of them. get wraps each Provider in a DoubleCheck Lazy and passes all thirty to
 * newInstance, which calls the ReactionRepositoryProvider constructor. Because of this, building
 * the object asks no Provider for anything, and each dependency is first obtained when its Lazy is
 * first read. The argument order is the field declaration order everywhere: fields, constructor,
 * create, newInstance and get.
 */
package app.cache2;

import app.activity.ProductActivityRequests;
import app.board.card2.BoardCardRequests;
import app.board.column2.BoardColumnRequests;
import app.calendar2.CalendarRequests;
import app.comments.params.CommentRepository;
import app.comments.params.DraftComment2;
import app.draft.store3.DraftStore;
import app.files.FileRepository;
import app.filters.SavedFilterRepository;
import app.links.LinkParamsBase;
import app.me.MeRepository;
import app.message.params.MessageRepository;
import app.milestone.params.MilestoneRepository;
import app.notebook.NotebookRepository;
import app.notifications.product.ProductNotificationRepository;
import app.order.events.EntityPageOrderStore;
import app.people2.PersonInfoRepository;
import app.people2.PersonQueries;
import app.project.ProjectRepository;
import app.push2.ProjectsPushRepository;
import app.reactions.contract.ReactionsContract;
import app.search3.RecentSearchRequests;
import app.tags.params.TagRepository;
import app.tasklist.query.TaskListRepository;
import app.timelog.query.TimeLogRepository;
import category.CategoryRepository;
import clockin.ClockInRepository;
import status.StatusRepository;
import task.TaskRepository;
import task.draft.SpacesCache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModuleDependenciesFactory implements Factory<ReactionRepositoryProvider> {
  /**
   * Each field holds a Provider for one dependency of ReactionRepositoryProvider, pairing this
   * field name with this Provider type in every parameter list below. None of the thirty is called
   * before get.
   */
  private final Provider<MeRepository> accountPreferences;

  private final Provider<ReactionsContract> syncScheduler;

  private final Provider<ProjectsPushRepository> notificationSettings;

  private final Provider<DraftStore> connectivityMonitor;

  private final Provider<PersonQueries> projectsSource;

  private final Provider<PersonInfoRepository> projectsCache;

  private final Provider<CalendarRequests> tasksSource;

  private final Provider<ProjectRepository> tasksCache;

  private final Provider<TaskRepository> spacesSource;

  private final Provider<SpacesCache> spacesCache;

  private final Provider<TaskListRepository> filesSource;

  private final Provider<MilestoneRepository> logsSource;

  private final Provider<MessageRepository> logsCache;

  private final Provider<LinkParamsBase> commentsSource;

  private final Provider<CategoryRepository> docsSource;

  private final Provider<TagRepository> milestonesSource;

  private final Provider<CommentRepository> milestonesCache;

  private final Provider<DraftComment2> boardsSource;

  private final Provider<FileRepository> timeSource;

  private final Provider<BoardColumnRequests> usersSource;

  private final Provider<ProductNotificationRepository> tagsSource;

  private final Provider<StatusRepository> chatSource;

  private final Provider<ProductActivityRequests> reportsSource;

  private final Provider<TimeLogRepository> profilesSource;

  private final Provider<SavedFilterRepository> settingsSource;

  private final Provider<EntityPageOrderStore> calendarSource;

  private final Provider<BoardCardRequests> activitySource;

  private final Provider<ClockInRepository> searchSource;

  private final Provider<NotebookRepository> exportSource;

  /**
   * Last Provider in every parameter list. Each Provider has a different type argument, and
   * Provider is invariant in it, so two Providers passed in swapped positions fail to compile
   * rather than wiring the wrong dependency.
   */
  private final Provider<RecentSearchRequests> reactionsRepository;

  /**
   * Stores the Providers as given without calling any of them, so constructing the factory creates
   * no dependency. Each later get reads these fields.
   */
  public ModuleDependenciesFactory(Provider<MeRepository> accountPreferences,
      Provider<ReactionsContract> syncScheduler,
      Provider<ProjectsPushRepository> notificationSettings,
      Provider<DraftStore> connectivityMonitor, Provider<PersonQueries> projectsSource,
      Provider<PersonInfoRepository> projectsCache, Provider<CalendarRequests> tasksSource,
      Provider<ProjectRepository> tasksCache, Provider<TaskRepository> spacesSource,
      Provider<SpacesCache> spacesCache, Provider<TaskListRepository> filesSource,
      Provider<MilestoneRepository> logsSource, Provider<MessageRepository> logsCache,
      Provider<LinkParamsBase> commentsSource, Provider<CategoryRepository> docsSource,
      Provider<TagRepository> milestonesSource, Provider<CommentRepository> milestonesCache,
      Provider<DraftComment2> boardsSource, Provider<FileRepository> timeSource,
      Provider<BoardColumnRequests> usersSource,
      Provider<ProductNotificationRepository> tagsSource, Provider<StatusRepository> chatSource,
      Provider<ProductActivityRequests> reportsSource, Provider<TimeLogRepository> profilesSource,
      Provider<SavedFilterRepository> settingsSource,
      Provider<EntityPageOrderStore> calendarSource, Provider<BoardCardRequests> activitySource,
      Provider<ClockInRepository> searchSource, Provider<NotebookRepository> exportSource,
      Provider<RecentSearchRequests> reactionsRepository) {
    // Each assignment pairs a parameter with the field of the same name. The fields are final, so
    // the set of Providers is fixed for the factory's lifetime.
    this.accountPreferences = accountPreferences;
    this.syncScheduler = syncScheduler;
    this.notificationSettings = notificationSettings;
    this.connectivityMonitor = connectivityMonitor;
    this.projectsSource = projectsSource;
    this.projectsCache = projectsCache;
    this.tasksSource = tasksSource;
    this.tasksCache = tasksCache;
    this.spacesSource = spacesSource;
    this.spacesCache = spacesCache;
    this.filesSource = filesSource;
    this.logsSource = logsSource;
    this.logsCache = logsCache;
    this.commentsSource = commentsSource;
    this.docsSource = docsSource;
    this.milestonesSource = milestonesSource;
    this.milestonesCache = milestonesCache;
    this.boardsSource = boardsSource;
    this.timeSource = timeSource;
    this.usersSource = usersSource;
    this.tagsSource = tagsSource;
    this.chatSource = chatSource;
    this.reportsSource = reportsSource;
    this.profilesSource = profilesSource;
    this.settingsSource = settingsSource;
    this.calendarSource = calendarSource;
    this.activitySource = activitySource;
    this.searchSource = searchSource;
    this.exportSource = exportSource;
    this.reactionsRepository = reactionsRepository;
  }

  /**
   * Static equivalent of the constructor. It takes the same thirty Providers in the same order and
   * returns a new factory on each call, with nothing cached between calls.
   */
  public static ModuleDependenciesFactory create(Provider<MeRepository> accountPreferences,
      Provider<ReactionsContract> syncScheduler,
      Provider<ProjectsPushRepository> notificationSettings,
      Provider<DraftStore> connectivityMonitor, Provider<PersonQueries> projectsSource,
      Provider<PersonInfoRepository> projectsCache, Provider<CalendarRequests> tasksSource,
      Provider<ProjectRepository> tasksCache, Provider<TaskRepository> spacesSource,
      Provider<SpacesCache> spacesCache, Provider<TaskListRepository> filesSource,
      Provider<MilestoneRepository> logsSource, Provider<MessageRepository> logsCache,
      Provider<LinkParamsBase> commentsSource, Provider<CategoryRepository> docsSource,
      Provider<TagRepository> milestonesSource, Provider<CommentRepository> milestonesCache,
      Provider<DraftComment2> boardsSource, Provider<FileRepository> timeSource,
      Provider<BoardColumnRequests> usersSource,
      Provider<ProductNotificationRepository> tagsSource, Provider<StatusRepository> chatSource,
      Provider<ProductActivityRequests> reportsSource, Provider<TimeLogRepository> profilesSource,
      Provider<SavedFilterRepository> settingsSource,
      Provider<EntityPageOrderStore> calendarSource, Provider<BoardCardRequests> activitySource,
      Provider<ClockInRepository> searchSource, Provider<NotebookRepository> exportSource,
      Provider<RecentSearchRequests> reactionsRepository) {
    // Forwards the arguments by position to the constructor. A change to the parameter order has
    // to be made here, in the constructor, in newInstance and in get together.
    return new ModuleDependenciesFactory(accountPreferences, syncScheduler, notificationSettings,
        connectivityMonitor, projectsSource, projectsCache, tasksSource, tasksCache, spacesSource, spacesCache, filesSource, logsSource, logsCache, commentsSource, docsSource, milestonesSource, milestonesCache, boardsSource, timeSource, usersSource, tagsSource, chatSource, reportsSource, profilesSource, settingsSource, calendarSource, activitySource, searchSource, exportSource, reactionsRepository
    );
  }

  /**
   * Builds a ReactionRepositoryProvider straight from Lazy handles, with no Providers involved, so
   * a caller that already holds Lazy values can use it. get also goes through it, so both paths
   * construct the object the same way, and each call creates a new instance.
   */
  public static ReactionRepositoryProvider newInstance(
      Lazy<MeRepository> accountPreferences, Lazy<ReactionsContract> syncScheduler,
      Lazy<ProjectsPushRepository> notificationSettings,
      Lazy<DraftStore> connectivityMonitor, Lazy<PersonQueries> projectsSource,
      Lazy<PersonInfoRepository> projectsCache, Lazy<CalendarRequests> tasksSource,
      Lazy<ProjectRepository> tasksCache, Lazy<TaskRepository> spacesSource,
      Lazy<SpacesCache> spacesCache, Lazy<TaskListRepository> filesSource,
      Lazy<MilestoneRepository> logsSource, Lazy<MessageRepository> logsCache,
      Lazy<LinkParamsBase> commentsSource, Lazy<CategoryRepository> docsSource,
      Lazy<TagRepository> milestonesSource, Lazy<CommentRepository> milestonesCache,
      Lazy<DraftComment2> boardsSource, Lazy<FileRepository> timeSource,
      Lazy<BoardColumnRequests> usersSource, Lazy<ProductNotificationRepository> tagsSource,
      Lazy<StatusRepository> chatSource, Lazy<ProductActivityRequests> reportsSource,
      Lazy<TimeLogRepository> profilesSource, Lazy<SavedFilterRepository> settingsSource,
      Lazy<EntityPageOrderStore> calendarSource, Lazy<BoardCardRequests> activitySource,
      Lazy<ClockInRepository> searchSource, Lazy<NotebookRepository> exportSource,
      Lazy<RecentSearchRequests> reactionsRepository) {
    // The Lazy arguments go to the ReactionRepositoryProvider constructor in parameter order.
    // newInstance itself calls get on none of them.
    return new ReactionRepositoryProvider(accountPreferences, syncScheduler, notificationSettings,
        connectivityMonitor, projectsSource, projectsCache, tasksSource, tasksCache, spacesSource, spacesCache, filesSource, logsSource, logsCache, commentsSource, docsSource, milestonesSource, milestonesCache, boardsSource, timeSource, usersSource, tagsSource, chatSource, reportsSource, profilesSource, settingsSource, calendarSource, activitySource, searchSource, exportSource, reactionsRepository
    );
  }

  /**
   * Returns a new ReactionRepositoryProvider on every call. DoubleCheck.lazy turns each Provider
   * into a Lazy that calls the Provider at most once, on its first get, then reuses that value,
   * using double-checked locking so concurrent first reads still make one call. A dependency that
   * a given ReactionRepositoryProvider never reads is therefore never requested from its Provider.
   */
  @Override
  public ReactionRepositoryProvider get() {
    // Example: if only the MeRepository and TaskRepository handles are ever read, then only
    // accountPreferences.get() and spacesSource.get() run, each exactly once, however many times
    // those two handles are read.
    return newInstance(DoubleCheck.lazy(accountPreferences), DoubleCheck.lazy(syncScheduler), DoubleCheck.lazy(notificationSettings), DoubleCheck.lazy(connectivityMonitor), DoubleCheck.lazy(projectsSource), DoubleCheck.lazy(projectsCache), DoubleCheck.lazy(tasksSource), DoubleCheck.lazy(tasksCache), DoubleCheck.lazy(spacesSource), DoubleCheck.lazy(spacesCache), DoubleCheck.lazy(filesSource), DoubleCheck.lazy(logsSource), DoubleCheck.lazy(logsCache), DoubleCheck.lazy(commentsSource), DoubleCheck.lazy(docsSource), DoubleCheck.lazy(milestonesSource), DoubleCheck.lazy(milestonesCache), DoubleCheck.lazy(boardsSource), DoubleCheck.lazy(timeSource), DoubleCheck.lazy(usersSource), DoubleCheck.lazy(tagsSource), DoubleCheck.lazy(chatSource), DoubleCheck.lazy(reportsSource), DoubleCheck.lazy(profilesSource), DoubleCheck.lazy(settingsSource), DoubleCheck.lazy(calendarSource), DoubleCheck.lazy(activitySource), DoubleCheck.lazy(searchSource), DoubleCheck.lazy(exportSource), DoubleCheck.lazy(reactionsRepository)
    );
  }
}
