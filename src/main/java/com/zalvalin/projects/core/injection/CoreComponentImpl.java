package com.zalvalin.projects.core.injection;

import android.content.Context;
import android.os.Vibrator;
import androidx.core.content.ContextCompat;
import app.component.projects.ProcessComponent;
import app.component.projects.ProjectsUiComponent;
import app.inject.android.ContentResolverProvider;
import app.shortcuts.ShortcutsView;
import app.task.lookup.TaskLookup;
import app.task.lookup.TaskViewFactory;
import app.timelog.delete.TimeLogPresenterFactory;
import app.timelog.delete.TimeLogSource;
import app.url.ProjectUrlGenerator;
import app.url.UrlService;
import calendar.event.delete.CalendarEventRepositoryContract;
import calendar.event.delete.CalendarEventRepositoryProvider;
import com.zalvalin.projects.core.application.lifecycle.ClientMembersInjector;
import com.zalvalin.projects.core.calendar.event.detail.factory.CalendarEventDeleteHandler;
import com.zalvalin.projects.core.calendar.event.detail.factory.PresenterFactory;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.di.HapticsProviderFactory;
import com.zalvalin.projects.core.di.ResourceProviderFactory;
import com.zalvalin.projects.core.home.analytics.AnalyticsTrackerProvider;
import com.zalvalin.projects.core.home.presenter.HomePresenterFactory;
import com.zalvalin.projects.core.home.view.HomeFragmentInjector;
import com.zalvalin.projects.core.notification.DeleteListenersBinder;
import com.zalvalin.projects.core.notification.InAppErrorNotifier;
import com.zalvalin.projects.core.taskdelete.TaskDeleteEntityFeedback;
import com.zalvalin.projects.core.taskdelete.TaskDetailPresenterFactory;
import com.zalvalin.projects.core.timelog.delete.TimeLogDescriptionProvider;
import com.zalvalin.projects.core.timelog.delete.TimesheetPresenterFactory;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import app.comment.draft.DraftCommentView;
import app.comments.presenter.AttachmentHost;
import app.draft2.AppDependencies;
import app.lifecycle.ResettableComponent;
import app.message.compose.DraftMessageList;
import app.message.list.MessageList;
import app.message.params.MessageRepository;
import app.milestone.detail.MilestoneDetail;
import app.people.cache.PeopleRepository;
import app.task.creator.DraftTaskEditor;
import app.task.creator.DraftTaskOperations;
import app.task.detail.TaskListView;
import app.telnofen.filter.GlobalTaskView;
import app.telnofen.filter.GlobalUserView;
import app.ui.html.HtmlAdapter;
import com.zalvalin.data.api.network.adapter.BaseApiClient;
import app.task.title.draft.DraftTitleView;
import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor;
import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.core.accounts.drawer.NavigationDrawerView;
import com.zalvalin.projects.core.activities.global.view.GlobalActivitiesFragment;
import com.zalvalin.projects.core.activities.project.view.ProjectActivitiesFragment;
import com.zalvalin.projects.core.analytics.lists.items.ListItem;
import com.zalvalin.projects.core.application.lifecycle.ShortcutComponentDelegate;
import com.zalvalin.projects.core.board.column.picker.view.BoardColumnPickerDialogFragment;
import com.zalvalin.projects.core.board.column.view.BoardColumnFragment;
import com.zalvalin.projects.core.board.view.BoardFragment;
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorFragment;
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorLocationFragment;
import com.zalvalin.projects.core.calendar.event.detail.provider.BodyRenderer;
import com.zalvalin.projects.core.calendar.event.detail.provider.CalendarEventFragmentAttacher;
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventDescriptionEditorFragment;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventLocationEditorFragment;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragment;
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragment;
import com.zalvalin.projects.core.calendar.event.picker.people.alternative.CalendarEventPeopleToNotifyFragment;
import com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragment;
import com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragment;
import com.zalvalin.projects.core.calendar.event.picker.type.view.CalendarEventTypePickerDialogFragment;
import com.zalvalin.projects.core.calendar.view.CalendarFragment;
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment;
import com.zalvalin.projects.core.common.datepicker.SimpleDatePickerDialogFragment;
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment;
import com.zalvalin.projects.core.common.picker.view.BottomSheetMenuPickerDialogFragment;
import com.zalvalin.projects.core.common.reaction.view.BottomSheetReactionMenuPickerDialogFragment;
import com.zalvalin.projects.core.compose.di.CreateMessageModule;
import com.zalvalin.projects.core.compose.di.MessageCreatorComponent;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.download.PermissionStore;
import com.zalvalin.projects.core.feedback.creator.view.FeedbackCreatorFragment;
import com.zalvalin.projects.core.file.details.di.FileDetailsInjector;
import com.zalvalin.projects.core.file.details.di.FileDetailsModule;
import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate;
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment;
import com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragment;
import com.zalvalin.projects.core.globalhome.factory.GlobalHomeInjector;
import com.zalvalin.projects.core.globalhome.factory.HomeModuleFactory;
import com.zalvalin.projects.core.home.view.HomeNavigationControllerFragment;
import com.zalvalin.projects.core.imageviewer.view.FrescoImageViewerFragment;
import com.zalvalin.projects.core.imageviewer.view.LegacyFrescoImageViewerFragment;
import com.zalvalin.projects.core.message.creator.picker.people.MessageAvailablePeoplePickerFragment;
import com.zalvalin.projects.core.message.list.view.MessageListFragment;
import com.zalvalin.projects.core.message.reply.di.MessageDetailsComponent;
import com.zalvalin.projects.core.message.reply.di.MessageReplyModule;
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsFactory;
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsInjector;
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment;
import com.zalvalin.projects.core.myday.view.MyDayFragment;
import com.zalvalin.projects.core.notebook.details.NotebookDetailsModule;
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment;
import com.zalvalin.projects.core.notebooks.details.di.NotebookDetailsInjector;
import com.zalvalin.projects.core.notification.view.ProductNotificationsFragment;
import com.zalvalin.projects.core.people.list.view.PeopleListFragment;
import com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsFragment;
import com.zalvalin.projects.core.person.details.di.MarkdownRendererProvider;
import com.zalvalin.projects.core.person.details.di.PersonDetailsInjector;
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskInteractorProvider;
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskListFragmentInjector;
import com.zalvalin.projects.core.project.creator.view.ProjectCreatorFragment;
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment;
import com.zalvalin.projects.core.project.picker.view.ProjectPickerDialogFragment;
import com.zalvalin.projects.core.projecthub.di.ProjectHubComponent;
import com.zalvalin.projects.core.projecthub.di.TimerProviders;
import com.zalvalin.projects.core.quickadd.view.QuickAddTasksFragment;
import com.zalvalin.projects.core.search.view.SearchFeatureFragment;
import com.zalvalin.projects.core.settings.view.SettingsActivity;
import com.zalvalin.projects.core.settings.view.SettingsActivityInjector;
import com.zalvalin.projects.core.settings.view.SettingsFragment;
import com.zalvalin.projects.core.version.VersionPresenter;
import com.zalvalin.projects.core.status.compare.StatusItem;
import com.zalvalin.projects.core.status.creator.view.StatusCreatorFragment;
import com.zalvalin.projects.core.status.list.di.StatusListInjector;
import com.zalvalin.projects.core.status.list.factory.StatusRenderer;
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment;
import com.zalvalin.projects.core.task.common.picker.date.view.TaskDatePickerDialogFragment;
import com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragment;
import com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragment;
import com.zalvalin.projects.core.task.creator.picker.people.TaskCreatorPeoplePickerDialogFragment;
import com.zalvalin.projects.core.task.creator.picker.people.alternative.TaskCreatorPeopleToNotifyFragment;
import com.zalvalin.projects.core.task.creator.picker.tasklist.TaskListPickerDialogFragment;
import com.zalvalin.projects.core.task.detail.assignee.TaskAssigneePickerDialogFragment;
import com.zalvalin.projects.core.task.detail.description.TaskDescriptionEditorFragment;
import com.zalvalin.projects.core.task.detail.title.TaskTitleEditorFragment;
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader;
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksInjector;
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksProvider;
import com.zalvalin.projects.core.task.list.view.SubtasksFragment;
import com.zalvalin.projects.core.task.list.view.TasksFragment;
import com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerFragment;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorInjector;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorModule;
import com.zalvalin.projects.core.taskdetails.di.TaskDetailsFragmentInjector;
import com.zalvalin.projects.core.taskdetails.di.TaskViewerModule;
import com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorFragment;
import com.zalvalin.projects.core.tasklist.info.render.TaskListInfoInjector;
import com.zalvalin.projects.core.tasklist.info.render.TaskListMarkdownRenderers;
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment;
import com.zalvalin.projects.core.tasks.personal.data.PersonalTask;
import com.zalvalin.projects.core.telnofen.factory.AllTasksInjector;
import com.zalvalin.projects.core.telnofen.factory.AllTasksPresenterFactory;
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksInjector;
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksPresenterFactory;
import com.zalvalin.projects.core.time.log.editor.view.TimeLogEditorFragment;
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment;
import com.zalvalin.projects.core.time.timer.editor.view.ProjectsTimerEditorFragment;
import shared.platform.data.store.observable.ObservableStore;
import shared.platform.host.api.data.network.client.DownloadClient;
import shared.platform.host.api.data.network.client.NetworkClient;
import shared.platform.host.api.resources.icons.NotificationIcons;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The account component of layer C (CoreComponent2), built by ShortcutComponentDelegate when an
 * account is restored or signed in, from the global FeatureComponent and AppDependencies.
 * Scoped objects are held in DoubleCheck providers, one instance per component.
 *
 * Bindings that nothing in this build provides yet throw UnsupportedOperationException naming the
 * accessor: the feature injectors (their modules and screens are not in the build), the screens of
 * FragmentInjector, and the feature getters.
 */
public final class CoreComponentImpl implements CoreComponent2 {

  private final Context context;
  /**
   * The global component this one is built on.
   */
  private final FeatureComponent parentComponent;
  private final AppDependencies dependencies;
  private Provider<CoreComponent2> componentProvider;
  private Provider<ComponentProvider> mainNavigatorProvider;
  private Provider<Context> contextProvider;
  private Provider<ScreenPresenter> screenPresenterProvider;
  private Provider<InAppErrorNotifier> errorNotifierProvider;
  private Provider<HapticFeedbackController> hapticsProvider;
  private Provider<UrlService> urlServiceProvider;
  private Provider<ShortcutsView.Listener> shortcutListenerProvider;
  private Provider<TaskLookup> taskLookupProvider;
  private Provider<CalendarEventRepositoryContract> calendarEventDeleterProvider;
  private Provider<TimeLogSource> timeLogSourceProvider;
  private Provider<DeleteListenersBinder> deleteListenersProvider;

  private CoreComponentImpl(
      final Context context,
      final FeatureComponent parentComponent,
      final AppDependencies dependencies
  ) {
    this.context = context;
    this.parentComponent = parentComponent;
    this.dependencies = dependencies;
    initialize();
  }

  /**
   * Create the factory for the component.
   *
   * @return factory that builds the {@link CoreComponent2} from its required dependencies.
   */
  public static CoreComponent2.Factory builder() {
    return new ComponentBuilder();
  }

  private void initialize() {
    componentProvider = InstanceFactory.create((CoreComponent2) this);
    // One ComponentProvider per component: every caller of getMainNavigator reaches the feature
    // injectors through the same instance.
    mainNavigatorProvider = DoubleCheck.provider(ComponentProviderFactory.create(componentProvider));
    contextProvider = InstanceFactory.create(context);
    screenPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parentComponent.getForegroundNavigator());
    errorNotifierProvider = com.zalvalin.projects.core.notification.PresenterFactory.create(contextProvider,
        screenPresenterProvider);
    hapticsProvider = DoubleCheck.provider(HapticsProviderFactory.create(
        DoubleCheck.provider(ContentResolverProvider.create(contextProvider)),
        () -> ContextCompat.getSystemService(context, Vibrator.class)));
    // The URL service of the signed-in account: the domain comes from the user session, the link
    // builder from layer B's global component, the app-wide events from layer A's global component.
    urlServiceProvider = DoubleCheck.provider(() -> new ProjectUrlGenerator(
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().linkUrlBuilder()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher())));
    shortcutListenerProvider = DoubleCheck.provider(new ResourceProviderFactory(contextProvider, urlServiceProvider));
    // The deleters are account scoped: the screens that delete and the listeners attached below
    // share one instance of each. Their repositories come from layer A's account component.
    taskLookupProvider = DoubleCheck.provider((Provider) TaskViewFactory.of(
        () -> app.dependencies.AppDependencies.holder3.get().getTaskRequests()));
    calendarEventDeleterProvider = DoubleCheck.provider((Provider) CalendarEventRepositoryProvider.create(
        () -> app.dependencies.AppDependencies.holder3.get().getCalendarRequests()));
    timeLogSourceProvider = DoubleCheck.provider((Provider) TimeLogPresenterFactory.create(
        () -> app.dependencies.AppDependencies.holder3.get().getTimeLogRequests()));
    Provider<TaskDeleteEntityFeedback> taskDeleteListener =
        TaskDetailPresenterFactory.create(screenPresenterProvider, errorNotifierProvider, hapticsProvider);
    Provider<CalendarEventDeleteHandler> calendarEventDeleteListener =
        PresenterFactory.create(screenPresenterProvider, errorNotifierProvider, hapticsProvider);
    Provider<TimeLogDescriptionProvider> timeLogDeleteListener =
        TimesheetPresenterFactory.create(errorNotifierProvider, hapticsProvider);
    // Scoped, so detachListeners removes the same listener instances that attachListeners added.
    deleteListenersProvider = DoubleCheck.provider(() -> new DeleteListenersBinder(
        taskLookupProvider.get(), taskDeleteListener.get(),
        calendarEventDeleterProvider.get(), calendarEventDeleteListener.get(),
        timeLogSourceProvider.get(), timeLogDeleteListener.get()));
  }

  private static UnsupportedOperationException unbound(String accessor) {
    return new UnsupportedOperationException(
        "CoreComponentImpl." + accessor + "(): no binding for it in this build");
  }

  @Override
  public ComponentProvider getMainNavigator() {
    return mainNavigatorProvider.get();
  }

  @Override
  public AllTasksInjector createAllTasksInjector(AllTasksPresenterFactory module) {
    throw unbound("createAllTasksInjector");
  }

  @Override
  public void injectMainActivity(ShortcutComponentDelegate instance) {
    // The shortcuts presenter is the global one of layer B, whose listeners the delegate manages.
    ClientMembersInjector.setRepository(instance,
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()));
    ClientMembersInjector.setSessionStore(instance, shortcutListenerProvider.get());
    ClientMembersInjector.setWebClient(instance, deleteListenersProvider.get());
  }

  @Override
  public HtmlAdapter<RichText> markdownRenderer() {
    throw unbound("markdownRenderer");
  }

  @Override
  public HtmlAdapter<RichText> messageBodyMarkdownRenderer() {
    throw unbound("messageBodyMarkdownRenderer");
  }

  @Override
  public HtmlAdapter<RichText> messageReplyMarkdownRenderer() {
    throw unbound("messageReplyMarkdownRenderer");
  }

  @Override
  public HtmlAdapter<RichText> getSyncRepository() {
    throw unbound("getSyncRepository");
  }

  @Override
  public HtmlAdapter<StatusItem> getEventBus() {
    throw unbound("getEventBus");
  }

  @Override
  public HtmlAdapter<DescriptionDetail> getContactsSource() {
    throw unbound("getContactsSource");
  }

  @Override
  public MessageList messageInteractor() {
    throw unbound("messageInteractor");
  }

  @Override
  public DraftCommentView createCommentInteractor() {
    throw unbound("createCommentInteractor");
  }

  @Override
  public DraftTitleView createPersonalTaskInteractor() {
    throw unbound("createPersonalTaskInteractor");
  }

  @Override
  public AllProjectTasksInteractor allProjectTasksInteractor() {
    throw unbound("allProjectTasksInteractor");
  }

  @Override
  public AttachmentHost fileDetailsInteractor() {
    throw unbound("fileDetailsInteractor");
  }

  @Override
  public MilestoneDetail getStatusProvider() {
    throw unbound("getStatusProvider");
  }

  @Override
  public MilestoneProcessorDelegate getPreferences() {
    throw unbound("getPreferences");
  }

  @Override
  public ShortcutComponent getShortcutComponent() {
    throw unbound("getShortcutComponent");
  }

  @Override
  public ObservableStore<PersonalTask> getPersonalTaskStore() {
    throw unbound("getPersonalTaskStore");
  }

  @Override
  public TaskDetailsFragmentInjector createTaskDetailsInjector(TaskViewerModule module) {
    throw unbound("createTaskDetailsInjector");
  }

  @Override
  public ObservableStore<ListItem> getRecentItemStore() {
    throw unbound("getRecentItemStore");
  }

  @Override
  public ObservableStore<ListItem> getStarredItemStore() {
    throw unbound("getStarredItemStore");
  }

  @Override
  public FileProcessorDelegate getFileStore() {
    throw unbound("getFileStore");
  }

  @Override
  public HtmlAdapter<RichText> getUploadQueue() {
    throw unbound("getUploadQueue");
  }

  @Override
  public ProjectHubComponent createTimeLogInjector(TimerProviders module) {
    throw unbound("createTimeLogInjector");
  }

  @Override
  public MilestoneDetailsInjector createMilestoneDetailsInjector(MilestoneDetailsFactory module) {
    throw unbound("createMilestoneDetailsInjector");
  }

  @Override
  public MessageDetailsComponent createMessageDetailsInjector(MessageReplyModule module) {
    throw unbound("createMessageDetailsInjector");
  }

  @Override
  public FileDetailsInjector createFileDetailsInjector(FileDetailsModule module) {
    throw unbound("createFileDetailsInjector");
  }

  @Override
  public PeopleRepository getPersonRepository() {
    throw unbound("getPersonRepository");
  }

  @Override
  public PersonalTaskListFragmentInjector createPersonalTaskListInjector(PersonalTaskInteractorProvider module) {
    throw unbound("createPersonalTaskListInjector");
  }

  @Override
  public CalendarEventFragmentAttacher createCalendarEventInjector(BodyRenderer module) {
    throw unbound("createCalendarEventInjector");
  }

  @Override
  public AllProjectTasksInjector createTaskCommentsInjector(AllProjectTasksProvider module) {
    throw unbound("createTaskCommentsInjector");
  }

  @Override
  public SingleUserTasksInjector createSingleUserTasksInjector(SingleUserTasksPresenterFactory module) {
    throw unbound("createSingleUserTasksInjector");
  }

  @Override
  public GlobalTaskView getNavigator() {
    throw unbound("getNavigator");
  }

  @Override
  public PersonDetailsInjector createPersonDetailsInjector(MarkdownRendererProvider module) {
    throw unbound("createPersonDetailsInjector");
  }

  @Override
  public GlobalUserView getResourceProvider() {
    throw unbound("getResourceProvider");
  }

  @Override
  public ObservableStore<Milestone> getMilestoneStore() {
    throw unbound("getMilestoneStore");
  }

  @Override
  public NotificationIcons getNotificationIcons() {
    throw unbound("getNotificationIcons");
  }

  @Override
  public DraftMessageList getCrashReporter() {
    throw unbound("getCrashReporter");
  }

  @Override
  public NetworkClient getNetworkClient() {
    throw unbound("getNetworkClient");
  }

  @Override
  public NotebookDetailsInjector createNotebookDetailsInjector(NotebookDetailsModule module) {
    throw unbound("createNotebookDetailsInjector");
  }

  @Override
  public HtmlAdapter<TaskDetailHeader> getCacheStore() {
    throw unbound("getCacheStore");
  }

  @Override
  public DownloadClient getDownloadClient() {
    throw unbound("getDownloadClient");
  }

  @Override
  public TaskListInfoInjector createCommentsInjector(TaskListMarkdownRenderers module) {
    // The task list info sheet: its loader is layer B's task list target, its description is
    // rendered by the module's renderer, which the emoji presenter shares.
    return fragment -> {
      HtmlAdapter<RichText> renderer =
          com.zalvalin.projects.core.tasklist.info.render.ProvideTaskListInfoFactory.provideTaskListInfo(module, this);
      com.zalvalin.projects.core.tasklist.info.view.TaskListInfoBinder.setTaskListInfoCallbacks(fragment,
          new com.zalvalin.projects.core.tasklist.selection.TaskListSelectionPresenter(
              Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListIdTarget()),
              new com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoAdapterFactory(
                  new com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoProcessor(
                      new com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoConverter(), renderer)),
              new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                  Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()))));
      com.zalvalin.projects.core.tasklist.info.view.TaskListInfoBinder.setTaskListInfoPresenter(fragment,
          new com.zalvalin.projects.core.tasklist.selection.render.TaskListEmojiAdapter(renderer, taskListsEmojiSource()));
      com.zalvalin.projects.core.tasklist.info.view.TaskListInfoBinder.setTaskListInfoPermissions(fragment,
          app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
              app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                  app.fresco.di.module.PipelineProviderFactory.providePipeline())));
    };
  }

  private Provider<app.emoji.font.EmojiSource> taskListsEmojiSourceProvider;

  /** The emoji catalogue read from the app's assets, one per component. */
  private app.emoji.font.EmojiSource taskListsEmojiSource() {
    if (taskListsEmojiSourceProvider == null) {
      taskListsEmojiSourceProvider = DoubleCheck.provider(
          com.zalvalin.projects.core.di.AssetManagerProviderFactory.create(() -> context.getAssets()));
    }
    return taskListsEmojiSourceProvider.get();
  }

  @Override
  public DraftTaskEditor getLocaleProvider() {
    throw unbound("getLocaleProvider");
  }

  @Override
  public ObservableStore<ListItem> getSearchItemStore() {
    throw unbound("getSearchItemStore");
  }

  @Override
  public TaskListView getClock() {
    throw unbound("getClock");
  }

  @Override
  public TaskCreatorInjector createTaskCreatorInjector(TaskCreatorModule module) {
    throw unbound("createTaskCreatorInjector");
  }

  @Override
  public PermissionStore getPermissionStore() {
    throw unbound("getPermissionStore");
  }

  @Override
  public BaseApiClient getApiClient() {
    throw unbound("getApiClient");
  }

  @Override
  public DraftTaskOperations getSessionStore() {
    throw unbound("getSessionStore");
  }

  @Override
  public GlobalHomeInjector createNotebookListInjector(HomeModuleFactory module) {
    throw unbound("createNotebookListInjector");
  }

  @Override
  public ObservableStore<ListItem> getPinnedItemStore() {
    throw unbound("getPinnedItemStore");
  }

  @Override
  public StatusListInjector createStatusListInjector(StatusRenderer module) {
    throw unbound("createStatusListInjector");
  }

  @Override
  public ObservableStore<CalendarEvent> getCalendarEventStore() {
    throw unbound("getCalendarEventStore");
  }

  @Override
  public MessageRepository getMessageRepository() {
    throw unbound("getMessageRepository");
  }

  @Override
  public void injectNavigationDrawer(NavigationDrawerView view) {
    throw unbound("injectNavigationDrawer");
  }

  @Override
  public MessageCreatorComponent createDraftTaskInjector(CreateMessageModule module) {
    throw unbound("createDraftTaskInjector");
  }

  @Override
  public void injectTaskTitleEditorFragment(TaskTitleEditorFragment fragment) {
    throw unbound("injectTaskTitleEditorFragment");
  }

  @Override
  public void injectTaskCreatorPeoplePickerDialogFragment(TaskCreatorPeoplePickerDialogFragment fragment) {
    throw unbound("injectTaskCreatorPeoplePickerDialogFragment");
  }

  @Override
  public void injectMessageAvailablePeoplePickerFragment(MessageAvailablePeoplePickerFragment fragment) {
    throw unbound("injectMessageAvailablePeoplePickerFragment");
  }

  @Override
  public void injectSavedFilterPickerFragment(SavedFilterPickerFragment fragment) {
    throw unbound("injectSavedFilterPickerFragment");
  }

  @Override
  public void injectTaskListsFragment(TaskListsFragment taskListsFragment) {
    throw unbound("injectTaskListsFragment");
  }

  @Override
  public void injectProjectTaskPickerFragment(ProjectTaskPickerFragment projectTaskPickerFragment) {
    // The list pages the project's flattened tasks, the search pages them by text; both share the
    // delegate that keeps the task list names their section headers show.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate presenterDelegate =
        new com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate();
    com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerBinder.setTaskPickerPresenter(projectTaskPickerFragment,
        new com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenter(
            taskPickerProcessorDelegate(),
            new app.task.board.FlattenedTasksPresenter(account.getTaskRequests(), account.getBroadcastDispatcher()),
            presenterDelegate));
    com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerBinder.setTaskPickerCallback(projectTaskPickerFragment,
        new com.zalvalin.projects.core.taskpicker.presenter.TaskPickerSearchPresenter(
            new app.task.board.FlattenedTasksDataSource(account.getBroadcastDispatcher(), account.getTaskRequests(),
                Preconditions.checkNotNullFromComponent(dependencies.getClock())),
            taskPickerProcessorDelegate(),
            presenterDelegate));
  }

  /** The task picker's row processor chain, one per presenter. */
  private com.zalvalin.projects.core.taskpicker.model.TaskPickerProcessorDelegate taskPickerProcessorDelegate() {
    return new com.zalvalin.projects.core.taskpicker.model.TaskPickerProcessorDelegate(
        new com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModelProcessor(
            new com.zalvalin.projects.core.taskpicker.model.TaskPickerItemConverter()));
  }

  @Override
  public void injectTaskListPickerDialogFragment(TaskListPickerDialogFragment taskListPickerDialogFragment) {
    // A new task list pager per picker: it keeps the project the picker was opened for.
    com.zalvalin.projects.core.task.creator.picker.tasklist.TaskListPickerDialogFragmentInjector.injectPresenter(
        taskListPickerDialogFragment,
        new com.zalvalin.projects.core.task.creator.picker.tasklist.presenter.TaskListPickerPresenter(
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListProvider()),
            new com.zalvalin.projects.core.tasklist.model.TaskListItemProcessor(
                new com.zalvalin.projects.core.tasklist.model.TaskListConverter(context.getResources())),
            context.getResources()));
  }

  @Override
  public void injectFrescoImageViewerFragment(FrescoImageViewerFragment frescoImageViewerFragment) {
    throw unbound("injectFrescoImageViewerFragment");
  }

  @Override
  public void injectCalendarEventDescriptionEditorFragment(CalendarEventDescriptionEditorFragment calendarEventNotesEditorFragment) {
    throw unbound("injectCalendarEventDescriptionEditorFragment");
  }

  @Override
  public void injectLegacyFrescoImageViewerFragment(LegacyFrescoImageViewerFragment frescoImageViewerFragment) {
    throw unbound("injectLegacyFrescoImageViewerFragment");
  }

  @Override
  public void injectProjectsListFragment(ProjectsListFragment projectsListFragment) {
    throw unbound("injectProjectsListFragment");
  }

  @Override
  public void injectProjectPickerDialogFragment(ProjectPickerDialogFragment projectPickerDialogFragment) {
    throw unbound("injectProjectPickerDialogFragment");
  }

  @Override
  public void injectFeedbackCreatorFragment(FeedbackCreatorFragment feedbackCreatorFragment) {
    throw unbound("injectFeedbackCreatorFragment");
  }

  @Override
  public void injectProductNotificationsFragment(ProductNotificationsFragment productNotificationsFragment) {
    throw unbound("injectProductNotificationsFragment");
  }

  @Override
  public void injectBoardColumnFragment(BoardColumnFragment boardColumnFragment) {
    throw unbound("injectBoardColumnFragment");
  }

  @Override
  public void injectCalendarEventTitleEditorFragment(CalendarEventTitleEditorFragment calendarEventTitleEditorFragment) {
    throw unbound("injectCalendarEventTitleEditorFragment");
  }

  @Override
  public void injectTagPickerDialogFragment(TagPickerDialogFragment tagPickerDialogFragment) {
    throw unbound("injectTagPickerDialogFragment");
  }

  @Override
  public void injectSimpleDatePickerDialogFragment(SimpleDatePickerDialogFragment simpleDatePickerDialogFragment) {
    throw unbound("injectSimpleDatePickerDialogFragment");
  }

  @Override
  public void injectTasksFragment(TasksFragment tasksFragment) {
    throw unbound("injectTasksFragment");
  }

  @Override
  public void injectCalendarEventCreatorLocationFragment(CalendarEventCreatorLocationFragment calendarEventCreatorLocationFragment) {
    throw unbound("injectCalendarEventCreatorLocationFragment");
  }

  @Override
  public void injectTaskAssigneePickerDialogFragment(TaskAssigneePickerDialogFragment assigneeFragment) {
    throw unbound("injectTaskAssigneePickerDialogFragment");
  }

  @Override
  public void injectTaskSortOptionsPickerDialogFragment(TaskSortOptionsPickerDialogFragment taskSortOptionsPickerDialogFragment) {
    throw unbound("injectTaskSortOptionsPickerDialogFragment");
  }

  @Override
  public void injectStatusCreatorFragment(StatusCreatorFragment statusCreatorFragment) {
    throw unbound("injectStatusCreatorFragment");
  }

  @Override
  public void injectGlobalActivitiesFragment(GlobalActivitiesFragment globalActivitiesFragment) {
    throw unbound("injectGlobalActivitiesFragment");
  }

  @Override
  public void injectProjectsTimerEditorFragment(ProjectsTimerEditorFragment projectsTimerEditorFragment) {
    throw unbound("injectProjectsTimerEditorFragment");
  }

  @Override
  public void injectCalendarEventPeopleToNotifyFragment(CalendarEventPeopleToNotifyFragment calendarEventAddPeopleFragment) {
    throw unbound("injectCalendarEventPeopleToNotifyFragment");
  }

  @Override
  public void injectBottomSheetReactionMenuPickerDialogFragment(BottomSheetReactionMenuPickerDialogFragment bottomSheetReactionMenuPickerDialogFragment) {
    throw unbound("injectBottomSheetReactionMenuPickerDialogFragment");
  }

  @Override
  public void injectMyDayFragment(MyDayFragment myDayFragment) {
    throw unbound("injectMyDayFragment");
  }

  @Override
  public void injectBoardFragment(BoardFragment boardFragment) {
    throw unbound("injectBoardFragment");
  }

  @Override
  public void injectProjectCreatorFragment(ProjectCreatorFragment projectCreatorFragment) {
    throw unbound("injectProjectCreatorFragment");
  }

  @Override
  public void injectTaskListCreatorFragment(TaskListCreatorFragment taskListCreatorFragment) {
    // The draft task list and the project path (with the last used project as default) come from
    // layer B; the project path loads the picked project through its own project interactor.
    ProcessComponent processComponent = ProcessComponent.holder2.get();
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorBinder.setTaskListCreatorPresenter(
        taskListCreatorFragment,
        new com.zalvalin.projects.core.tasklist.create.CreateTaskListPresenter(
            Preconditions.checkNotNullFromComponent(processComponent.draftTaskListEditor()),
            new com.zalvalin.projects.core.tasklist.create.TaskListPathPresenter(
                new project.details.ProjectInteractor(account.getBroadcastDispatcher(), account.getProjectRepository()),
                Preconditions.checkNotNullFromComponent(processComponent.taskListPresenterView())),
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectTaskDescriptionEditorFragment(TaskDescriptionEditorFragment taskDescriptionEditorFragment) {
    throw unbound("injectTaskDescriptionEditorFragment");
  }

  @Override
  public void injectProjectTimeLogListFragment(ProjectTimeLogListFragment projectTimeLogListFragment) {
    throw unbound("injectProjectTimeLogListFragment");
  }

  @Override
  public void injectTaskDatePickerDialogFragment(TaskDatePickerDialogFragment taskDatePickerDialogFragment) {
    throw unbound("injectTaskDatePickerDialogFragment");
  }

  @Override
  public void injectCalendarEventPrivacyPickerDialogFragment(CalendarEventPrivacyPickerDialogFragment calendarEventPrivacyPickerDialogFragment) {
    throw unbound("injectCalendarEventPrivacyPickerDialogFragment");
  }

  @Override
  public void injectBottomSheetMenuPickerDialogFragment(BottomSheetMenuPickerDialogFragment bottomSheetMenuPickerDialogFragment) {
    throw unbound("injectBottomSheetMenuPickerDialogFragment");
  }

  @Override
  public void injectPersonContactDetailsFragment(PersonContactDetailsFragment personContactDetailsFragment) {
    throw unbound("injectPersonContactDetailsFragment");
  }

  @Override
  public void injectSubtasksFragment(SubtasksFragment subtasksFragment) {
    throw unbound("injectSubtasksFragment");
  }

  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {
    throw unbound("injectSettingsFragment");
  }

  @Override
  public void injectCalendarFragment(CalendarFragment calendarFragment) {
    throw unbound("injectCalendarFragment");
  }

  @Override
  public void injectTaskCreatorPeopleToNotifyFragment(TaskCreatorPeopleToNotifyFragment taskCreatorAddPeopleFragment) {
    throw unbound("injectTaskCreatorPeopleToNotifyFragment");
  }

  @Override
  public void injectPeopleListFragment(PeopleListFragment peopleListFragment) {
    throw unbound("injectPeopleListFragment");
  }

  @Override
  public void injectDateTimeRangePickerDialogFragment(DateTimeRangePickerDialogFragment timePickerFragment) {
    throw unbound("injectDateTimeRangePickerDialogFragment");
  }

  @Override
  public void injectProjectActivitiesFragment(ProjectActivitiesFragment projectActivitiesFragment) {
    throw unbound("injectProjectActivitiesFragment");
  }

  @Override
  public void injectCalendarEventCreatorFragment(CalendarEventCreatorFragment calendarEventCreatorFragment) {
    throw unbound("injectCalendarEventCreatorFragment");
  }

  @Override
  public void injectCalendarEventRecurringPickerDialogFragment(CalendarEventRecurringPickerDialogFragment calendarEventRecurringPickerDialogFragment) {
    throw unbound("injectCalendarEventRecurringPickerDialogFragment");
  }

  @Override
  public void injectTimeLogEditorFragment(TimeLogEditorFragment timeLogEditorFragment) {
    throw unbound("injectTimeLogEditorFragment");
  }

  @Override
  public void injectQuickAddTasksFragment(QuickAddTasksFragment quickAddTasksFragment) {
    throw unbound("injectQuickAddTasksFragment");
  }

  @Override
  public void injectProjectsFileListFragment(ProjectsFileListFragment projectsFileListFragment) {
    throw unbound("injectProjectsFileListFragment");
  }

  @Override
  public void injectPriorityPickerDialogFragment(PriorityPickerDialogFragment assigneeFragment) {
    throw unbound("injectPriorityPickerDialogFragment");
  }

  @Override
  public void injectAvailablePeoplePickerDialogFragment(AvailablePeoplePickerDialogFragment availablePeoplePickerDialogFragment) {
    throw unbound("injectAvailablePeoplePickerDialogFragment");
  }

  @Override
  public void injectBoardColumnPickerDialogFragment(BoardColumnPickerDialogFragment boardColumnPickerDialogFragment) {
    throw unbound("injectBoardColumnPickerDialogFragment");
  }

  @Override
  public void injectSearchFeatureFragment(SearchFeatureFragment searchFeatureFragment) {
    throw unbound("injectSearchFeatureFragment");
  }

  @Override
  public void injectHomeNavigationControllerFragment(HomeNavigationControllerFragment homeNavigationControllerFragment) {
    // The home state (account permissions) is account scoped in layer B.
    HomeFragmentInjector.injectPresenter(homeNavigationControllerFragment, HomePresenterFactory.create(
        AnalyticsTrackerProvider.wrap(Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
        Preconditions.checkNotNullFromComponent(parentComponent.getDispatcher()),
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().homeStateLoader())));
  }

  @Override
  public void injectCalendarEventLocationEditorFragment(CalendarEventLocationEditorFragment calendarEventLocationEditorFragment) {
    throw unbound("injectCalendarEventLocationEditorFragment");
  }

  @Override
  public void injectMilestoneListFragment(MilestoneListFragment milestoneListFragment) {
    throw unbound("injectMilestoneListFragment");
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    SettingsActivityInjector.injectSettingsPresenter(settingsActivity, new VersionPresenter(context));
  }

  @Override
  public void injectCalendarEventTypePickerDialogFragment(CalendarEventTypePickerDialogFragment calendarEventTypePickerDialogFragment) {
    throw unbound("injectCalendarEventTypePickerDialogFragment");
  }

  @Override
  public void injectCalendarEventAvailablePeoplePickerFragment(CalendarEventAvailablePeoplePickerFragment calendarEventAvailablePeoplePickerFragment) {
    throw unbound("injectCalendarEventAvailablePeoplePickerFragment");
  }

  @Override
  public void injectMessageListFragment(MessageListFragment messageListFragment) {
    throw unbound("injectMessageListFragment");
  }

  @Override
  public void injectNotebookListFragment(NotebookListFragment notebookListFragment) {
    throw unbound("injectNotebookListFragment");
  }

  /**
   * Factory that creates the component from its required dependencies.
   */
  private static final class ComponentBuilder implements CoreComponent2.Factory {

    @Override
    public CoreComponent2 create(final Context context, final FeatureComponent parentComponent,
        final AppDependencies dependencies) {
      // All three inputs are checked before construction, so a null fails when the component is
      // created rather than at the first injection that uses it.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(parentComponent);
      Preconditions.checkNotNull(dependencies);

      return new CoreComponentImpl(context, parentComponent, dependencies);
    }
  }
}
