/*
 * Builds and injects the per-account object graph. ComponentBuilder null-checks a context, the
 * global FeatureComponent and AppDependencies, and the constructor stores them and runs
 * initialize, which wires the providers shared across screens. Most inject methods then set base
 * members through injectBaseMembers, read the account's repositories from the static holders at
 * injection time, and hand freshly built presenters to the fragment. Objects that must exist once
 * per component (haptics, URL service, deleters, several markdown renderers, emoji sources, the
 * home timer and stats loaders, the project star cache) sit behind DoubleCheck providers;
 * everything else is rebuilt on each call.
 */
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

  /**
   * Used for system services, resources and assets; globalHomeItemDao also takes its application
   * context as the key of the shared database.
   */
  private final Context context;
  /**
   * The global component this one is built on.
   */
  private final FeatureComponent parentComponent;
  /**
   * Supplies the clock, the main scheduler, the executor and the dispatcher that presenters
   * receive, while repositories are read from the static holders.
   */
  private final AppDependencies dependencies;
  /**
   * The provider fields from here to deleteListenersProvider are assigned once in initialize and
   * never reassigned. The lazily created providers further down start null and are filled on first
   * use.
   */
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

  /**
   * Private: ComponentBuilder.create is the only caller, and it has already checked all three
   * arguments. The fields are stored before initialize runs, because the providers it builds read
   * context and parentComponent.
   */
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
    // Returns a new, stateless factory on each call; the component is built only when create is
    // called on that factory.
    return new ComponentBuilder();
  }

  /**
   * Order matters here. Factories such as ComponentProviderFactory.create and the notification
   * PresenterFactory.create receive provider objects as arguments, so each provider must be
   * assigned before the line that passes it on; otherwise the factory would be handed null.
   * Lambdas such as the screen presenter lookup and the deleters' repository lookups read their
   * inputs only on the first get, so they need the holders filled by first use, not at
   * construction.
   */
  private void initialize() {
    // this escapes the constructor here, but the provider only hands it out when the navigator is
    // first requested, after construction has finished.
    componentProvider = InstanceFactory.create((CoreComponent2) this);
    // One ComponentProvider per component: every caller of getMainNavigator reaches the feature
    // injectors through the same instance.
    mainNavigatorProvider = DoubleCheck.provider(ComponentProviderFactory.create(componentProvider));
    // Wraps the constructor's context as a provider for the factories below that take
    // Provider<Context>.
    contextProvider = InstanceFactory.create(context);
    // Not scoped: every get asks the parent for its current foreground navigator, and
    // checkNotNullFromComponent throws NullPointerException if the parent returns null at that
    // moment.
    screenPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parentComponent.getForegroundNavigator());
    // Takes the context and screen presenter providers, so it must come after both; it is not
    // wrapped in DoubleCheck here.
    errorNotifierProvider = com.zalvalin.projects.core.notification.PresenterFactory.create(contextProvider,
        screenPresenterProvider);
    // Scoped, so every screen of this component gets the same haptic controller from
    // hapticsProvider.get(). The content resolver provider is scoped too, and the vibrator is
    // passed as a lambda, so the system service is looked up only when the factory calls it, not
    // here.
    hapticsProvider = DoubleCheck.provider(HapticsProviderFactory.create(
        DoubleCheck.provider(ContentResolverProvider.create(contextProvider)),
        () -> ContextCompat.getSystemService(context, Vibrator.class)));
    // The URL service of the signed-in account: the domain comes from the user session, the link
    // builder from layer B's global component, the app-wide events from layer A's global component.
    urlServiceProvider = DoubleCheck.provider(this::newUrlService);
    // Receives the scoped URL service provider, so the shortcut listener works with the same URL
    // generator as every other user of urlServiceProvider; that is why it follows the URL service
    // assignment.
    shortcutListenerProvider = DoubleCheck.provider(new ResourceProviderFactory(contextProvider, urlServiceProvider));
    // The deleters are account scoped: the screens that delete and the listeners attached below
    // share one instance of each. Their repositories come from layer A's account component.
    taskLookupProvider = DoubleCheck.provider((Provider) TaskViewFactory.of(
        () -> app.dependencies.AppDependencies.holder3.get().getTaskRequests()));
    // The raw Provider cast lets the factory's result be stored in the typed field. The lambda
    // reads holder3 only when the deleter is first built, so the account component must be ready
    // by then, not at construction.
    calendarEventDeleterProvider = DoubleCheck.provider((Provider) CalendarEventRepositoryProvider.create(
        () -> app.dependencies.AppDependencies.holder3.get().getCalendarRequests()));
    // Same pattern for time logs: the account's time log requests are looked up on the first get.
    timeLogSourceProvider = DoubleCheck.provider((Provider) TimeLogPresenterFactory.create(
        () -> app.dependencies.AppDependencies.holder3.get().getTimeLogRequests()));
    // These listener providers are not scoped themselves, but each is used only inside the
    // DoubleCheck lambda below, so each get runs once per component, when the binder is first
    // built.
    Provider<TaskDeleteEntityFeedback> taskDeleteListener =
        TaskDetailPresenterFactory.create(screenPresenterProvider, errorNotifierProvider, hapticsProvider);
    Provider<CalendarEventDeleteHandler> calendarEventDeleteListener =
        PresenterFactory.create(screenPresenterProvider, errorNotifierProvider, hapticsProvider);
    // Time log deletes take only the error notifier and haptics; unlike the task and event
    // listeners, no screen presenter.
    Provider<TimeLogDescriptionProvider> timeLogDeleteListener =
        TimesheetPresenterFactory.create(errorNotifierProvider, hapticsProvider);
    // Scoped, so detachListeners removes the same listener instances that attachListeners added.
    deleteListenersProvider = DoubleCheck.provider(() -> new DeleteListenersBinder(
        taskLookupProvider.get(), taskDeleteListener.get(),
        calendarEventDeleterProvider.get(), calendarEventDeleteListener.get(),
        timeLogSourceProvider.get(), timeLogDeleteListener.get()));
  }

  /**
   * The members every screen's base class binds in onCreate, injected with the screen's own:
   * the analytics presenter over the global link navigator and the loading state presenter.
   */
  private void injectBaseMembers(com.zalvalin.projects.core.common.view.BaseProjectsFragment fragment) {
    // Each call builds a new analytics presenter and a new loading state presenter, so no two
    // screens share them. Most inject methods call one of these overloads as their first step,
    // before setting their own members.
    com.zalvalin.projects.core.common.view.BaseProjectsFragmentBinder.setController(fragment, createAnalyticsPresenter());
    com.zalvalin.projects.core.common.view.BaseProjectsFragmentBinder.setRouter(fragment, createLoadingStatePresenter());
  }

  /**
   * The same two members for dialog fragments, set through the dialog base class's binder.
   */
  private void injectBaseMembers(com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment fragment) {
    com.zalvalin.projects.core.common.view.BaseProjectsDialogBinder.setController(fragment, createAnalyticsPresenter());
    com.zalvalin.projects.core.common.view.BaseProjectsDialogBinder.setRouter(fragment, createLoadingStatePresenter());
  }

  private void injectBaseMembers(com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment<?> fragment) {
    // The cast makes overload resolution pick the dialog version; without it, this call would
    // select this same method again and recurse until the stack overflows.
    injectBaseMembers((com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment) fragment);
    // Bottom sheet pickers also get a fresh keyboard state restore delegate on top of the base
    // pair.
    com.zalvalin.projects.core.common.picker.view.BottomSheetPickerBinder.setKeyboardStateRestoreDelegate(fragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
  }

  private com.zalvalin.projects.core.analytics.AnalyticsPresenter createAnalyticsPresenter() {
    // New on each call; the parent's task worker must be non-null, or checkNotNullFromComponent
    // throws NullPointerException.
    return new com.zalvalin.projects.core.analytics.AnalyticsPresenter(
        Preconditions.checkNotNullFromComponent(parentComponent.getTaskWorker()));
  }

  private com.zalvalin.projects.core.ui.status.StatusPresenter createLoadingStatePresenter() {
    // Reads layer B's global component at call time; the load state view and both schedulers must
    // be present, since each is checked before use.
    app.component.projects.ProjectsDependencies global = ProjectsUiComponent.holder.get();
    return com.zalvalin.projects.core.ui.status.StatusPresenterFactory.create(
        Preconditions.checkNotNullFromComponent(global.loadStateView()),
        Preconditions.checkNotNullFromComponent(global.getMainScheduler()),
        Preconditions.checkNotNullFromComponent(global.getIoScheduler()));
  }

  private UrlService newUrlService() {
    // A new generator on each call, over the parent's user session, the global link builder and
    // the broadcast dispatcher of AccountDependencies.holder. urlServiceProvider caches one of
    // these for shared use, while entityLinks and the calendar event screen call this method
    // directly and get their own.
    return new ProjectUrlGenerator(
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().linkUrlBuilder()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher()));
  }

  private static UnsupportedOperationException unbound(String accessor) {
    // Returned, not thrown, so each caller writes throw unbound(...) and the compiler sees the
    // method end there. For example, unbound("getNetworkClient") yields the message
    // "CoreComponentImpl.getNetworkClient(): no binding for it in this build".
    return new UnsupportedOperationException(
        "CoreComponentImpl." + accessor + "(): no binding for it in this build");
  }

  @Override
  public ComponentProvider getMainNavigator() {
    return mainNavigatorProvider.get();
  }

  /**
   * The injector is only a lambda: nothing is built until inject is called with a fragment, and
   * then everything below is built for that fragment alone, apart from the scoped haptics
   * controller.
   */
  @Override
  public AllTasksInjector createAllTasksInjector(AllTasksPresenterFactory module) {
    // All the account's tasks (layer B's priority list) with its named filter, and the text
    // filter over a second one, which pages the matching tasks.
    return fragment -> {
      injectBaseMembers(fragment);
      // The holders are read at injection time, so an injector created earlier still sees the
      // account that is current when the fragment is injected.
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The named-filter task list comes from the module through its factory, which also receives
      // this component.
      GlobalTaskView tasks = com.zalvalin.projects.core.telnofen.factory.TaskListProviderFactory.provideTaskList(module, this);
      // A second interactor over layer B's global task view, used for the text search. This same
      // instance is passed both to the base presenter and to the all-tasks filter presenter below.
      app.telnofen.filter.TaskFilterInteractor textFilter = new app.telnofen.filter.TaskFilterInteractor(
          events, Preconditions.checkNotNullFromComponent(dependencies.getClock()),
          Preconditions.checkNotNullFromComponent(process.globalTaskView()),
          new app.task.listener.GlobalTaskPageListener(events),
          new app.telnofen.filter.FilterActionsDelegate(account.getTaskRequests()));
      // Each presenter gets its own scroll presenter, comparator and people processor chain,
      // because globalTaskPeopleProcessor builds a new chain on each call.
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(fragment,
          new com.zalvalin.projects.core.task.filter.view.TelnoFenPresenter(tasks, textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              com.zalvalin.projects.core.telnofen.factory.TaskListPresenterFactory.provideTaskListPresenter(module, tasks,
                  new com.zalvalin.projects.core.filter.selection.FilterSelectionPresenter(),
                  new com.zalvalin.projects.core.task.list.filter.UserTasksAnalyticsTracker(
                      Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier()))),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate(), hapticsProvider.get(),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
      // The filter presenter over the same text filter, with its own processor chain, comparator,
      // scroll presenter and delegate.
      com.zalvalin.projects.core.task.list.global.view.AllTasksBinder.setAllTasksFilter(fragment,
          new com.zalvalin.projects.core.telnofen.filter.AllTasksFilterPresenterImpl(textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator(),
              hapticsProvider.get(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate()));
      // This setter receives the filter events tracker, built over the parent's task notifier.
      com.zalvalin.projects.core.task.list.global.view.AllTasksBinder.setTelnoFenPresenter(fragment,
          new com.zalvalin.projects.core.filter.analytics.FilterEventsTracker(
              Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier())));
      // A new undo presenter and a new main-thread handler for each fragment, as on the other task
      // list screens.
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(fragment,
          new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(fragment,
          new app.concurrent.MainHandler());
    };
  }

  /**
   * The shortcut delegate is injected with no base members. It receives the global shortcuts view,
   * the scoped shortcut listener and the scoped delete listener binder, so repeated injections
   * hand over the same two scoped objects.
   */
  @Override
  public void injectMainActivity(ShortcutComponentDelegate instance) {
    // The shortcuts presenter is the global one of layer B, whose listeners the delegate manages.
    ClientMembersInjector.setRepository(instance,
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()));
    ClientMembersInjector.setSessionStore(instance, shortcutListenerProvider.get());
    // The first get builds the binder and, through it, the three deleters, which read holder3 for
    // their requests; holder3 must therefore be filled by this call.
    ClientMembersInjector.setWebClient(instance, deleteListenersProvider.get());
  }

  @Override
  public HtmlAdapter<RichText> markdownRenderer() {
    // A new renderer per call, as the store factory gives it: each screen's HtmlRenderer registers
    // its span renderers on the adapter it is handed, once.
    return com.zalvalin.projects.core.di.StoreProviderFactory.provideStore();
  }

  /**
   * The same factory call as markdownRenderer, under its own accessor; nothing is cached in this
   * component.
   */
  @Override
  public HtmlAdapter<RichText> messageBodyMarkdownRenderer() {
    return com.zalvalin.projects.core.di.StoreProviderFactory.provideStore();
  }

  @Override
  public HtmlAdapter<RichText> messageReplyMarkdownRenderer() {
    return com.zalvalin.projects.core.di.StoreProviderFactory.provideStore();
  }

  /**
   * Like the other public store accessors, this calls the factory afresh and caches nothing here.
   */
  @Override
  public HtmlAdapter<RichText> getSyncRepository() {
    return com.zalvalin.projects.core.di.StoreProviderFactory.provideStore();
  }

  @Override
  public HtmlAdapter<StatusItem> getEventBus() {
    // Built fresh on each call from the event bus factory.
    return com.zalvalin.projects.core.di.EventBusProviderFactory.provideEventBus();
  }

  @Override
  public HtmlAdapter<DescriptionDetail> getContactsSource() {
    // The event description's mention renderer; one per caller (BodyRenderer keeps one per component).
    return com.zalvalin.projects.core.di.LayoutViewerProviderFactory.provideLayoutViewer();
  }

  @Override
  public MessageList messageInteractor() {
    // One message with its author, followers, replies and reactions: the message, comment and
    // reaction repositories of layer A, the people loaders of layer B.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The dispatcher is read once and given to every presenter below, so they all publish and
    // listen on the same events.
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    app.component.projects.AppComponent process = ProcessComponent.holder2.get();
    // Every call builds a complete new presenter tree, with nothing cached, so each caller owns
    // its own copy. ReactionsPresenterFactory.create is called twice with the same requests and
    // events: once for the comment list and once for the message presenter's own reactions.
    return new app.message.list.MessageDetailPresenter(getMessageRepository(),
        process.personPresenter(), process.personInfoListPresenter(),
        new app.comment.CommentListPresenter(process.peopleParentBinder(),
            app.reaction.ReactionsPresenterFactory.create(account.getReactionsRequests(), events),
            account.getCommentRequests(), process.userSessionLabels(), events),
        events,
        app.reaction.ReactionsPresenterFactory.create(account.getReactionsRequests(), events));
  }

  /**
   * Reads layer B on each call; checkNotNullFromComponent throws NullPointerException if it has no
   * draft comment view.
   */
  @Override
  public DraftCommentView createCommentInteractor() {
    // A comment draft of the account (layer B); each screen module keeps its own.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftCommentView());
  }

  @Override
  public DraftTitleView createPersonalTaskInteractor() {
    // A new personal task's draft, kept in the account's draft store and created through the
    // personal task requests.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // A new DraftTaskStore on each call, over the account's spaces cache; the store and the
    // presenter share the account's broadcast dispatcher.
    return new app.task.title.draft.PersonalTaskDraftPresenter(
        new app.task.draft.edit.DraftTaskStore(account.getSpacesCache(), account.getBroadcastDispatcher()),
        account.getTaskRequests(), account.getBroadcastDispatcher());
  }

  @Override
  public AllProjectTasksInteractor allProjectTasksInteractor() {
    // The global view is cast after the null check; it must be an AllProjectTasksInteractor at run
    // time, or this throws ClassCastException.
    return (AllProjectTasksInteractor) Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().globalView());
  }

  @Override
  public AttachmentHost fileDetailsInteractor() {
    // One file with its comments: layer A's file repository, comment and reaction requests.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    app.component.projects.AppComponent process = ProcessComponent.holder2.get();
    // The comment list builds its own reaction presenter, and the file repository is null-checked
    // before the presenter receives it.
    return new app.comments.presenter.CommentsPresenter(events,
        new app.comment.CommentListPresenter(process.peopleParentBinder(),
            app.reaction.ReactionsPresenterFactory.create(account.getReactionsRequests(), events),
            account.getCommentRequests(), process.userSessionLabels(), events),
        Preconditions.checkNotNullFromComponent(account.getFileRepository()));
  }

  @Override
  public MilestoneDetail getStatusProvider() {
    // One milestone with its responsible people, task lists, comments and updates (complete,
    // reopen, due date), from layer A's repositories.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    app.component.projects.AppComponent process = ProcessComponent.holder2.get();
    // milestoneUpdates and milestonePeople build new objects on each call, so this presenter does
    // not share them with the milestone list screen, which calls them separately.
    return new app.milestone.detail.MilestoneDetailPresenter(account.getMilestoneRequests(), milestoneUpdates(),
        milestonePeople(), new app.tasklist.info.TaskListInfoPresenter(account.getTaskListRequests(), events),
        new app.comment.CommentListPresenter(process.peopleParentBinder(),
            app.reaction.ReactionsPresenterFactory.create(account.getReactionsRequests(), events),
            account.getCommentRequests(), process.userSessionLabels(), events),
        events);
  }

  /**
   * The converters and processors created here with new are fresh on each call; the two renderers
   * inside come from the cached milestoneBodyRenderer and milestoneCommentRenderer.
   */
  @Override
  public MilestoneProcessorDelegate getPreferences() {
    // The milestone details' processors: the milestone (its body rendered with this component's
    // milestone renderer), its comments, responsible people and the available people.
    return new MilestoneProcessorDelegate(
        new com.zalvalin.projects.core.milestone.detail.model.MilestoneUiModelProcessor(
            new com.zalvalin.projects.core.milestone.detail.model.MilestoneUiModelConverter(calfilesSystemSettings()),
            milestoneBodyRenderer()),
        com.zalvalin.projects.core.comment.processor.PresenterFactory.newInstance(
            new com.zalvalin.projects.core.comment.processor.CommentsMarkdownProcessor(
                new com.zalvalin.projects.core.comment.processor.CommentUiModelConverter(calfilesSystemSettings(),
                    new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                    new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                    new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
                milestoneCommentRenderer())),
        new com.zalvalin.projects.core.people.source.PersonSource(
            new com.zalvalin.projects.core.people.converter.PersonConverter()),
        com.zalvalin.projects.core.mention.people.PresenterProvider.newEntry(
            new com.zalvalin.projects.core.mention.people.PersonConverter()));
  }

  /**
   * Filled on first use by the two methods below, never in initialize; null until then.
   */
  private Provider<HtmlAdapter<RichText>> milestoneBodyRendererProvider;
  private Provider<HtmlAdapter<RichText>> milestoneCommentRendererProvider;

  /** The milestone description's renderer, shared by its processor and the screen's configurator. */
  private HtmlAdapter<RichText> milestoneBodyRenderer() {
    // The first call creates a DoubleCheck over the store factory, and later calls reuse it, so
    // every caller in this component gets one renderer. That lets the processor from
    // getPreferences and the milestone screen's links and emoji adapter work on the same adapter.
    if (milestoneBodyRendererProvider == null) {
      milestoneBodyRendererProvider = DoubleCheck.provider(com.zalvalin.projects.core.di.StoreProviderFactory::provideStore);
    }
    return milestoneBodyRendererProvider.get();
  }

  /** The milestone comments' renderer, shared by their processor and the screen's configurator. */
  private HtmlAdapter<RichText> milestoneCommentRenderer() {
    // Same lazy pattern for comments: one renderer shared by the comment processor in
    // getPreferences, the comments presenter's links and the screen's ItemsAdapter.
    if (milestoneCommentRendererProvider == null) {
      milestoneCommentRendererProvider = DoubleCheck.provider(com.zalvalin.projects.core.di.StoreProviderFactory::provideStore);
    }
    return milestoneCommentRendererProvider.get();
  }

  @Override
  public ShortcutComponent getShortcutComponent() {
    // Throws whenever called, so no caller may depend on this accessor.
    throw unbound("getShortcutComponent");
  }

  @Override
  public ObservableStore<PersonalTask> getPersonalTaskStore() {
    throw unbound("getPersonalTaskStore");
  }

  /**
   * The module's factories are called with this component, so they can reach its other accessors;
   * everything is assembled inside the returned lambda, once per fragment.
   */
  @Override
  public TaskDetailsFragmentInjector createTaskDetailsInjector(TaskViewerModule module) {
    // The task viewer: its presenter over the module's task loader (layer B's taskListView), the
    // task's tags, project, deleter, detail processors, subtask draft, timers and comments; the
    // comment composer over the module's comment draft; the comment and header renderers.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The parent's navigation tracker is read once and passed to the timers presenter and to the
      // sub-view analytics.
      com.zalvalin.projects.core.analytics.EventLogger tracker = Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker());
      // One region settings object for this fragment, shared by the dates mapper, the detail
      // converter, the comment converter, the time log mapper and the navigator setter.
      app.locale.ExtendedContract settings = calfilesSystemSettings();
      app.emoji.font.EmojiSource emoji = taskListsEmojiSource();
      // Obtained once and passed to the comment processor, the comments fields and
      // setTasksProvider, so the processor and the screen work on one adapter.
      HtmlAdapter<RichText> commentRenderer =
          com.zalvalin.projects.core.taskdetails.di.TaskDetailsDataSourceFactory.provideDataSource(module, this);
      // Likewise one header renderer, for the detail converter, the emoji render delegate and
      // setTimeLogsProvider.
      HtmlAdapter<TaskDetailHeader> headerRenderer =
          com.zalvalin.projects.core.taskdetails.di.TaskDetailsContextFactory.provideHeader(module, this);
      // The same loader goes to the task presenter and to the comments presenter built by the
      // module.
      TaskListView taskLoader = com.zalvalin.projects.core.taskdetails.di.TaskDetailsHelperFactory.provideHelper(module, this);
      DraftCommentView commentDraft = com.zalvalin.projects.core.taskdetails.di.TaskDetailsApiFactory.provideApi(module, this);
      // Shared by the task presenter and the TaskCreatorPresenter set through
      // setDependenciesPresenter.
      DraftTaskOperations subtaskDraft =
          com.zalvalin.projects.core.taskdetails.di.TaskDetailsRepositoryFactory.provideRepository(module, this);
      // One copier for this fragment: it is set directly on the fragment and wrapped by both
      // entityLinks calls below.
      com.zalvalin.ui.components.view.context.ClipboardCopier clipboard = new com.zalvalin.ui.components.view.context.ClipboardCopier(
          ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context);
      // The detail processors are built once here and handed to both the task presenter and the
      // comments presenter, so both render through the same converters.
      com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2 processors =
          com.zalvalin.projects.core.taskdetails.di.TaskDetailsDepsFactory.provideDeps(module,
              new com.zalvalin.projects.core.task.detail2.TaskDetailPresenter(
                  new com.zalvalin.projects.core.task.detail2.TaskDetailConverter(
                      com.zalvalin.projects.core.taskdetails.di.TaskDetailsResourcesFactory.provideResources(module),
                      new com.zalvalin.projects.core.task.item.TaskCheckStateMapper(),
                      new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                      new com.zalvalin.projects.core.task.item.TaskDatesMapper(settings),
                      new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter(),
                      new com.zalvalin.projects.core.task.item.BoardColumnMapper(), settings, headerRenderer)),
              new com.zalvalin.projects.core.people.source.PersonInfoSource(
                  new com.zalvalin.projects.core.people.converter.PersonInfoConverter()),
              new com.zalvalin.projects.core.mention.people.PersonListAdapter(
                  new com.zalvalin.projects.core.mention.people.PersonConverter()),
              new com.zalvalin.projects.core.subtasks.model.SubtasksUiModelProcessor(
                  new com.zalvalin.projects.core.subtasks.model.TaskToSubtaskConverter(
                      new com.zalvalin.projects.core.task.item.TaskCheckStateMapper()),
                  new com.zalvalin.projects.core.subtasks.model.SubtasksUiModelProcessor.Delegate()),
              new com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter(
                  new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
              com.zalvalin.projects.core.comment.processor.PresenterFactory.newInstance(
                  new com.zalvalin.projects.core.comment.processor.CommentsMarkdownProcessor(
                      new com.zalvalin.projects.core.comment.processor.CommentUiModelConverter(settings,
                          new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                          new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                          new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
                      commentRenderer)),
              new com.zalvalin.projects.core.people.source.PersonInfoSource(
                  new com.zalvalin.projects.core.people.converter.PersonInfoConverter()),
              new com.zalvalin.projects.core.people.source.PersonInfoLazySource(
                  new com.zalvalin.projects.core.people.converter.PersonInfoConverter()),
              new com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource(
                  new com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiConverter(context.getResources())),
              new com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory(
                  new com.zalvalin.projects.core.timelog.list.TimeLogItemsProcessor(
                      new com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper(settings)),
                  new com.zalvalin.projects.core.people.source.PersonCachedSource(
                      new com.zalvalin.projects.core.people.converter.PersonConverter())));
      // The task's running timers: the project's active timers, started and stopped for the task.
      app.projects.timer.TimerRepository timers = Preconditions.checkNotNullFromComponent(account.getTimerRepository());
      // One project interactor for the fragment, used both by the active timers presenter and by
      // the task presenter.
      project.details.ProjectInteractor project = new project.details.ProjectInteractor(events, account.getProjectRepository());
      // The actions presenter, the sync interactor and this presenter all work on the same timer
      // repository and the same events.
      app.timer.TimerRepository taskTimers = new app.timer.ActiveTimersPresenter(project,
          new app.timer.actions.TimerActionsPresenter(new app.timer.actions.TimerActiveState(), timers, events),
          new app.timer.sync.ProjectTimerInteractor(timers, events), timers, events);
      // entityLinks(clipboard) is called a second time for the comments presenter, so the two
      // presenters get separate link copiers over the same clipboard.
      com.zalvalin.projects.core.comments.cache.TaskDetailPresenter taskPresenter =
          new com.zalvalin.projects.core.comments.cache.TaskDetailPresenter(context, taskLoader,
              new app.tag.SelectedTagsInteractor(account.getTagRepository(), events),
              project, taskLookupProvider.get(), processors, hapticsProvider.get(), entityLinks(clipboard), subtaskDraft,
              com.zalvalin.projects.core.taskdetails.di.TaskDetailsBoardFactory.createTimersPresenter(module, taskTimers,
                  hapticsProvider.get(), com.zalvalin.projects.core.timer.analytics.TimeEntryViewFactory.newInstance(tracker)),
              com.zalvalin.projects.core.taskdetails.di.TaskDetailsPresenterProvider.providePresenter(module, taskLoader,
                  commentDraft, Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().userSessionLabels()),
                  processors, entityLinks(clipboard), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
                  new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                      Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()))),
              com.zalvalin.projects.core.taskdetails.view.sub.TaskDetailsSubViewFactory.newInstance(tracker));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setProgressView(fragment, clipboard);
      // A people presenter over layer B's person info list, with its own processor chain.
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setAttachmentsPresenter(fragment,
          new com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter(
              Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().personInfoListPresenter()),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter())));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setCommentsPresenter(fragment,
          com.zalvalin.projects.core.taskdetails.di.TaskDetailsFieldsFactory.provideFields(module, commentRenderer, emoji));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setTasksProvider(fragment, commentRenderer);
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setTaskFieldsPresenter(fragment,
          new com.zalvalin.projects.core.comments.cache.CommentPositionCache());
      // The composer wraps the module's comment draft together with the attachment view the module
      // builds over that same draft.
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setSubtasksPresenter(fragment,
          commentCreator(commentDraft,
              com.zalvalin.projects.core.taskdetails.di.TaskDetailsCommentFactory.provideComment(module, commentDraft)));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setDependenciesPresenter(fragment,
          new com.zalvalin.projects.core.draft.task.creator.TaskCreatorPresenter(subtaskDraft));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setAnalytics(fragment, emoji);
      // Fresco must already be initialized, because Fresco.getImagePipeline reads its global
      // pipeline factory.
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setPermissionsChecker(fragment,
          app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
              app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                  com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline())));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setNavigator(fragment, settings);
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setTagsPresenter(fragment,
          new com.zalvalin.projects.core.comments.emoji.EmojiRenderDelegate(headerRenderer, emoji));
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setTimeLogsProvider(fragment, headerRenderer);
      // The reminders setter receives the task presenter built above, and the timers setter
      // receives the raw timer repository.
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setRemindersPresenter(fragment, taskPresenter);
      com.zalvalin.projects.core.task.detail.view.TaskDetailsBinder.setTimers(fragment, timers);
    };
  }

  /**
   * An entity's link and text copier; one per presenter that binds it (each binds its own copier
   * and URL service, as a loader takes one presenter's listeners).
   */
  private com.zalvalin.projects.core.listing.EntityLinkView entityLinks(
      com.zalvalin.ui.components.view.context.ClipboardCopier clipboard) {
    // Uses newUrlService rather than the scoped provider, so each link presenter has its own
    // generator. The markdown renderer here is also new and is not the screen's comment renderer.
    return new com.zalvalin.projects.core.copytext.CopyLinkPresenter(
        new com.zalvalin.projects.core.copytext.CopyTextPresenter(clipboard, hapticsProvider.get()),
        newUrlService(), new app.markdown.render.MarkdownRenderer<RichText>(true, true));
  }

  @Override
  public ObservableStore<ListItem> getRecentItemStore() {
    throw unbound("getRecentItemStore");
  }

  @Override
  public ObservableStore<ListItem> getStarredItemStore() {
    throw unbound("getStarredItemStore");
  }

  /**
   * Like getPreferences: fresh converters on each call, with only the comment renderer coming from
   * the cached fileCommentRenderer.
   */
  @Override
  public FileProcessorDelegate getFileStore() {
    // The file details' processors: the file with its people, the available people, the comments
    // (rendered with the mention store the other markdown renderers use).
    return new FileProcessorDelegate(
        new com.zalvalin.projects.core.file.details.model.PrimaryFileProcessor(
            new com.zalvalin.projects.core.file.details.model.FileUiModelConverter(
                new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), calfilesSystemSettings())),
        com.zalvalin.projects.core.mention.people.PresenterProvider.newEntry(
            new com.zalvalin.projects.core.mention.people.PersonConverter()),
        com.zalvalin.projects.core.comment.processor.PresenterFactory.newInstance(
            new com.zalvalin.projects.core.comment.processor.CommentsMarkdownProcessor(
                new com.zalvalin.projects.core.comment.processor.CommentUiModelConverter(calfilesSystemSettings(),
                    new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                    new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                    new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
                fileCommentRenderer())));
  }

  /** The renderer of file comments, shared by their processor and the screen's span configurator. */
  private Provider<HtmlAdapter<RichText>> fileCommentRendererProvider;

  private HtmlAdapter<RichText> fileCommentRenderer() {
    // Created on first use; afterwards the same renderer goes to getFileStore's comment processor
    // and to the file screen's links and ItemsAdapter.
    if (fileCommentRendererProvider == null) {
      fileCommentRendererProvider = DoubleCheck.provider(com.zalvalin.projects.core.di.StoreProviderFactory::provideStore);
    }
    return fileCommentRendererProvider.get();
  }

  @Override
  public HtmlAdapter<RichText> getUploadQueue() {
    // Not cached: a new store from the factory on each call.
    return com.zalvalin.projects.core.di.StoreProviderFactory.provideStore();
  }

  /**
   * Builds the project hub's presenter tree once per injected fragment; how the timer pieces fit
   * together is decided by the module's providers.
   */
  @Override
  public ProjectHubComponent createTimeLogInjector(TimerProviders module) {
    // The project hub: the project (with its pages' visibility by permission) as tiles and the
    // project's running timers, the account's timers, its lists and its copy-link action.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
          Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
      // One timer delegate per fragment, passed both to the hub presenter module and to
      // ProjectTimersProcessor, so the timer list and the project tiles read the same timer state.
      com.zalvalin.projects.core.item.state.TimerListProcessorDelegate timers =
          com.zalvalin.projects.core.projecthub.di.ProjectHubPresenterProvider.providePresenter(module,
              new com.zalvalin.projects.core.item.state.TimerRepository(
                  com.zalvalin.projects.core.item.state.ActionStateProvider.provideTimerItemConverter()));
      // The hub uses timerPresenter(), a new timer list per fragment, unlike the home tab's cached
      // hometabTimerPresenter. Its copy-link presenter takes the shared URL service from
      // urlServiceProvider rather than a new one.
      com.zalvalin.projects.core.project.hub.view.ProjectHubFragmentInjector.injectProjectTabsScreen(fragment,
          new com.zalvalin.projects.core.projecthub.presenter.ProjectHubPresenter(
              new app.project.detail.ProjectPermissionsPresenter(events,
                  Preconditions.checkNotNullFromComponent(account.getProjectRepository()),
                  Preconditions.checkNotNullFromComponent(account.getProjectSelection()),
                  Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().boardColumnView()),
                  Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView())),
              Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListProvider()),
              com.zalvalin.projects.core.projecthub.di.ProjectHubPresenterModuleFactory.provide(module,
                  timerPresenter(), timers,
                  new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
                  hapticsProvider.get(),
                  com.zalvalin.projects.core.timer.analytics.TimeEntryViewFactory.newInstance(
                      Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))),
              new com.zalvalin.projects.core.copytext.CopyLinkPresenter(
                  new com.zalvalin.projects.core.copytext.CopyTextPresenter(
                      new com.zalvalin.ui.components.view.context.ClipboardCopier(
                          ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context),
                      hapticsProvider.get()),
                  urlServiceProvider.get(),
                  new app.markdown.render.MarkdownRenderer<RichText>(true, true)),
              new com.zalvalin.projects.core.project.tile.ProjectTimersProcessor(
                  new com.zalvalin.projects.core.project.tile.ProjectTileProcessor(
                      new com.zalvalin.projects.core.project.tile.ProjectItemConverter(
                          new com.zalvalin.projects.core.project.tabs.TileMapper(),
                          new com.zalvalin.projects.core.category.info.CategoryInfoConverter())),
                  timers)));
    };
  }

  /**
   * The module asks this component for the milestone interactor, the processors and the comment
   * draft; each is obtained once per fragment and passed to the presenters below.
   */
  @Override
  public MilestoneDetailsInjector createMilestoneDetailsInjector(MilestoneDetailsFactory module) {
    // The milestone screen: the module's interactor (getStatusProvider) and processors
    // (getPreferences) feed the milestone presenter and its comments presenter.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      app.component.projects.AppComponent process = ProcessComponent.holder2.get();
      // Obtained once, then passed to both the comments presenter and the milestone presenter.
      MilestoneDetail interactor = module.getInteractor(this);
      // The processors likewise go to both presenters, so comments and milestone body render
      // through the same delegate.
      MilestoneProcessorDelegate processors = module.getProcessorDelegate(this);
      DraftCommentView commentCreator = module.createCommentController(this);
      // The entityLinks overload that takes a renderer is chosen here, over the cached milestone
      // comment renderer.
      com.zalvalin.projects.core.detail2.CommentView comments = module.createPresenter(interactor, commentCreator,
          process.userSessionLabels(), processors, entityLinks(milestoneCommentRenderer()), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
          new com.zalvalin.projects.core.account.ActiveAccountNameSource(
              Preconditions.checkNotNullFromComponent(parentComponent.getUserSession())));
      // The milestone presenter gets a separate link presenter over the body renderer, plus the
      // comments presenter built just above.
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectTracker(fragment,
          new com.zalvalin.projects.core.milestone.detail.presenter.MilestoneDetailPresenter(processors, interactor,
              new project.details.ProjectInteractor(events, account.getProjectRepository()), comments,
              entityLinks(milestoneBodyRenderer()),
              hapticsProvider.get(),
              new com.zalvalin.projects.core.milestone.analytics.MilestoneAnalyticsTracker(
                  Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
      // The composer wraps the same comment draft the comments presenter uses.
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectSettings(fragment,
          commentCreator(commentCreator, module.createCommentsContainer(commentCreator)));
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectRouter(fragment,
          new com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter(process.personInfoListPresenter(),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter())));
      // The emoji adapter and the items adapter use the same cached body and comment renderers as
      // the processors from getPreferences.
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectPresenter(fragment,
          new com.zalvalin.projects.core.emoji.adapter.EmojiAdapter(milestoneBodyRenderer(), messagesEmojiSource()));
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectNavigator(fragment,
          new com.zalvalin.projects.core.detail.adapter.ItemsAdapter(milestoneCommentRenderer(), messagesEmojiSource()));
      // The messages emoji source is cached per component; the image loader is new on each call.
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectSession(fragment, messagesEmojiSource());
      com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsInjector.injectToolbar(fragment, messagesImageLoader());
    };
  }

  /**
   * Same shape as the milestone screen, except that the interactor, the drafts and both renderers
   * come from the module's providers.
   */
  @Override
  public MessageDetailsComponent createMessageDetailsInjector(MessageReplyModule module) {
    // The message screen: the module's interactor (this component's messageInteractor) feeds the
    // message presenter and its replies presenter; the body and reply renderers are the module's,
    // shared by the processors that render and the configurators that add span renderers.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      app.component.projects.AppComponent process = ProcessComponent.holder2.get();
      // One region settings object for the message converters, the person service and the reply
      // converter.
      app.locale.ExtendedContract settings = messagesRegionSettings();
      // The module's providers receive this component and return the interactor, the reply draft
      // and the two renderers used throughout the lambda.
      MessageList interactor =
          com.zalvalin.projects.core.message.reply.di.MessageDataProvider.provideMessageData(module, this);
      DraftCommentView replyCreator =
          com.zalvalin.projects.core.message.reply.di.MessageStoreProvider.provideMessageStore(module, this);
      HtmlAdapter<RichText> bodyRenderer =
          com.zalvalin.projects.core.message.reply.di.MessageListProvider.provideMessageList(module, this);
      HtmlAdapter<RichText> replyRenderer =
          com.zalvalin.projects.core.message.reply.di.MessageSettingsProvider.provideMessageSettings(module, this);
      // The loader combines the message converter with the body renderer, the people converters,
      // the mention list, the people processor, the reply converter with the reply renderer, and
      // the file converter.
      com.zalvalin.projects.core.message.convert.MessageLoader loader =
          com.zalvalin.projects.core.message.reply.di.MessageViewProvider.provideMessageView(module,
              com.zalvalin.projects.core.message.convert.ControllerFactory.newInstance(
                  com.zalvalin.projects.core.message.convert.PresenterFactory.newInstance(
                      new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                      new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                      new com.zalvalin.projects.core.category.info.CategoryInfoConverter(),
                      new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                      new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter(), settings),
                  bodyRenderer),
              com.zalvalin.projects.core.message.detail.person.HolderFactory.newInstance(
                  com.zalvalin.projects.core.message.detail.person.ServiceFactory.newInstance(
                      new com.zalvalin.projects.core.people.converter.PersonConverter(), settings)),
              com.zalvalin.projects.core.mention.people.PresenterProvider.newEntry(
                  new com.zalvalin.projects.core.mention.people.PersonConverter()),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter()),
              com.zalvalin.projects.core.message.convert.ViewModelFactory.newInstance(
                  com.zalvalin.projects.core.message.convert.RepositoryFactory.newInstance(
                      new com.zalvalin.projects.core.comment.processor.CommentUiModelConverter(settings,
                          new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                          new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                          new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
                      replyRenderer)),
              new com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter(
                  new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()));
      // The replies presenter shares the interactor and loader with the message presenter, and its
      // links render with the reply renderer.
      com.zalvalin.projects.core.detail2.CommentView replies =
          com.zalvalin.projects.core.message.reply.di.MessagePresenterProvider.provideMessagePresenter(module,
              interactor, replyCreator, process.userSessionLabels(), loader, entityLinks(replyRenderer),
              new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                  Preconditions.checkNotNullFromComponent(parentComponent.getUserSession())));
      // The message presenter gets its own link presenter over the body renderer and the replies
      // presenter above.
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectToolbar(fragment,
          new com.zalvalin.projects.core.message.detail.presenter.MessageDetailPresenter(interactor,
              new project.details.ProjectInteractor(events, account.getProjectRepository()), loader,
              entityLinks(bodyRenderer), replies));
      // The composer wraps the reply draft and the module's draft message over that same draft.
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectTracker(fragment,
          commentCreator(replyCreator,
              com.zalvalin.projects.core.message.reply.di.MessageDraftProvider.provideDraftMessage(module, replyCreator)));
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectRouter(fragment,
          new com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter(process.personInfoListPresenter(),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter())));
      // An item loader over the body renderer and the messages emoji source; the navigator setter
      // gets the module's adapter over the reply renderer.
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectPresenter(fragment,
          com.zalvalin.projects.core.itemloader.factory.ItemLoaderFactory.create(bodyRenderer, messagesEmojiSource()));
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectNavigator(fragment,
          com.zalvalin.projects.core.message.reply.di.MessageAdapterProvider.provideMessageAdapter(module,
              replyRenderer, messagesEmojiSource()));
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectSettings(fragment, messagesEmojiSource());
      com.zalvalin.projects.core.message.detail.view.MessageDetailsInjector.injectSession(fragment, messagesImageLoader());
    };
  }

  /**
   * The copy-text and copy-link actions of a details screen's presenter (one each, as each binds it):
   * the text rendered with the given renderer, the link built by a URL service of this account (one
   * each, as a loader takes one presenter's listeners).
   */
  private com.zalvalin.projects.core.listing.EntityLinkView entityLinks(HtmlAdapter<RichText> renderer) {
    // The renderer is cast to MarkdownRenderer, so the one passed in must be a MarkdownRenderer at
    // run time or this throws ClassCastException. A new copier, text presenter and URL generator
    // are built on each call.
    return new com.zalvalin.projects.core.copytext.CopyLinkPresenter(
        new com.zalvalin.projects.core.copytext.CopyTextPresenter(
            new com.zalvalin.ui.components.view.context.ClipboardCopier(
                ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context),
            hapticsProvider.get()),
        newUrlService(), (app.markdown.render.MarkdownRenderer<RichText>) renderer);
  }

  /** The comment composer of a details screen over its comment creator and attachment uploader. */
  private com.zalvalin.projects.core.detail.comment.CommentListView commentCreator(DraftCommentView creator,
      com.zalvalin.projects.core.attachment.AttachmentView uploads) {
    // A new restore state and analytics wrapper per composer; the haptics controller is the
    // component's shared one.
    return new com.zalvalin.projects.core.detail.comment.CommentCreatorPresenter(creator, hapticsProvider.get(),
        new com.zalvalin.projects.core.draft2.DraftRestoreState(), uploads,
        com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
            Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())));
  }

  @Override
  public FileDetailsInjector createFileDetailsInjector(FileDetailsModule module) {
    // The file screen: the module's interactor (fileDetailsInteractor) and processors (getFileStore)
    // feed the file presenter, its comments presenter and its download of the file.
    return fragment -> {
      // The file screen follows the milestone screen's order: base members, then the module's
      // pieces, then the comments presenter, then the file presenter.
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      app.component.projects.AppComponent process = ProcessComponent.holder2.get();
      // Interactor, processors and comment draft are obtained once and shared by the comments
      // presenter and the file presenter.
      AttachmentHost interactor = module.getFileDetailsInteractor(this);
      FileProcessorDelegate processors = module.getProcessorDelegate(this);
      DraftCommentView commentCreator = module.getCreateCommentInteractor(this);
      com.zalvalin.projects.core.detail2.CommentView comments = module.createPresenter(interactor, commentCreator,
          process.userSessionLabels(), processors, entityLinks(fileCommentRenderer()),
          new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
          new com.zalvalin.projects.core.account.ActiveAccountNameSource(
              Preconditions.checkNotNullFromComponent(parentComponent.getUserSession())));
      // The file presenter's own links render with a new store from the factory, not with the
      // cached file comment renderer. The download side uses the account's provider query and file
      // repository, both null-checked.
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectPresenter(fragment,
          new com.zalvalin.projects.core.file.presenter2.FilePresenter(interactor,
              new project.details.ProjectInteractor(events, account.getProjectRepository()), processors,
              new com.zalvalin.projects.core.file.attachment.FileDownloadPresenter(
                  new com.zalvalin.projects.core.download.presenter.DownloadPresenter(
                      new app.download.SystemFileDownloadInteractor(
                          Preconditions.checkNotNullFromComponent(account.getProviderQuery()))),
                  new app.file.ProjectsFileInteractor<app.loader.callback.DataCallback<
                      com.zalvalin.projects.business.entity.file.ProjectsFile>>(events,
                      Preconditions.checkNotNullFromComponent(account.getFileRepository()))),
              comments, entityLinks(com.zalvalin.projects.core.di.StoreProviderFactory.provideStore())));
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectCreateCommentPresenter(fragment,
          commentCreator(commentCreator, module.createCommentsContainer(commentCreator)));
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectCommentNotifiedPeoplePresenter(fragment,
          new com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter(process.personInfoListPresenter(),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter())));
      // The configurator gets the cached file comment renderer, the same one getFileStore's
      // comment processor renders with.
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectCommentMarkdownConfigurator(fragment,
          new com.zalvalin.projects.core.detail.adapter.ItemsAdapter(fileCommentRenderer(), messagesEmojiSource()));
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectExpandableTextPresenter(fragment,
          new com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextCollapser());
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectEmojiTheme(fragment, messagesEmojiSource());
      com.zalvalin.projects.core.file.detail.view.FileDetailsFragmentInjector.injectImageDownloader(fragment, messagesImageLoader());
    };
  }

  /**
   * Null-checked on each call; the all-people and single-person time log screens read it through
   * here.
   */
  @Override
  public PeopleRepository getPersonRepository() {
    // The people repository of layer A's account component.
    return Preconditions.checkNotNullFromComponent(
        app.dependencies.AppDependencies.holder3.get().getPersonRepository());
  }

  @Override
  public PersonalTaskListFragmentInjector createPersonalTaskListInjector(PersonalTaskInteractorProvider module) {
    // The signed-in user's personal tasks (layer B's personal task list) with their rows' inline
    // title editors, and the new task's draft, which the list and the draft row share.
    return fragment -> {
      injectBaseMembers(fragment);
      app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
      // Obtained once and passed both to the list presenter, as its last argument, and to the
      // DraftTaskPresenter.
      DraftTitleView draft = com.zalvalin.projects.core.personaltasks.interactor.ProvidePresenterFactory.providePresenter(module, this);
      // The list presenter takes layer B's title view, person info list and personal task list,
      // each null-checked, with a new processor chain that converts tasks and the inline draft
      // row.
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(fragment,
          new com.zalvalin.projects.core.personaltask.presenter.PersonalTasksPresenter(
              Preconditions.checkNotNullFromComponent(process.taskTitleView()),
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()), hapticsProvider.get(),
              new com.zalvalin.projects.core.personaltask.model.PersonalTaskListProcessor(
                  new com.zalvalin.projects.core.personaltask.model.PersonalTaskItemsProcessor(
                      new com.zalvalin.projects.core.personaltask.model.TaskUiModelConverter(
                          new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                          new com.zalvalin.projects.core.task.item.TaskDatesMapper(calfilesSystemSettings()),
                          new com.zalvalin.projects.core.task.item.BoardColumnMapper(),
                          new com.zalvalin.projects.core.task.item.TaskCheckStateMapper()),
                      new com.zalvalin.projects.core.personaltask.model.DraftInlineTaskProcessor()),
                  new com.zalvalin.projects.core.people.source.PersonInfoCachedSource(
                      new com.zalvalin.projects.core.people.converter.PersonInfoConverter())),
              new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator(),
              Preconditions.checkNotNullFromComponent(process.personalTasksListPresenter()),
              com.zalvalin.projects.core.personaltasks.TaskDetailPresenterFactory.newInstance(
                  Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
              draft));
      com.zalvalin.projects.core.task.personal.view.PersonalTaskListBinder.setPersonalTaskListPresenter(fragment,
          new com.zalvalin.projects.core.personaltask.presenter.DraftTaskPresenter(draft));
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(fragment,
          new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(fragment,
          new app.concurrent.MainHandler());
    };
  }

  @Override
  public CalendarEventFragmentAttacher createCalendarEventInjector(BodyRenderer module) {
    // The event screen: the event of layer A's calendar requests with its attendees and project,
    // shown through the event mapper; its description is rendered by the module's renderer.
    return fragment -> {
      injectBaseMembers(fragment);
      // One description renderer from the module, used by the event source, the mention text
      // presenter and the UI model processor.
      HtmlAdapter<DescriptionDetail> renderer =
          com.zalvalin.projects.core.calendar.event.detail.provider.EventProviderFactory.provideEventPresenter(module, this);
      // One settings object for the date range converter and the event mapper.
      app.locale.ExtendedContract systemSettings = hometabSystemSettings();
      com.zalvalin.projects.core.calendar.event.view.CalendarEventFragmentInjector.setEventSource(fragment, renderer);
      com.zalvalin.projects.core.calendar.event.view.CalendarEventFragmentInjector.setEventHelper(fragment,
          new com.zalvalin.ui.components.view.context.ClipboardCopier(
              ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context));
      com.zalvalin.projects.core.calendar.event.view.CalendarEventFragmentInjector.setEventModel(fragment,
          new com.zalvalin.projects.core.account.MentionTextPresenter<>(renderer, taskListsEmojiSource()));
      // Unlike the task screen, this image loader takes its pipeline from PipelineProviderFactory
      // rather than from Fresco.getImagePipeline.
      com.zalvalin.projects.core.calendar.event.view.CalendarEventFragmentInjector.setEventLogger(fragment,
          app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
              app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                  app.fresco.di.module.PipelineProviderFactory.providePipeline())));
      // calendarEventEditor builds a new loader and editor for this fragment over the scoped event
      // deleter; the URL service is a new one from newUrlService.
      com.zalvalin.projects.core.calendar.event.view.CalendarEventFragmentInjector.setEventController(fragment,
          new com.zalvalin.projects.core.calendar.event.detail.CalendarEventDetailPresenter(
              calendarEventEditor(),
              new com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiBinder(
                  new com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModelProcessor(
                      new com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiMapper(
                          new com.zalvalin.projects.core.calendar.view2.CalendarEventConverter(
                              new com.zalvalin.projects.core.calendar.view2.DatesRangeConverter(systemSettings)),
                          new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), systemSettings),
                      renderer),
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonProcessor(
                      new com.zalvalin.projects.core.selectedpeople.mapping.PersonConverter())),
              new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                  Preconditions.checkNotNullFromComponent(parentComponent.getUserSession())),
              newUrlService()));
    };
  }

  private app.people.PeopleListView peopleById(app.dependencies.AppDependencies account,
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events) {
    // A new people-by-id loader on each call, on the component's main scheduler and
    // SchedulerProvider's computation scheduler; callers that need separate lists call it
    // separately.
    return new app.people.PeopleIdsPresenter(Preconditions.checkNotNullFromComponent(account.getPersonQueries()),
        events, dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler());
  }

  /**
   * One event's loader and editor: the event of layer A's calendar requests, its attendees by id
   * and its project, changes and deletion sent through the same requests.
   */
  private app.calendar.event.edit.CalendarEventPresenter calendarEventEditor() {
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // A new editor on each call; the event screen and the description, title and location editors
    // each build their own. The deleter is the scoped one from calendarEventDeleterProvider, the
    // same instance the DeleteListenersBinder was built with.
    return new app.calendar.event.edit.EventEditPresenter(
        calendarEventDeleterProvider.get(),
        new app.people.PeopleIdsPresenter(
            Preconditions.checkNotNullFromComponent(account.getPersonQueries()), events,
            dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
        new project.details.ProjectInteractor(events, account.getProjectRepository()),
        hometabSystemSettings(),
        Preconditions.checkNotNullFromComponent(account.getCalendarRequests()),
        events);
  }

  @Override
  public AllProjectTasksInjector createTaskCommentsInjector(AllProjectTasksProvider module) {
    // A project's tasks (layer B's global task list of the project) with its named filter, and
    // the text filter over a second one, which pages the matching tasks of the project. Each
    // interactor is managed by one presenter only.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The module's factory returns the project's task interactor, used by the base presenter and
      // by the presenter factory below.
      AllProjectTasksInteractor tasks = com.zalvalin.projects.core.task.list.injection.TaskRepositoryFactory
          .provideRepository(module, this);
      // Built over layer B's global view with the account's clock and task requests; it pages the
      // text-filtered tasks.
      app.telnofen.filter.GlobalTaskFilterInteractor textFilter = new app.telnofen.filter.GlobalTaskFilterInteractor(
          events, Preconditions.checkNotNullFromComponent(dependencies.getClock()),
          Preconditions.checkNotNullFromComponent(process.globalView()),
          new app.task.listener.GlobalTaskPageListener(events),
          new app.telnofen.filter.FilterActionsDelegate(account.getTaskRequests()));
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(fragment,
          new com.zalvalin.projects.core.task.filter.view.TelnoFenPresenter(tasks, textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              com.zalvalin.projects.core.task.list.injection.TaskPresenterFactory.providePresenter(module, tasks,
                  new com.zalvalin.projects.core.filter.selection.FilterSelectionPresenter(),
                  new com.zalvalin.projects.core.task.list.filter.UserTasksAnalyticsTracker(
                      Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier()))),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate(), hapticsProvider.get(),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
      // The project-id filter presenter gets its own processor chain, comparator, scroll presenter
      // and delegate.
      com.zalvalin.projects.core.task.list.view.AllProjectTasksBinder.setAllProjectTasksPresenter(fragment,
          new com.zalvalin.projects.core.task.list.dialog.ProjectIdFilterPresenter(textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator(),
              hapticsProvider.get(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate()));
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(fragment,
          new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(fragment,
          new app.concurrent.MainHandler());
    };
  }

  /** The rows' processor chain of a list of tasks from many lists (each task with its assignees). */
  private com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor globalTaskPeopleProcessor() {
    // New on each call, including a fresh region settings object for the dates mapper.
    return new com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor(
        new com.zalvalin.projects.core.task.filter.factory.GlobalTaskProcessor(
            new com.zalvalin.projects.core.task.filter.factory.GlobalTaskConverter(
                new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                new com.zalvalin.projects.core.task.item.TaskDatesMapper(calfilesSystemSettings()),
                new com.zalvalin.projects.core.task.item.BoardColumnMapper(),
                new com.zalvalin.projects.core.task.item.TaskCheckStateMapper())),
        new com.zalvalin.projects.core.people.source.PersonInfoCachedSource(
            new com.zalvalin.projects.core.people.converter.PersonInfoConverter()));
  }

  /**
   * One injector handles two fragment types. Both go through injectUserTasks; they differ only in
   * how they receive the filter presenter, and MyWorkFragment also gets the signed-in user's id.
   */
  @Override
  public SingleUserTasksInjector createSingleUserTasksInjector(SingleUserTasksPresenterFactory module) {
    // One person's tasks (layer B's global task list of a user) with its named filter and the
    // person for the header, and the text filter over a second list of the user's tasks.
    return new SingleUserTasksInjector() {
      @Override public void inject(com.zalvalin.projects.core.task.list.global.view.SingleUserTasksFragment fragment) {
        com.zalvalin.projects.core.task.list.global.view.SingleUserTasksBinder.setSingleUserTasksPresenter(fragment,
            injectUserTasks(fragment, module));
      }

      @Override public void inject(com.zalvalin.projects.core.task.list.global.view.MyWorkFragment fragment) {
        fragment.filterPresenter = injectUserTasks(fragment, module);
        // The parent's user session is used without a null check here, so it must be present when
        // a MyWorkFragment is injected.
        fragment.setUserId(parentComponent.getUserSession().getUserId());
      }
    };
  }

  /**
   * Sets the base members, the person tasks presenter, the undo presenter and the main handler,
   * then returns the filter presenter instead of setting it, because the two fragment types take
   * it in different ways.
   */
  private com.zalvalin.projects.core.task.list.global.ListActions injectUserTasks(
      com.zalvalin.projects.core.task.list.view.BaseTasksFragment<com.zalvalin.projects.core.task.list.global.TaskListHeader,
          com.zalvalin.projects.core.task.filter.view.TaskListView> fragment, SingleUserTasksPresenterFactory module) {
    {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The module's user task list, shared by the person tasks presenter and its list presenter
      // factory.
      GlobalUserView tasks = com.zalvalin.projects.core.telnofen.factory.TaskListItemFactory.provideTaskListItem(module, this);
      // The text filter over layer B's global user view, given both to the person tasks presenter
      // and to the returned filter presenter.
      app.telnofen.filter.TaskListFilterInteractor textFilter = new app.telnofen.filter.TaskListFilterInteractor(
          events, Preconditions.checkNotNullFromComponent(dependencies.getClock()),
          Preconditions.checkNotNullFromComponent(process.globalUserView()),
          new app.task.listener.GlobalTaskPageListener(events),
          new app.telnofen.filter.FilterActionsDelegate(account.getTaskRequests()));
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(fragment,
          new com.zalvalin.projects.core.task.filter.view.GlobalPersonTasksPresenter(tasks, textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              com.zalvalin.projects.core.telnofen.factory.TaskListItemProviderFactory.provideTaskListItemProvider(
                  module, tasks, new com.zalvalin.projects.core.filter.selection.FilterSelectionPresenter(),
                  new com.zalvalin.projects.core.task.list.filter.UserTasksAnalyticsTracker(
                      Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier()))),
              Preconditions.checkNotNullFromComponent(process.personPresenter()),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate(), hapticsProvider.get(),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
      com.zalvalin.projects.core.task.list.global.ListActions filter =
          new com.zalvalin.projects.core.telnofen.filter.SingleUserFilterPresenterImpl(textFilter,
              Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
              globalTaskPeopleProcessor(), new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator(),
              hapticsProvider.get(), new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
              new com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate());
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(fragment,
          new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
      com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(fragment,
          new app.concurrent.MainHandler());
      return filter;
    }
  }

  @Override
  public GlobalTaskView getNavigator() {
    // Layer B's global task view, null-checked on each call.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().globalTaskView());
  }

  @Override
  public PersonDetailsInjector createPersonDetailsInjector(MarkdownRendererProvider module) {
    // The profile's markdown renderer comes through the module (this component's
    // markdownRenderer); the person from layer B's account component.
    return fragment -> {
      injectBaseMembers(fragment);
      // One renderer from the module, given to the profile binder and to injectHtmlAdapter, so the
      // fragment and the binder use the same adapter.
      HtmlAdapter<RichText> renderer =
          com.zalvalin.projects.core.person.details.di.PersonDetailsFactory.create(module, this);
      com.zalvalin.projects.core.person.details.view.PersonDetailsFragmentInjector.injectEditView(fragment,
          new com.zalvalin.projects.core.contactdetail.presenter.ContactDetailPresenter(
              Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().personPresenter()),
              new com.zalvalin.projects.core.person.details.map.ProfileModelBinder(
                  new com.zalvalin.projects.core.person.details.map.PersonUiModelConverter(), renderer),
              new com.zalvalin.projects.core.contactactions.presenter.ContactActionPresenter(
                  new com.zalvalin.ui.components.view.context.ClipboardCopier(
                      ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context))));
      com.zalvalin.projects.core.person.details.view.PersonDetailsFragmentInjector.injectExpandableTextPresenter(
          fragment, new com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextCollapser());
      com.zalvalin.projects.core.person.details.view.PersonDetailsFragmentInjector.injectHtmlAdapter(fragment, renderer);
      // Needs an initialized Fresco, since getImagePipeline is read here.
      com.zalvalin.projects.core.person.details.view.PersonDetailsFragmentInjector.injectImageLoader(fragment,
          app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
              app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                  com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline())));
    };
  }

  @Override
  public GlobalUserView getResourceProvider() {
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().globalUserView());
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
    // The message creator's draft (CreateMessageModule reads it under this name), from layer B.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftMessageList());
  }

  @Override
  public NetworkClient getNetworkClient() {
    throw unbound("getNetworkClient");
  }

  @Override
  public NotebookDetailsInjector createNotebookDetailsInjector(NotebookDetailsModule module) {
    // The notebook screen: the module's loader (notebookInteractor) and processors
    // (notebookProcessors) feed the notebook presenter and its comments presenter.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      app.component.projects.AppComponent process = ProcessComponent.holder2.get();
      // The module supplies the loader, the processors, the comment draft and the delayed refresh
      // presenter; each is obtained once for this fragment.
      app.notebook.comments.NotebookList interactor =
          com.zalvalin.projects.core.notebook.details.ModelFactory.provideModel(module, this);
      com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate processors =
          com.zalvalin.projects.core.notebook.details.ViewFactory.provideView(module, this);
      DraftCommentView commentCreator = com.zalvalin.projects.core.notebook.details.RepositoryFactory.provideRepository(module, this);
      // This refresh delegate is shared by the comments presenter and the notebook presenter.
      com.zalvalin.projects.core.formatting.DelayedRefreshPresenter<app.observable.Identifiable> scroll =
          com.zalvalin.projects.core.notebook.details.ComponentFactory.provideComponent(module);
      com.zalvalin.projects.core.detail2.CommentView comments =
          com.zalvalin.projects.core.notebook.details.DetailsPresenterFactory.provideDetailsPresenter(module, interactor,
              commentCreator, process.userSessionLabels(), processors, entityLinks(notebookCommentRenderer()), scroll,
              new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                  Preconditions.checkNotNullFromComponent(parentComponent.getUserSession())));
      // entityLinks(notebookCommentRenderer()) runs again here, giving the notebook presenter its
      // own link presenter over the same cached renderer.
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectRouter(fragment,
          new com.zalvalin.projects.core.notebook.detail.presenter.NotebookDetailsPresenter(interactor,
              new project.details.ProjectInteractor(events, account.getProjectRepository()), processors, comments,
              entityLinks(notebookCommentRenderer()), scroll));
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectSettings(fragment,
          commentCreator(commentCreator, com.zalvalin.projects.core.notebook.details.ServiceFactory.provideService(module, commentCreator)));
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectTracker(fragment,
          new com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter(process.personInfoListPresenter(),
              new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor(
                  new com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoConverter())));
      // The configurator gets the same cached renderer that notebookProcessors renders comments
      // with.
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectNavigator(fragment,
          new com.zalvalin.projects.core.detail.adapter.ItemsAdapter(notebookCommentRenderer(), messagesEmojiSource()));
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectTextExpander(fragment,
          new com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextCollapser());
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectSession(fragment, messagesEmojiSource());
      com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsInjector.injectAnalytics(fragment, messagesImageLoader());
    };
  }

  @Override
  public app.notebook.comments.NotebookList notebookInteractor() {
    // Layer B's notebook list, null-checked on each call.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().notebookList());
  }

  /**
   * Fresh converters on each call; the comment renderer is the cached one from
   * notebookCommentRenderer.
   */
  @Override
  public com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate notebookProcessors() {
    // The notebook's rows, the people available for mentions and its comments (rendered with the
    // renderer the screen's configurator also gets).
    return new com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate(
        new com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModelProcessor(
            new com.zalvalin.projects.core.notebook.detail.model.NotebookDetailsUiModelConverter(
                new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), calfilesSystemSettings())),
        com.zalvalin.projects.core.mention.people.PresenterProvider.newEntry(
            new com.zalvalin.projects.core.mention.people.PersonConverter()),
        com.zalvalin.projects.core.comment.processor.PresenterFactory.newInstance(
            new com.zalvalin.projects.core.comment.processor.CommentsMarkdownProcessor(
                new com.zalvalin.projects.core.comment.processor.CommentUiModelConverter(calfilesSystemSettings(),
                    new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                    new com.zalvalin.projects.core.reaction.ReactionUiModelConverter(),
                    new com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter()),
                notebookCommentRenderer())));
  }

  private Provider<HtmlAdapter<RichText>> notebookCommentRendererProvider;

  /** The renderer of notebook comments, shared by their processor and the screen's configurator. */
  private HtmlAdapter<RichText> notebookCommentRenderer() {
    if (notebookCommentRendererProvider == null) {
      // The first use creates the provider; later calls return its single renderer.
      notebookCommentRendererProvider = DoubleCheck.provider(com.zalvalin.projects.core.di.StoreProviderFactory::provideStore);
    }
    return notebookCommentRendererProvider.get();
  }

  @Override
  public HtmlAdapter<TaskDetailHeader> getCacheStore() {
    // Each call returns the same header renderer, created on the first call.
    return taskDetailHeaderRenderer().get();
  }

  private Provider<HtmlAdapter<TaskDetailHeader>> taskDetailHeaderRendererProvider;

  /**
   * One markdown renderer per account for the task header (its description); the task view's
   * configurator adds its renderers to it. HTML and soft breaks on, so links and line breaks show.
   */
  private Provider<HtmlAdapter<TaskDetailHeader>> taskDetailHeaderRenderer() {
    if (taskDetailHeaderRendererProvider == null) {
      // Unlike the store renderers, this one is a MarkdownRenderer built directly with both flags
      // true, and it is created once per component.
      taskDetailHeaderRendererProvider = DoubleCheck.provider(
          () -> new app.markdown.render.MarkdownRenderer<TaskDetailHeader>(true, true));
    }
    return taskDetailHeaderRendererProvider;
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
      injectBaseMembers(fragment);
      // One renderer from the module, for the info processor and the emoji adapter.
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
      // The permissions setter receives an image loader over PipelineProviderFactory's pipeline.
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
      // Each of the three emoji source methods has its own provider over the same asset factory,
      // so this component can hold up to three emoji sources, each created once on first use.
      taskListsEmojiSourceProvider = DoubleCheck.provider(
          com.zalvalin.projects.core.di.AssetManagerProviderFactory.create(() -> context.getAssets()));
    }
    return taskListsEmojiSourceProvider.get();
  }

  @Override
  public DraftTaskEditor getLocaleProvider() {
    // The task creator's draft editor (TaskCreatorModule reads it under this name), from layer B.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftTaskEditor());
  }

  @Override
  public ObservableStore<ListItem> getSearchItemStore() {
    throw unbound("getSearchItemStore");
  }

  @Override
  public TaskListView getClock() {
    // The task viewer's loader, one per call (the task viewer's module keeps one per screen).
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListView());
  }

  @Override
  public TaskCreatorInjector createTaskCreatorInjector(TaskCreatorModule module) {
    // The task creator: the module's draft editor (this component's getLocaleProvider, one per
    // module), the project and task list path over the account's projects, task lists, board
    // columns and per-project task list defaults, the people, column and tag rows, the region
    // settings, and the text scanner's autosave presenter over the global text scanner.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The module's draft editor, obtained once and passed both to the presenter factory and to
      // the creator data factory.
      app.task.creator.DraftTaskEditor editor =
          com.zalvalin.projects.core.taskcreator.di.TaskCreatorModuleFactory.provideCreateTaskInteractor(module, this);
      // Two separate PersonSource instances go to the presenter, along with the path presenter
      // over the project interactor, layer B's task list target, the board columns and the project
      // defaults.
      com.zalvalin.projects.core.task.creator.view.TaskCreatorFragmentInjector.injectTaskCreatorPresenter(fragment,
          com.zalvalin.projects.core.taskcreator.di.TaskCreatorPresenterFactory.provideFieldsScreen(module, editor,
              new com.zalvalin.projects.core.draft2.DraftRestoreState(),
              new com.zalvalin.projects.core.taskcreator.path.TaskCreatorPresenter(
                  new project.details.ProjectInteractor(events, account.getProjectRepository()),
                  Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListIdTarget()),
                  new app.board.column.BoardColumnPresenter2(account.getBoardColumnRequests(), events),
                  new g.f.h.a.q0.a.projectdefaults.ProjectDefaultRepository(events, account.getTaskOptionRequests(),
                      account.getProjectSelection())),
              com.zalvalin.projects.core.taskcreator.di.TaskCreatorDataFactory.provideCreatorData(module, editor),
              new com.zalvalin.projects.core.people.source.PersonSource(
                  new com.zalvalin.projects.core.people.converter.PersonConverter()),
              new com.zalvalin.projects.core.people.source.PersonSource(
                  new com.zalvalin.projects.core.people.converter.PersonConverter()),
              new com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource(
                  new com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiConverter(context.getResources())),
              new com.zalvalin.projects.core.comparator.name.TagItemProcessor(
                  new com.zalvalin.projects.core.comparator.name.TagItemConverter()),
              calfilesSystemSettings(),
              hapticsProvider.get(),
              com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                  Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
      // The router setter gets an autosave presenter over a new main handler and the global deep
      // link handler.
      com.zalvalin.projects.core.task.creator.view.TaskCreatorFragmentInjector.injectTaskCreatorRouter(fragment,
          new com.zalvalin.projects.core.draft.DraftAutoSavePresenter(new app.concurrent.MainHandler(),
              Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().deepLinkHandler())));
      com.zalvalin.projects.core.task.creator.view.TaskCreatorFragmentInjector.injectTextScanner(fragment,
          new com.zalvalin.projects.core.textscan.view.analytics.TextScanAnalyticsTracker(
              Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())));
    };
  }

  @Override
  public PermissionStore getPermissionStore() {
    throw unbound("getPermissionStore");
  }

  @Override
  public BaseApiClient getApiClient() {
    // The account dependencies must be an app.di.AppComponent at run time, or the cast throws
    // ClassCastException. Each call asks again for the API service factory.
    return ((app.di.AppComponent) app.dependencies.AppDependencies.holder3.get()).getApiServiceFactory();
  }

  /**
   * The creator and the editor share one presenter class and are told apart by which argument is
   * null: the creator passes no id and the prefilled values from its arguments, the editor passes
   * the shortcut id and no values.
   */
  @Override
  public void injectShortcutCreator(
      com.zalvalin.projects.core.shortcut.creator.view.ProductShortcutCreatorFragment fragment) {
    injectBaseMembers(fragment);
    // A new shortcut to the project the sheet was opened with, sent through the account's API.
    fragment.setPresenter(new presenter.ProductShortcutUpdatePresenter(
        getApiClient().getService(com.zalvalin.projects.data.shortcut.api.ProductShortcutService.class), null,
        navigation.MessageArgsReader.INSTANCE.<shortcut.PrefilledShortcutValues>readArgs(fragment.requireArguments())));
  }

  @Override
  public void injectShortcutEditor(
      com.zalvalin.projects.core.shortcut.editor.view.ProductShortcutEditorFragment fragment) {
    injectBaseMembers(fragment);
    // The shortcut whose id the sheet was opened with, loaded and sent through the account's API.
    fragment.setPresenter(new presenter.ProductShortcutUpdatePresenter(
        getApiClient().getService(com.zalvalin.projects.data.shortcut.api.ProductShortcutService.class),
        navigation.MessageArgsReader.INSTANCE.<Long>readArgs(fragment.requireArguments()), null));
  }

  @Override
  public void inject(com.zalvalin.projects.core.shortcut.list.view.ProductShortcutsListFragment fragment) {
    // The shortcuts service is obtained from the API client on each injection.
    injectBaseMembers(fragment);
    // The account's shortcuts, listed from its API.
    fragment.setPresenter(new contract.ShortcutsListPresenter(
        getApiClient().getService(com.zalvalin.projects.data.shortcut.api.ProductShortcutService.class)));
  }

  @Override
  public void inject(com.zalvalin.projects.core.recents.list.view.RecentItemListFragment fragment) {
    // Same pattern, with the recent items service.
    injectBaseMembers(fragment);
    // What the user opened lately, listed from its API.
    fragment.setPresenter(new recentslist.RecentItemListPresenter(
        getApiClient().getService(com.zalvalin.projects.data.recent.api.RecentItemService.class)));
  }

  @Override
  public DraftTaskOperations getSessionStore() {
    // Layer B's draft task operations, null-checked on each call.
    return Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftTaskOperations());
  }

  @Override
  public GlobalHomeInjector createNotebookListInjector(HomeModuleFactory module) {
    // The home tab: its screen presenter over the account's home data and the timer list (the
    // module builds both timer pieces around one delegate, which the composer shows), the speed
    // dial over the account's creator permissions, and the undo snackbar of created items.
    return fragment -> {
      injectBaseMembers(fragment);
      // One timer delegate per fragment, passed both to the item presenter and to the composer, so
      // the timer list and the composed home screen read one timer state.
      com.zalvalin.projects.core.item.state.TimerListProcessorDelegate timers =
          com.zalvalin.projects.core.globalhome.factory.HomePresenterProvider.providePresenter(module,
              new com.zalvalin.projects.core.item.state.TimerRepository(
                  com.zalvalin.projects.core.item.state.ActionStateProvider.provideTimerItemConverter()));
      // The home presenter takes the cached stats loader and a new account loader; the item
      // presenter uses the cached hometabTimerPresenter, so the home tab keeps one timer list per
      // component.
      com.zalvalin.projects.core.globalhome.view.GlobalHomeFragmentInjector.injectTimerPresenter(fragment,
          new com.zalvalin.projects.core.globalhome.view2.GlobalHomePresenter(
              hometabStatsLoader(),
              hometabUserAccount(),
              com.zalvalin.projects.core.globalhome.factory.ItemPresenterProvider.provideItemPresenter(module,
                  hometabTimerPresenter(), timers,
                  new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
                  hapticsProvider.get(),
                  com.zalvalin.projects.core.timer.analytics.TimeEntryViewFactory.newInstance(
                      Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))),
              new com.zalvalin.projects.core.globalhome.model.GlobalHomeComposer(
                  new com.zalvalin.projects.core.globalhome.model.HomeScreenLoader(
                      new com.zalvalin.projects.core.globalhome.model.HomeScreenConverter(globalHomeItemDao())),
                  new com.zalvalin.projects.core.globalhome.model.HomeHeaderLoader(
                      new com.zalvalin.projects.core.globalhome.model.GlobalHomeHeaderConverter()),
                  timers)));
      // Read after the home presenter is built; the second presenter needs the account's settings
      // and dispatcher.
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      // hometabUserStats builds a second stats loader here, apart from the one inside the cached
      // home data.
      com.zalvalin.projects.core.globalhome.view.GlobalHomeFragmentInjector.injectCommentsPresenter(fragment,
          new com.zalvalin.projects.core.newitem.presenter.NewItemPresenter(
              new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter(),
              new app.permissions.GlobalPermissionsPresenter(
                  new app.account.permissions.AccountPermissionsPresenter(
                      Preconditions.checkNotNullFromComponent(account.getSettings()),
                      Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher())),
                  hometabUserStats(),
                  Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()),
                  Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher()))));
      // The list setter gets a separate undo presenter from the one inside NewItemPresenter.
      com.zalvalin.projects.core.globalhome.view.GlobalHomeFragmentInjector.injectListPresenter(fragment,
          new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    };
  }

  /**
   * The signed-in user's stats (permissions and counts): a new loader for each presenter that
   * binds one (the home data and the creator permissions), since each registers its own listeners
   * on the loaders it binds.
   */
  private app.stats.globaluser.GlobalUserStatsListener hometabUserStats() {
    return new app.stats.globaluser.GlobalUserStatsPresenter(
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getGlobalUserStatsRequests()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher()));
  }

  /**
   * The home data of the account (app.home.global.GlobalHomePresenter: the current user, the stats
   * of hometabUserStats, today's calendar events and a HomeDataStore), one per account. The events
   * loader reads layer A's calendar requests; its attendees come from the people by id.
   */
  private app.home.global.TaskStatsLoader hometabStatsLoader() {
    if (hometabStatsLoaderProvider == null) {
      // The lambda runs once, on the first call. It builds one account loader and passes that same
      // user to both the home presenter and the calendar events presenter.
      hometabStatsLoaderProvider = DoubleCheck.provider(() -> {
        app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
            Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
        app.account.presenter.UserAccountInteractor user = hometabUserAccount();
        // The stats loader inside is a new one from hometabUserStats; the people-by-id loader runs
        // on the component's main scheduler.
        return new app.home.global.GlobalHomePresenter(
            user,
            hometabUserStats(),
            new app.calendar.CalendarEventsPresenter(
                Preconditions.checkNotNullFromComponent(account.getCalendarRequests()),
                hometabSystemSettings(),
                user,
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), events),
                new app.people.PeopleIdsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getPersonQueries()), events,
                    dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                events),
            new app.stats.calc.HomeDataStore(),
            events);
      });
    }
    return hometabStatsLoaderProvider.get();
  }

  private Provider<app.home.global.TaskStatsLoader> hometabStatsLoaderProvider;

  /**
   * The timers of the account, listed for the home tab: a paged list over layer A's timer requests,
   * with the create-timer contract (over the project's log-time permission), the timer actions and
   * the one-second ticker; one per account.
   */
  private app.timer.TimerPresenter hometabTimerPresenter() {
    if (hometabTimerPresenterProvider == null) {
      // The method reference defers to timerPresenter, so the cached list is built the same way as
      // any other, only once.
      hometabTimerPresenterProvider = DoubleCheck.provider(this::timerPresenter);
    }
    return hometabTimerPresenterProvider.get();
  }

  /** A new list of the account's timers, for one screen's timer presenter to attach to. */
  private app.timer.TimerPresenter timerPresenter() {
    // Every part below works on the same timer repository and broadcast dispatcher; the ticker
    // uses SchedulerProvider's main and computation schedulers.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.projects.timer.TimerRepository timers =
        Preconditions.checkNotNullFromComponent(account.getTimerRepository());
    // A new list on each call: the project hub calls this directly to get a list per fragment.
    return new app.timer.TimerListPresenter(timers,
        new app.timer.CreateTimerPresenter(timers,
            new project.details.ProjectInteractor(
                Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher()),
                Preconditions.checkNotNullFromComponent(account.getProjectRepository())),
            Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher())),
        new app.timer.actions.TimerActionsPresenter(new app.timer.actions.TimerActiveState(), timers,
            Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher())),
        new app.timer.events.TimerTicker(app.inject.rx.SchedulerProvider.INSTANCE.getMainScheduler(),
            app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher()));
  }

  private Provider<app.timer.TimerPresenter> hometabTimerPresenterProvider;

  /**
   * The signed-in user's account record over layer B's MeRepository: a new loader for each
   * presenter, since each presenter registers its own listeners on the loaders it binds.
   */
  private app.account.presenter.UserAccountInteractor hometabUserAccount() {
    return app.account.presenter.UserSettingsProvider.newInstance(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getMeRepository()),
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher()));
  }

  @Override
  public ObservableStore<ListItem> getPinnedItemStore() {
    throw unbound("getPinnedItemStore");
  }

  @Override
  public StatusListInjector createStatusListInjector(StatusRenderer module) {
    return fragment -> {
      injectBaseMembers(fragment);
      // The status presenter wraps the module's status list with the messages emoji source.
      com.zalvalin.projects.core.status.list.view.StatusListFragmentInjector.injectStatusPresenter(fragment,
          com.zalvalin.projects.core.itemlist.renderer.StatusViewModelFactory.newInstance(
              com.zalvalin.projects.core.status.list.factory.StatusListPresenterFactory.provideStatusList(module, this),
              messagesEmojiSource()));
      // One settings object for the status converter and the list presenter.
      app.locale.ExtendedContract settings = messagesRegionSettings();
      com.zalvalin.projects.core.status.list.view.StatusListFragmentInjector.injectStatusRouter(fragment,
          new com.zalvalin.projects.core.itemlist.ItemListPresenter(
              new com.zalvalin.projects.core.status.compare.StatusItemScheduler(
                  new com.zalvalin.projects.core.status.compare.StatusConverter(
                      new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), settings)),
              Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().statusContract()),
              settings,
              new com.zalvalin.projects.core.account.ActiveAccountNameSource(
                  Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()))));
      com.zalvalin.projects.core.status.list.view.StatusListFragmentInjector.injectEventDispatcher(fragment,
          messagesImageLoader());
    };
  }

  /** The account's time zone, locale and 24-hour setting, read from layer A's settings. */
  private app.locale.ExtendedContract messagesRegionSettings() {
    // Same account contract as the other settings helpers, but built through the locale
    // PresenterFactory instead of wrapped in SettingsRegionInfo; a new object on each call.
    return app.locale.PresenterFactory.newInstance(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getReactionsContract()));
  }

  /** The Fresco image loader over the process's image pipeline. */
  private app.fresco.controller.ImageLoader messagesImageLoader() {
    // A new loader on each call, over PipelineProviderFactory's pipeline.
    return app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
        app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
            app.fresco.di.module.PipelineProviderFactory.providePipeline()));
  }

  @Override
  public ObservableStore<CalendarEvent> getCalendarEventStore() {
    throw unbound("getCalendarEventStore");
  }

  @Override
  public MessageRepository getMessageRepository() {
    // The account's message requests, null-checked; messageInteractor and the message list screen
    // read them through here.
    return Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getMessageRequests());
  }

  @Override
  public void injectHomeBottomNavigation(com.zalvalin.projects.core.home.view.HomeBottomNavigationAndroidView view) {
    // The badge of home's notifications tab counts the account's unread notifications.
    view.setPresenter(new homepresenter.HomeBottomNavigationPresenter(Preconditions.checkNotNullFromComponent(
        app.dependencies.AppDependencies.holder3.get().getNotificationRepository())));
  }

  @Override
  public void injectNavigationDrawer(NavigationDrawerView view) {
    // hometabUserAccount is called twice below, so the accounts presenter and the clock-in
    // presenter use separate account loaders.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // Checked once and given to the account entity converter.
    app.account.presenter.UserSession userSession =
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession());
    com.zalvalin.projects.core.accounts.drawer.TaskDetailViewBinder.setPresenter(view,
        new com.zalvalin.projects.core.accounts.presenter.UserAccountsPresenter(
            new com.zalvalin.projects.core.me.convert.MeEntityLoader(
                com.zalvalin.projects.core.me.convert.ProviderFactory.createInstance()),
            hometabUserAccount(),
            new com.zalvalin.projects.core.clockin.presenter.ClockInPresenter(
                new app.clockin.ClockInPresenter(account.getClockInRepository(), hometabUserAccount(),
                    app.inject.rx.SchedulerProvider.INSTANCE.getMainScheduler(),
                    app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler(),
                    account.getBroadcastDispatcher()),
                new com.zalvalin.projects.core.clockin.state.ClockInStateProcessor(
                    new com.zalvalin.projects.core.clockin.state.ClockInStateConverter()),
                hapticsProvider.get()),
            new com.zalvalin.projects.core.accountlist.presenter.AccountListPresenter(
                new com.zalvalin.projects.core.accountlist.item.AccountItemAdapterProvider(
                    new com.zalvalin.projects.core.accountlist.item.AccountItemProcessor(
                        new com.zalvalin.projects.core.accountlist.item.AccountEntityConverter(userSession))),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().authService())),
            new com.zalvalin.projects.core.logout.LogoutPresenter(
                Preconditions.checkNotNullFromComponent(parentComponent.getSessionManager()))));
  }


  @Override
  public MessageComponents messageComponents() {
    // Passes this component and a callback that applies the base members, so MessageComponents can
    // finish its fragments without reaching the private helpers.
    return new MessageComponents(this, fragment -> injectBaseMembers(fragment));
  }

  @Override
  public MessageCreatorComponent createDraftTaskInjector(CreateMessageModule module) {
    // The message creator: the module's draft (getCrashReporter, one per module), the project
    // picker over the account's projects and message defaults, the people and tag rows.
    return fragment -> {
      injectBaseMembers(fragment);
      app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
      app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
      // The module's draft, obtained once and given to the draft presenter and to the draft view
      // provider.
      DraftMessageList draft = com.zalvalin.projects.core.compose.di.DraftStoreProvider.provideDraftStore(module, this);
      com.zalvalin.projects.core.message.creator.view.MessageCreatorInjector.injectPresenter(fragment,
          com.zalvalin.projects.core.compose.di.DraftPresenterProvider.provideDraftPresenter(module, draft,
              new com.zalvalin.projects.core.draft.view.model.SelectedProjectPresenterImpl(
                  new project.details.ProjectInteractor(events, account.getProjectRepository()),
                  new app.defaults.store.ProjectDefaultsStore(events, account.getMessageEditorBase(),
                      account.getProjectSelection())),
              new com.zalvalin.projects.core.draft2.DraftRestoreState(),
              com.zalvalin.projects.core.compose.di.DraftViewProvider.provideDraftView(module, draft),
              new com.zalvalin.projects.core.people.source.PersonSource(
                  new com.zalvalin.projects.core.people.converter.PersonConverter()),
              new com.zalvalin.projects.core.comparator.name.TagItemProcessor(
                  new com.zalvalin.projects.core.comparator.name.TagItemConverter()),
              hapticsProvider.get(),
              com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                  Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
    };
  }

  @Override
  public void injectCustomisationFragment(com.zalvalin.projects.core.globalhome.customisation.view.GlobalHomeCustomisationFragment fragment) {
    injectBaseMembers(fragment);
    // The presenter reads the home items through the DAO of the shared global database.
    fragment.setPresenter(new customisation.GlobalHomeCustomisationPresenter(globalHomeItemDao()));
  }

  /**
   * The account chooser lists, switches and logs out through the same account list, switcher and
   * logout as the drawer's account list.
   */
  @Override
  public void injectAccountChooserFragment(com.zalvalin.projects.core.account.chooser.view.AccountChooserFragment fragment) {
    injectBaseMembers(fragment);
    // Every argument is null-checked; the converter uses the parent's user session.
    fragment.setPresenter(new presenter.AccountChooserPresenter(
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().authService()),
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().sessionInfo()),
        Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().appSettings()),
        Preconditions.checkNotNullFromComponent(parentComponent.getSessionManager()),
        new com.zalvalin.projects.core.accountlist.item.AccountEntityConverter(
            Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()))));
  }

  /**
   * Static, so every component instance in the process, one per account, shares one database;
   * globalStorageContext records which application it was opened for.
   */
  private static com.zalvalin.projects.data.storage.database.global.ProjectsGlobalStorageDatabase globalStorageDatabase;
  /**
   * The application the shared database was opened for; another application instance opens its own.
   */
  private static Context globalStorageContext;

  /**
   * The home customisation's items, in the global storage database that every account shares.
   */
  private synchronized globalhome.GlobalHomeItemDao globalHomeItemDao() {
    // The method's own lock is per instance, but the two fields are static and shared across
    // components, so the class lock is what keeps two components from opening the database at the
    // same time.
    synchronized (CoreComponentImpl.class) {
      Context appContext = context.getApplicationContext();
      // Example: on the first call the database is null, so it is opened. A later call from any
      // account with the same application context reuses it. A call with a different application
      // context opens a new one and replaces both fields.
      if (globalStorageDatabase == null || globalStorageContext != appContext) {
        globalStorageDatabase = androidx.room.Room.databaseBuilder(appContext,
            com.zalvalin.projects.data.storage.database.global.ProjectsGlobalStorageDatabase.class,
            "projects_global_storage.db").build();
        globalStorageContext = appContext;
      }
      // Each call returns the DAO of the current database.
      return globalStorageDatabase.globalHomeItemDao();
    }
  }

  @Override
  public void injectTaskTitleEditorFragment(TaskTitleEditorFragment fragment) {
    injectBaseMembers(fragment);
    // Text editors get a fresh keyboard restore delegate; the title draft works over layer B's
    // task detail view.
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(fragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    com.zalvalin.projects.core.task.detail.title.TaskTitleEditorBinder.setTitlePresenter(fragment,
        new com.zalvalin.projects.core.draft.text.TitleDraftPresenter(hapticsProvider.get(),
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskDetailView())));
  }

  @Override
  public void injectTaskCreatorPeoplePickerDialogFragment(TaskCreatorPeoplePickerDialogFragment fragment) {
    injectBaseMembers(fragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The picker presenter takes a new people loader for new tasks, a selection source and the
    // account loader of the task people pickers.
    com.zalvalin.projects.core.task.creator.picker.people.TaskCreatorPeoplePickerDialogFragmentInjector.injectPresenter(
        fragment, com.zalvalin.projects.core.task.creator.picker.people.TaskCreatorPeoplePresenterFactory.create(
            new app.people.newtask.NewTaskPeoplePresenter(account.getPersonQueries(), account.getBroadcastDispatcher()),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(
                new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            taskPeopleAccountInteractor()));
  }

  /**
   * The signed-in account for the task people pickers (its own user is marked in the lists).
   */
  private app.account.presenter.UserAccountInteractor taskPeopleAccountInteractor() {
    // Reads the me repository from layer B (holder2) rather than holder3, unlike
    // hometabUserAccount; the dispatcher is passed without a null check.
    return app.account.presenter.UserSettingsProvider.newInstance(
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().meRepository()),
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher());
  }

  @Override
  public void injectMessageAvailablePeoplePickerFragment(MessageAvailablePeoplePickerFragment fragment) {
    injectBaseMembers(fragment);
    // Both people picker fragments get the same presenter construction, one through its injector
    // and one through its field.
    com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerInjector.injectPresenter(fragment,
        new com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerPresenter(
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftMessageActions()),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            messagesCurrentAccount()));
  }

  @Override
  public void inject(com.zalvalin.projects.core.message.update.common.picker.people.MessageAvailablePeoplePickerFragment fragment) {
    injectBaseMembers(fragment);
    fragment.presenter = new com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerPresenter(
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftMessageActions()),
        new com.zalvalin.projects.core.people.ui.PersonSelectionSource(new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
        messagesCurrentAccount());
  }

  @Override
  public void injectSavedFilterPickerFragment(SavedFilterPickerFragment fragment) {
    injectBaseMembers(fragment);
    // The section's filters and the selected filter come from layer B's account component.
    app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
    // The filter editor and the saved filter listener come from layer B, both null-checked; the
    // delegate has its own processor chain.
    com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragmentInjector.injectPresenter(fragment,
        new com.zalvalin.projects.core.filter.picker.presenter.SavedFilterPickerPresenter(
            Preconditions.checkNotNullFromComponent(process.filterEditor()),
            Preconditions.checkNotNullFromComponent(process.savedFilterListener()),
            new com.zalvalin.projects.core.filter.picker.model.SavedFilterPickerDelegate(
                new com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModelProcessor(
                    new com.zalvalin.projects.core.filter.picker.model.SavedFilterUiModelConverter()))));
  }

  @Override
  public void injectTaskListsFragment(TaskListsFragment taskListsFragment) {
    injectBaseMembers(taskListsFragment);
    // The lists page the project's task lists (layer B's provider) with an "all tasks" row first;
    // the text filter pages them by name; the project presenter loads the project for its name.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // taskListsItemAdapter is called for each presenter, so the list and the project filter
    // convert rows separately.
    com.zalvalin.projects.core.tasklist.list.view.TaskListsBinder.setTaskListsPresenter(taskListsFragment,
        new com.zalvalin.projects.core.tasklist.list.presenter.TaskListPresenter(
            taskListsItemAdapter(),
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListProvider()),
            new project.details.ProjectInteractor(account.getBroadcastDispatcher(), account.getProjectRepository()),
            new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter(),
            new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
            new com.zalvalin.projects.core.tasklist.tracking.TaskListSelectionTracker(
                Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier()))));
    com.zalvalin.projects.core.tasklist.list.view.TaskListsBinder.setTaskListsFilter(taskListsFragment,
        new com.zalvalin.projects.core.tasklist.list.presenter.TaskListProjectPresenter(
            new app.tasklist.TaskListPager(account.getBroadcastDispatcher(), account.getTaskListRequests(),
                Preconditions.checkNotNullFromComponent(dependencies.getClock())),
            taskListsItemAdapter()));
    // The adapter setter gets the project detail presenter, with a second project interactor and
    // its own item mapper.
    com.zalvalin.projects.core.tasklist.list.view.TaskListsBinder.setTaskListsAdapter(taskListsFragment,
        com.zalvalin.projects.core.picker.base.ProjectDetailPresenterFactory.create(
            new project.details.ProjectInteractor(account.getBroadcastDispatcher(), account.getProjectRepository()),
            com.zalvalin.projects.core.project.model.ProjectListItemPresenterFactory.create(
                new com.zalvalin.projects.core.project.model.ProjectItemMapper())));
  }

  /** The task list rows' processor chain, one per presenter. */
  private com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter taskListsItemAdapter() {
    return new com.zalvalin.projects.core.tasklist.model.TaskListItemAdapter(
        new com.zalvalin.projects.core.tasklist.model.TaskListItemProcessor(
            new com.zalvalin.projects.core.tasklist.model.TaskListConverter(context.getResources())));
  }

  @Override
  public void injectProjectTaskPickerFragment(ProjectTaskPickerFragment projectTaskPickerFragment) {
    injectBaseMembers(projectTaskPickerFragment);
    // The list pages the project's flattened tasks, the search pages them by text; both share the
    // delegate that keeps the task list names their section headers show.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate presenterDelegate =
        new com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate();
    // The list and the search each get their own processor delegate from
    // taskPickerProcessorDelegate.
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
    injectBaseMembers(taskListPickerDialogFragment);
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
    injectBaseMembers(frescoImageViewerFragment);
    // The viewer presenter is new per fragment, built by calfilesImageViewerPresenter.
    com.zalvalin.projects.core.imageviewer.view.BaseFrescoImageViewerFragmentBinder.setWindow(frescoImageViewerFragment,
        calfilesImageViewerPresenter());
    // Fresco's decode callbacks run on the app's background executor.
    com.zalvalin.projects.core.imageviewer.view.FrescoImageViewerFragmentBinder.setExecutor(frescoImageViewerFragment,
        Preconditions.checkNotNullFromComponent(dependencies.getExecutor()));
  }

  /**
   * The image viewer's presenter: the system download of the shown image (the download manager
   * query of layer A's account component) and the image URI holder on the app-wide events.
   */
  private com.zalvalin.projects.core.imageviewer.presenter.ImageViewerPresenter calfilesImageViewerPresenter() {
    // Its image URI holder uses AccountDependencies.holder's dispatcher, while the download side
    // reads holder3's provider query.
    return new com.zalvalin.projects.core.imageviewer.presenter.ImageViewerPresenter(
        new com.zalvalin.projects.core.download.presenter.DownloadPresenter(new app.download.SystemFileDownloadInteractor(
            Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProviderQuery()))),
        new app.image.ImageUriPresenter(
            Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher())));
  }

  @Override
  public void injectCalendarEventDescriptionEditorFragment(CalendarEventDescriptionEditorFragment calendarEventNotesEditorFragment) {
    injectBaseMembers(calendarEventNotesEditorFragment);
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(calendarEventNotesEditorFragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    // Each editor builds its own event editor through calendarEventEditor.
    com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventDescriptionEditorFragmentInjector.setDescriptionPresenter(
        calendarEventNotesEditorFragment,
        new com.zalvalin.projects.core.calendar.event.editor.text.CalendarEventDescriptionEditor(
            calendarEventEditor(), hapticsProvider.get()));
  }

  @Override
  public void injectLegacyFrescoImageViewerFragment(LegacyFrescoImageViewerFragment frescoImageViewerFragment) {
    injectBaseMembers(frescoImageViewerFragment);
    // The legacy viewer differs only in taking an image loader over PipelineProviderFactory
    // instead of an executor.
    com.zalvalin.projects.core.imageviewer.view.BaseFrescoImageViewerFragmentBinder.setWindow(frescoImageViewerFragment,
        calfilesImageViewerPresenter());
    com.zalvalin.projects.core.imageviewer.view.LegacyFrescoImageViewerFragmentBinder.setImageLoader(frescoImageViewerFragment,
        app.fresco.di.module.ImageLoaderFactory.provideImageLoader(app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
            app.fresco.di.module.PipelineProviderFactory.providePipeline())));
  }

  @Override
  public void injectProjectsListFragment(ProjectsListFragment projectsListFragment) {
    injectBaseMembers(projectsListFragment);
    // The whole list (pages of the account's projects, the add button by the account's creator
    // permissions) and the filtered list each sort their own processor.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // The list presenter gets a new page presenter, the global permissions presenter and its own
    // cached projects processor.
    com.zalvalin.projects.core.project.list.view.ProjectsListFragmentInjector.injectProjectPresenterView(
        projectsListFragment, new com.zalvalin.projects.core.project.list.presenter.ProjectListPresenter(
            projectsPagePresenter(),
            new app.permissions.GlobalPermissionsPresenter(
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), events),
                new app.stats.globaluser.GlobalUserStatsPresenter(
                    Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
                    Preconditions.checkNotNullFromComponent(account.getGlobalUserStatsRequests()), events),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()),
                events),
            cachedProjectsProcessor(), hapticsProvider.get()));
    // The filtered list gets a ProjectsFilterPresenter with the account's clock and a star
    // presenter over the same cached star state as the page presenter.
    com.zalvalin.projects.core.project.list.view.ProjectsListFragmentInjector.injectProjectListItemView(
        projectsListFragment, new com.zalvalin.projects.core.project.list.presenter.PaginatedProjectListPresenter(
            new app.project.list.ProjectsFilterPresenter(events,
                Preconditions.checkNotNullFromComponent(dependencies.getClock()),
                Preconditions.checkNotNullFromComponent(account.getProjectRepository()),
                projectStarPresenter()),
            cachedProjectsProcessor(), hapticsProvider.get()));
    com.zalvalin.projects.core.project.list.view.ProjectsListFragmentInjector.injectComposeController(
        projectsListFragment, new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    com.zalvalin.projects.core.project.list.view.ProjectsListFragmentInjector.injectHapticFeedbackController(
        projectsListFragment, hapticsProvider.get());
  }

  private com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor cachedProjectsProcessor() {
    // New on each call, wrapping a new categorized processor.
    return new com.zalvalin.projects.core.project.list.data.CachedProjectsProcessor(categorizedProjectsProcessor());
  }

  @Override
  public void injectProjectPickerDialogFragment(ProjectPickerDialogFragment projectPickerDialogFragment) {
    injectBaseMembers(projectPickerDialogFragment);
    // The picker uses a new page presenter and a categorized processor, without the
    // CachedProjectsProcessor wrapper the list uses.
    com.zalvalin.projects.core.project.picker.view.ProjectPickerFragmentInjector.injectProjectPickerPresenter(
        projectPickerDialogFragment,
        new com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter(projectsPagePresenter(),
            categorizedProjectsProcessor()));
  }

  private com.zalvalin.projects.core.project.list.data.CategorizedProjectsProcessor categorizedProjectsProcessor() {
    return new com.zalvalin.projects.core.project.list.data.CategorizedProjectsProcessor(
        new com.zalvalin.projects.core.project.list.data.ProjectsProcessor(
            new com.zalvalin.projects.core.project.list.data.ProjectEntityConverter()),
        new com.zalvalin.projects.core.category.info.CategoryInfoList(
            new com.zalvalin.projects.core.category.info.CategoryInfoConverter()));
  }

  /**
   * The project pages of the signed-in account (layer A's project repository), with the star
   * requests of one account-scoped star state.
   */
  private Provider<app.project.cache.ProjectCache> projectStarStateProvider;

  private app.project.list.ProjectsPagedPresenter projectsPagePresenter() {
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // New on each call, over the account's dispatcher and project repository, with a star
    // presenter that shares the cached star state.
    return new app.project.list.ProjectsPagedPresenter(
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher()),
        Preconditions.checkNotNullFromComponent(account.getProjectRepository()),
        projectStarPresenter());
  }

  private app.project.cache.ProjectStarPresenter projectStarPresenter() {
    if (projectStarStateProvider == null) {
      // The ProjectCache is created once per component, on first use; every star presenter built
      // here is handed that same instance.
      projectStarStateProvider = DoubleCheck.provider(() -> new app.project.cache.ProjectCache());
    }
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The star presenter itself is new on each call; the repository and dispatcher are passed
    // without null checks.
    return new app.project.cache.ProjectStarPresenter(account.getProjectRepository(),
        projectStarStateProvider.get(), account.getBroadcastDispatcher());
  }

  @Override
  public void injectFeedbackCreatorFragment(FeedbackCreatorFragment feedbackCreatorFragment) {
    injectBaseMembers(feedbackCreatorFragment);
    // The feedback draft from layer B, null-checked, with a fresh restore state.
    com.zalvalin.projects.core.feedback.creator.view.FeedbackCreatorInjector.injectPresenter(feedbackCreatorFragment,
        new com.zalvalin.projects.core.feedback.creator.presenter.DraftFeedbackPresenter(
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().draftFeedbackView()),
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectInboxListFragment(com.zalvalin.projects.core.inbox.list.view.InboxListFragment inboxListFragment) {
    injectBaseMembers(inboxListFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.locale.ExtendedContract settings = messagesRegionSettings();
    // The notifications loader takes the shared URL service; the mapper uses the messages emoji
    // source and fresh region settings.
    inboxListFragment.setPresenter(new inbox.InboxListPresenter(
        new com.zalvalin.projects.core.contract.sort.NotificationUiConverter(
            new com.zalvalin.projects.core.contract.sort.NotificationUiMapper(messagesEmojiSource(),
                new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), settings)),
        new app.notification.NotificationsPresenter(
            Preconditions.checkNotNullFromComponent(account.getNotificationRepository()),
            urlServiceProvider.get(), account.getBroadcastDispatcher())));
  }

  @Override
  public void injectProductNotificationsFragment(ProductNotificationsFragment productNotificationsFragment) {
    injectBaseMembers(productNotificationsFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.locale.ExtendedContract settings = messagesRegionSettings();
    // The same converter and notifications loader as the inbox, plus the settings passed to the
    // list presenter.
    com.zalvalin.projects.core.notification.view.ProductNotificationsInjector.injectPresenter(productNotificationsFragment,
        new com.zalvalin.projects.core.notification.list.NotificationListPresenter(
            new com.zalvalin.projects.core.contract.sort.NotificationUiConverter(
                new com.zalvalin.projects.core.contract.sort.NotificationUiMapper(messagesEmojiSource(),
                    new com.zalvalin.projects.core.people.converter.PersonInfoConverter(), settings)),
            new app.notification.NotificationsPresenter(
                Preconditions.checkNotNullFromComponent(account.getNotificationRepository()),
                urlServiceProvider.get(), account.getBroadcastDispatcher()),
            settings));
    // The undo bar of entities created from the add button: the add button's presenter binds its
    // own (as on the home tab), since a presenter attached twice throws.
    com.zalvalin.projects.core.notification.view.ProductNotificationsInjector.injectEventBus(productNotificationsFragment,
        new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    // Its NewItemPresenter wraps another new undo presenter and a permissions presenter over a new
    // stats loader.
    com.zalvalin.projects.core.notification.view.ProductNotificationsInjector.injectNavigator(productNotificationsFragment,
        new com.zalvalin.projects.core.newitem.presenter.NewItemPresenter(
            new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter(),
            new app.permissions.GlobalPermissionsPresenter(
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), account.getBroadcastDispatcher()),
                new app.stats.globaluser.GlobalUserStatsPresenter(
                    Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
                    Preconditions.checkNotNullFromComponent(account.getGlobalUserStatsRequests()),
                    account.getBroadcastDispatcher()),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()),
                account.getBroadcastDispatcher())));
  }

  @Override
  public void injectBoardColumnFragment(BoardColumnFragment boardColumnFragment) {
    injectBaseMembers(boardColumnFragment);
    // One column of the board: the column and its cards from layer A's requests, card moves
    // through the card action sender, the cards' assignees through the people-by-id list.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // The cards presenter and the card action presenter both send through the account's board card
    // requests.
    app.board.card.BoardCardsPresenter cards = new app.board.card.BoardCardsPresenter(
        account.getBoardCardRequests(),
        new app.board.card.action.BoardCardActionPresenter(new app.board.card.action.BoardCardFlagUpdater(),
            new app.board.card.action.BoardCardIdUpdater(), account.getBoardCardRequests(), events),
        new app.people.PeopleIdsPresenter(account.getPersonQueries(), events, dependencies.getMainScheduler(),
            app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
        events);
    // The column screen's presenter gets the cards presenter built above and a new column
    // presenter over the column requests.
    com.zalvalin.projects.core.board.column.view.BoardColumnFragmentInjector.injectDependency(boardColumnFragment,
        new com.zalvalin.projects.core.board.cardlist2.CardListPresenter(
            com.zalvalin.projects.core.board.card.analytics.SectionPresenterFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
            new com.zalvalin.projects.core.boardcolumn.data.BoardColumnDataSourceFactory(
                new com.zalvalin.projects.core.boardcolumn.data.BoardColumnDataSource(
                    new com.zalvalin.projects.core.boardcolumn.data.BoardColumnConverter())),
            new com.zalvalin.projects.core.board.cardlist.CardListBuilder(
                new com.zalvalin.projects.core.board.cardlist.CardListAdapter(
                    new com.zalvalin.projects.core.board.cardlist.BoardCardConverter()),
                new com.zalvalin.projects.core.people.source.PersonCachedSource(
                    new com.zalvalin.projects.core.people.converter.PersonConverter())),
            new app.board.column.BoardColumnPresenter2(account.getBoardColumnRequests(), events),
            cards,
            hapticsProvider.get()));
  }

  @Override
  public void injectCalendarEventTitleEditorFragment(CalendarEventTitleEditorFragment calendarEventTitleEditorFragment) {
    injectBaseMembers(calendarEventTitleEditorFragment);
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(calendarEventTitleEditorFragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragmentInjector.setTitlePresenter(
        calendarEventTitleEditorFragment,
        new com.zalvalin.projects.core.calendar.event.editor.text.CalendarEventTitleEditor(
            calendarEventEditor(), hapticsProvider.get()));
  }

  @Override
  public void injectTagPickerDialogFragment(TagPickerDialogFragment tagPickerDialogFragment) {
    injectBaseMembers(tagPickerDialogFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // A new tag selection processor and an all-tags loader over the account's tag repository.
    com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragmentInjector.injectPresenter(tagPickerDialogFragment,
        new com.zalvalin.projects.core.tag.selection.presenter.TagSelectionPresenter(
            new com.zalvalin.projects.core.tag.selection.model.TagSelectionProcessor(
                new com.zalvalin.projects.core.tag.selection.model.TagSelectionConverter()),
            new app.tag.AllTagsInteractor(account.getTagRepository(), account.getBroadcastDispatcher())));
  }

  @Override
  public void injectSimpleDatePickerDialogFragment(SimpleDatePickerDialogFragment simpleDatePickerDialogFragment) {
    injectBaseMembers(simpleDatePickerDialogFragment);
    // The date picker presenter takes new region settings.
    com.zalvalin.projects.core.common.datepicker.DatePickerDialogFragmentInjector.setPresenter(simpleDatePickerDialogFragment,
        new com.zalvalin.projects.core.common.datepicker.SimpleDatePickerPresenter(calfilesSystemSettings()));
  }

  /**
   * The region settings (locale, time zone, 24-hour clock) of the signed-in account, read from its
   * system settings in layer A's account component.
   */
  private app.locale.ExtendedContract calfilesSystemSettings() {
    // New on each call; holder3's reactions contract must be non-null.
    return new app.locale.SettingsRegionInfo(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getReactionsContract()));
  }

  @Override
  public void injectTasksFragment(TasksFragment tasksFragment) {
    injectBaseMembers(tasksFragment);
    // A list's tasks (layer B's board task interactor) and its text filter over a second one,
    // which holds the filter's page params; both presenters load the project and the task list
    // for the toolbar. Each interactor is managed by one presenter only.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // Layer B's board task view for the plain list; it is read again below for the text filter.
    app.task.board.BoardTaskView tasks = Preconditions.checkNotNullFromComponent(process.boardTaskView());
    // The text filter pages the named filter's tasks through the account's task requests and
    // clock, and is passed to both presenters.
    app.task.board.grid.GridView textFilter = new app.task.board.grid.NamedFilterTaskRequests(events,
        account.getTaskRequests(), Preconditions.checkNotNullFromComponent(process.boardTaskView()),
        new app.task.listener.TaskListener(events),
        Preconditions.checkNotNullFromComponent(dependencies.getClock()));
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(tasksFragment,
        new com.zalvalin.projects.core.task.list.presenter.TaskListsPresenter(
            new project.details.ProjectInteractor(events, account.getProjectRepository()), tasks,
            Preconditions.checkNotNullFromComponent(process.taskListIdTarget()), textFilter,
            Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
            hapticsProvider.get(), taskPeopleProcessor(),
            new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
            new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
    // The dialog presenter has its own project interactor and processor chain, and the same text
    // filter as the base presenter.
    com.zalvalin.projects.core.task.list.view.TasksBinder.setTasksPresenter(tasksFragment,
        new com.zalvalin.projects.core.task.list.dialog.ProjectTaskListPresenter(
            new project.details.ProjectInteractor(events, account.getProjectRepository()), textFilter,
            Preconditions.checkNotNullFromComponent(process.taskListIdTarget()),
            Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
            hapticsProvider.get(), taskPeopleProcessor(),
            new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
            new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(tasksFragment,
        new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(tasksFragment,
        new app.concurrent.MainHandler());
  }

  /** The task rows' processor chain (each task with its assignees), one per presenter. */
  private com.zalvalin.projects.core.task.sort.factory.TaskPeopleProcessor taskPeopleProcessor() {
    // New on each call, with new region settings for its dates mapper.
    return new com.zalvalin.projects.core.task.sort.factory.TaskPeopleProcessor(
        new com.zalvalin.projects.core.task.sort.factory.TaskProcessor(
            new com.zalvalin.projects.core.task.sort.factory.TaskConverter(
                new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                new com.zalvalin.projects.core.task.item.TaskDatesMapper(calfilesSystemSettings()),
                new com.zalvalin.projects.core.task.item.BoardColumnMapper(),
                new com.zalvalin.projects.core.task.item.TaskCheckStateMapper())),
        new com.zalvalin.projects.core.people.source.PersonInfoCachedSource(
            new com.zalvalin.projects.core.people.converter.PersonInfoConverter()));
  }

  @Override
  public void injectCalendarEventCreatorLocationFragment(CalendarEventCreatorLocationFragment calendarEventCreatorLocationFragment) {
    injectBaseMembers(calendarEventCreatorLocationFragment);
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(calendarEventCreatorLocationFragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    // The location draft presenter takes only the shared haptics controller.
    com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorLocationFragmentInjector.setLocationPresenter(
        calendarEventCreatorLocationFragment,
        new com.zalvalin.projects.core.calendar.draft.TextDraftPresenter(hapticsProvider.get()));
  }

  @Override
  public void injectTaskAssigneePickerDialogFragment(TaskAssigneePickerDialogFragment assigneeFragment) {
    injectBaseMembers(assigneeFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The assignee picker uses the parent people presenter over the account's person queries.
    com.zalvalin.projects.core.task.detail.assignee.TaskAssigneePickerDialogFragmentInjector.injectPresenter(
        assigneeFragment, com.zalvalin.projects.core.task.detail.view.people.TaskDetailFragmentFactory.create(
            app.people.ParentPeoplePresenterFactory.create(account.getPersonQueries(), account.getBroadcastDispatcher()),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(
                new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            taskPeopleAccountInteractor()));
  }

  @Override
  public void injectTaskSortOptionsPickerDialogFragment(TaskSortOptionsPickerDialogFragment taskSortOptionsPickerDialogFragment) {
    injectBaseMembers(taskSortOptionsPickerDialogFragment);
    com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragmentInjector.injectPresenter(
        taskSortOptionsPickerDialogFragment, new com.zalvalin.projects.core.tasksort.picker.TaskSortOptionsPickerPresenter());
  }

  @Override
  public void injectEntitySortOptionsPickerDialogFragment(
      com.zalvalin.projects.core.common.sort.picker.view.EntitySortOptionsPickerDialogFragment entitySortOptionsPickerDialogFragment) {
    injectBaseMembers(entitySortOptionsPickerDialogFragment);
    // Same presenter class as the task sort picker, set through the public field.
    entitySortOptionsPickerDialogFragment.presenter = new com.zalvalin.projects.core.tasksort.picker.TaskSortOptionsPickerPresenter();
  }

  @Override
  public void injectStatusCreatorFragment(StatusCreatorFragment statusCreatorFragment) {
    // The draft status presenter over a status sender: it posts through layer A's status
    // repository and keeps the draft in layer A's draft status store.
    injectBaseMembers(statusCreatorFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // The draft store and the status sender share one null-checked dispatcher.
    com.zalvalin.projects.core.status.creator.view.StatusCreatorFragmentInjector.injectStatusCreatorPresenter(
        statusCreatorFragment,
        new com.zalvalin.projects.core.list.sizes.DraftStatusPresenter(
            new app.status.draft.DraftStatusPresenter(
                Preconditions.checkNotNullFromComponent(account.getStatusRepository()),
                new app.status.draft.DraftStatusStore(
                    Preconditions.checkNotNullFromComponent(account.getDraftStatusRequests()), events),
                events),
            hapticsProvider.get()));
  }

  @Override
  public void injectGlobalActivitiesFragment(GlobalActivitiesFragment globalActivitiesFragment) {
    injectBaseMembers(globalActivitiesFragment);
    // The account's activity feed, in date sections in the account's region settings.
    com.zalvalin.projects.core.activities.global.view.GlobalActivitiesFragmentInjector.injectPresenter(globalActivitiesFragment,
        new com.zalvalin.projects.core.activities.dates.DateSectionPresenter(
            hometabActivities(), hometabActivityProcessor(), hometabSystemSettings()));
  }

  @Override
  public void injectNewGlobalActivitiesFragment(com.zalvalin.projects.core.activities.global.view.NewGlobalActivitiesFragment fragment) {
    injectBaseMembers(fragment);
    // The new activities screen gets only a named filter list presenter besides its base members.
    fragment.setNamedFilterListPresenter(new namedfilterpresenter.NamedFilterListPresenter());
  }

  @Override
  public globalactivitiesviewmodel.GlobalActivitiesViewModel globalActivitiesViewModel() {
    // hometabActivities builds an ActivitiesPresenter, so this cast holds. The same presenter
    // instance feeds the view model and the notification router.
    app.activities.ActivitiesPresenter activities = (app.activities.ActivitiesPresenter) hometabActivities();
    // The date formatter's key lambda casts each item to ProductActivityUiModel, so it may only be
    // given items of that type.
    return new globalactivitiesviewmodel.GlobalActivitiesViewModel(activities,
        new com.zalvalin.projects.core.productactivity.ProductActivityConverter(context.getResources(),
            hometabEmojiSource(), hometabSystemSettings(),
            new com.zalvalin.projects.core.people.converter.PersonInfoConverter()),
        new com.zalvalin.projects.core.dates.DateLabelFormatter(hometabSystemSettings().getLocale(),
            context.getResources(), item -> ((com.zalvalin.projects.core.productactivity.ProductActivityUiModel) item).getDate(), true, true),
        new com.zalvalin.projects.core.notification.routing.NotificationRouter(activities));
  }

  /**
   * One activity feed per screen (the project screen scopes its own), over layer A's activity
   * requests; the URLs of the items come from the account's URL service.
   */
  private app.activities.ActivityPresenter hometabActivities() {
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // New on each call: each screen that calls this gets its own feed, over the account's project
    // update provider and the shared URL service.
    return new app.activities.ActivitiesPresenter(
        Preconditions.checkNotNullFromComponent(account.getProjectUpdateProvider()),
        urlServiceProvider.get(),
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher()));
  }

  private Provider<app.emoji.font.EmojiSource> hometabEmojiSourceProvider;

  /**
   * The activity items: text with the app's emoji, dates in the account's region settings.
   */
  private com.zalvalin.projects.core.productactivity.ProductActivityConverterWrapper hometabActivityProcessor() {
    // A new converter on each call, over the cached home emoji source and new region settings.
    return new com.zalvalin.projects.core.productactivity.ProductActivityConverterWrapper(
        new com.zalvalin.projects.core.productactivity.ProductActivityConverter(context.getResources(),
            hometabEmojiSource(), hometabSystemSettings(),
            new com.zalvalin.projects.core.people.converter.PersonInfoConverter()));
  }

  /**
   * The region settings (locale, time zone, 24-hour clock) of the signed-in account.
   */
  private app.emoji.font.EmojiSource hometabEmojiSource() {
    if (hometabEmojiSourceProvider == null) {
      // Lazy and once per component, with its own provider, separate from the other two emoji
      // sources.
      hometabEmojiSourceProvider = DoubleCheck.provider(
          com.zalvalin.projects.core.di.AssetManagerProviderFactory.create(() -> context.getAssets()));
    }
    return hometabEmojiSourceProvider.get();
  }

  private app.locale.ExtendedContract hometabSystemSettings() {
    // Same construction as calfilesSystemSettings and timeSystemSettings; a new object on each
    // call.
    return new app.locale.SettingsRegionInfo(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getReactionsContract()));
  }

  @Override
  public void injectProjectsTimerEditorFragment(ProjectsTimerEditorFragment projectsTimerEditorFragment) {
    injectBaseMembers(projectsTimerEditorFragment);
    // The timer editor: the timer's draft (kept in layer A's timer draft store, loaded by id and
    // sent as an update through its timer requests) and its project/task path with the per-project
    // timer defaults.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // The timer repository is shared by the draft timer editor and its loader; it is passed
    // without a null check.
    app.projects.timer.TimerRepository timers = account.getTimerRepository();
    com.zalvalin.projects.core.time.common.editor.view.TimeEditorBinder.setPresenter(projectsTimerEditorFragment,
        new com.zalvalin.projects.core.timer.editor.defaults.DraftTimerEditorPresenter(
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            new app.timer.draft.DraftTimerEditor(
                new app.timer.draft2.DraftTimerPresenter(account.getTimerDraftEditor(), events),
                timers, new app.timer.draft2.DraftTimerMapper(), new app.timer.TimerLoader(timers, events), events),
            new com.zalvalin.projects.core.timer.editor.defaults.SelectedTimerDefaultsPresenter(
                new project.details.ProjectInteractor(events, account.getProjectRepository()),
                new app.tasks.contract.TaskPresenter(events, account.getTaskRequests()),
                new app.timer.contract.ProjectTimerDefaultsStore(events, account.getTimerEditorBase(),
                    account.getProjectSelection())),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void inject(com.zalvalin.projects.core.time.timer.creator.view.ProjectsTimerCreatorFragment fragment) {
    injectBaseMembers(fragment);
    // The timer creator: the timer editor's draft and project/task path, and the account's timers,
    // which start the timer and then give it the draft's description and billable flag.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    app.projects.timer.TimerRepository timers = account.getTimerRepository();
    // Differs from the timer editor in two ways: the loader is wrapped by
    // TimerUpdatePresenter.newTimerLoader, and the presenter also receives the timer repository
    // itself.
    com.zalvalin.projects.core.time.common.editor.view.TimeEditorBinder.setPresenter(fragment,
        new timerupdate.TimerUpdatePresenter(
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            new app.timer.draft.DraftTimerEditor(
                new app.timer.draft2.DraftTimerPresenter(account.getTimerDraftEditor(), events),
                timers, new app.timer.draft2.DraftTimerMapper(),
                timerupdate.TimerUpdatePresenter.newTimerLoader(new app.timer.TimerLoader(timers, events)), events),
            new com.zalvalin.projects.core.timer.editor.defaults.SelectedTimerDefaultsPresenter(
                new project.details.ProjectInteractor(events, account.getProjectRepository()),
                new app.tasks.contract.TaskPresenter(events, account.getTaskRequests()),
                new app.timer.contract.ProjectTimerDefaultsStore(events, account.getTimerEditorBase(),
                    account.getProjectSelection())),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
            timers));
  }

  @Override
  public void injectCalendarEventPeopleToNotifyFragment(CalendarEventPeopleToNotifyFragment calendarEventAddPeopleFragment) {
    injectBaseMembers(calendarEventAddPeopleFragment);
    // The people-to-notify presenter uses new available-people and current-account loaders.
    com.zalvalin.projects.core.calendar.event.picker.people.alternative.CalendarEventPeopleToNotifyFragmentInjector.setPeoplePresenter(
        calendarEventAddPeopleFragment,
        new com.zalvalin.projects.core.calendar.event.picker.people.alternative.CalendarEventPeopleToNotifyPresenter(
            calfilesEventPeople(),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            calfilesCurrentAccount()));
  }

  /**
   * The people an event can name: the account's people queries (layer A), the signed-in user for a
   * personal event, the app-wide events for list updates.
   */
  private calendar.event.edit.CalendarEventEditPresenter calfilesEventPeople() {
    // New on each call; the dispatcher here is AccountDependencies.holder's.
    return new calendar.event.edit.AvailablePeoplePresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getPersonQueries()),
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher()));
  }

  /**
   * The signed-in user's account record (layer B's MeRepository) for the people pickers.
   */
  private app.account.presenter.UserAccountInteractor calfilesCurrentAccount() {
    // Builds a CurrentAccountPresenter directly over layer B's me repository, where the other
    // account helpers go through UserSettingsProvider.newInstance.
    return new app.account.presenter.CurrentAccountPresenter(
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().meRepository()),
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher()));
  }

  @Override
  public void injectBottomSheetReactionMenuPickerDialogFragment(BottomSheetReactionMenuPickerDialogFragment bottomSheetReactionMenuPickerDialogFragment) {
    injectBaseMembers(bottomSheetReactionMenuPickerDialogFragment);
    // The reaction picker gets a new picker presenter and, as its listener, the cached messages
    // emoji source.
    com.zalvalin.projects.core.common.reaction.view.ReactionMenuPickerBinder.setReactionPresenter(
        bottomSheetReactionMenuPickerDialogFragment,
        new com.zalvalin.projects.core.reaction.presenter.ReactionPickerPresenter(
            new com.zalvalin.projects.core.reaction.ReactionUiModelConverter()));
    com.zalvalin.projects.core.common.reaction.view.ReactionMenuPickerBinder.setReactionListener(
        bottomSheetReactionMenuPickerDialogFragment, messagesEmojiSource());
  }

  /** The emoji set read from the app's assets, once per account component. */
  private Provider<app.emoji.font.EmojiSource> messagesEmojiSourceProvider;

  private app.emoji.font.EmojiSource messagesEmojiSource() {
    if (messagesEmojiSourceProvider == null) {
      messagesEmojiSourceProvider = DoubleCheck.provider(
          com.zalvalin.projects.core.di.AssetManagerProviderFactory.create(() -> context.getAssets()));
    }
    return messagesEmojiSourceProvider.get();
  }

  @Override
  public void injectMyDayFragment(MyDayFragment myDayFragment) {
    injectBaseMembers(myDayFragment);
    // The signed-in user's tasks for today and overdue (layer A's task requests), today's events
    // with their attendees and the summary of both, as the home tab's events are loaded.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // One account loader for this fragment, passed to the events presenter, to the My Day
    // interactor and to the screen presenter.
    app.account.presenter.UserAccountInteractor user = hometabUserAccount();
    app.locale.ExtendedContract systemSettings = hometabSystemSettings();
    task.TaskRepository tasks = account.getTaskRequests();
    // The interactor combines today's events with their attendees and the user's tasks, which are
    // completed through CompleteTaskInteractor and filtered through the default saved filter
    // presenter.
    app.myday.summary.MyDayView interactor = new app.myday.summary.MyDayPresenter(
        new app.calendar.CalendarEventsPresenter(
            Preconditions.checkNotNullFromComponent(account.getCalendarRequests()), systemSettings, user,
            new app.account.permissions.AccountPermissionsPresenter(
                Preconditions.checkNotNullFromComponent(account.getSettings()), events),
            new app.people.PeopleIdsPresenter(
                Preconditions.checkNotNullFromComponent(account.getPersonQueries()), events,
                dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
            events),
        new app.myday.tasks.MyDayTasksPresenter(tasks,
            app.task.board.column.ColumnViewFactory.create(parentComponent.getUserSession(),
                account.getTaskNotesStore(), events),
            new app.filter.saved.view.DefaultSavedFilterPresenter(account.getSavedFilterEditor(),
                ProcessComponent.holder2.get().savedFilterListener(), events),
            new app.task.update.CompleteTaskInteractor(tasks, events),
            Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()), events),
        user, events);
    // myDayEventsProcessor is called twice, giving the two event sections independent processor
    // chains over the same settings.
    com.zalvalin.projects.core.myday.view.MyDayInjector.injectRouter(myDayFragment,
        new com.zalvalin.projects.core.myday.presenter.MyDayPresenter(interactor, user,
            new com.zalvalin.projects.core.myday2.MyDayProcessor(
                new com.zalvalin.projects.core.myday2.MyDayFeedAdapter(),
                myDayEventsProcessor(systemSettings),
                new com.zalvalin.projects.core.myday.data.adapter.PrimaryDataAdapter(
                    new com.zalvalin.projects.core.myday.data.adapter.PrimaryDataConverter()),
                new com.zalvalin.projects.core.myday.data.adapter.SecondaryDataAdapter(
                    new com.zalvalin.projects.core.myday.data.adapter.SecondaryDataConverter()),
                myDayEventsProcessor(systemSettings),
                new com.zalvalin.projects.core.myday2.MyDayTasksProcessor(
                    new com.zalvalin.projects.core.myday2.MyDayTaskConverter(
                        new com.zalvalin.projects.core.task.item.TaskCheckStateMapper()))),
            hapticsProvider.get()));
    // The add button's presenter binds its own undo bar (as on the notifications tab).
    com.zalvalin.projects.core.myday.view.MyDayInjector.injectEventBus(myDayFragment,
        new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    // The add button's presenter is built as on the notifications tab, with its own stats loader.
    com.zalvalin.projects.core.myday.view.MyDayInjector.injectNavigator(myDayFragment,
        new com.zalvalin.projects.core.newitem.presenter.NewItemPresenter(
            new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter(),
            new app.permissions.GlobalPermissionsPresenter(
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), events),
                new app.stats.globaluser.GlobalUserStatsPresenter(
                    Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
                    Preconditions.checkNotNullFromComponent(account.getGlobalUserStatsRequests()), events),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()),
                events)));
  }

  /** One section of My Day's events (all-day or timed) with their attendees. */
  private com.zalvalin.projects.core.calendar.view2.EventsWithPeopleProcessor myDayEventsProcessor(
      app.locale.ExtendedContract systemSettings) {
    // A new chain on each call, over the given settings.
    return new com.zalvalin.projects.core.calendar.view2.EventsWithPeopleProcessor(
        new com.zalvalin.projects.core.calendar.view2.CalendarEventsProcessor(
            new com.zalvalin.projects.core.calendar.view2.CalendarEventConverter(
                new com.zalvalin.projects.core.calendar.view2.DatesRangeConverter(systemSettings))),
        new com.zalvalin.projects.core.people.source.PersonCachedSource(
            new com.zalvalin.projects.core.people.converter.PersonConverter()));
  }

  @Override
  public void injectBoardFragment(BoardFragment boardFragment) {
    injectBaseMembers(boardFragment);
    // The board's columns come from layer A's column requests through the app-level board
    // presenter, which also broadcasts the loaded column ids to the columns' card lists.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The board columns presenter sends through the account's column requests and dispatcher.
    com.zalvalin.projects.core.board.view.BoardFragmentInjector.injectPresenter(boardFragment,
        new com.zalvalin.projects.core.board.presenter.BoardColumnsPresenter(
            new com.zalvalin.projects.core.board.model.BoardColumnProcessorDelegate(
                new com.zalvalin.projects.core.board.model.BoardColumnProcessor(
                    new com.zalvalin.projects.core.board.model.BoardColumnConverter())),
            new app.board.BoardColumnsPresenter(account.getBoardColumnRequests(),
                account.getBroadcastDispatcher())));
    // A separate project presenter for the name, with its own project interactor.
    com.zalvalin.projects.core.board.view.BoardFragmentInjector.injectProjectNamePresenter(boardFragment,
        new com.zalvalin.projects.core.project.presenter.ProjectPresenter(new project.details.ProjectInteractor(
            account.getBroadcastDispatcher(), account.getProjectRepository())));
  }

  @Override
  public void injectEditProjectFragment(
      com.zalvalin.projects.core.project.editor.view.EditProjectFragment editProjectFragment) {
    injectBaseMembers(editProjectFragment);
    // The edited project is the one in the fragment's arguments, loaded and updated through layer A's project repository.
    com.zalvalin.projects.core.project.editor.view.ProjectIdArgs args =
        editProjectFragment.requireArguments().getParcelable("_ARGS");
    // args is read from the fragment's arguments under the _ARGS key; the fragment must be opened
    // with them, since getProjectId is called without a check.
    com.zalvalin.projects.core.project.editor.view.EditProjectFragmentInjector.injectPresenter(editProjectFragment,
        new com.zalvalin.projects.core.project.editor.presenter.EditProjectPresenter(args.getProjectId(),
            Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
  }

  @Override
  public void injectCreateProjectFragment(
      com.zalvalin.projects.core.project.creator.view.CreateProjectFragment createProjectFragment) {
    injectBaseMembers(createProjectFragment);
    // A new presenter over the null-checked project repository.
    com.zalvalin.projects.core.project.creator.view.ProjectCreatorFragmentInjector.injectPresenter(createProjectFragment,
        new projectcreator.CreateProjectPresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
  }

  @Override
  public void injectCreateTaskListFragment(
      com.zalvalin.projects.core.tasklist.update.creator.view.CreateTaskListFragment createTaskListFragment) {
    injectBaseMembers(createTaskListFragment);
    // The new task list goes into the project in the fragment's arguments, or the one picked instead.
    com.zalvalin.projects.core.project.editor.view.ProjectIdArgs args =
        createTaskListFragment.requireArguments().getParcelable("_ARGS");
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // Same _ARGS requirement as the project editor; the presenter also takes the task list
    // requests and the project repository.
    createTaskListFragment.setPresenter(new tasklistcreator.CreateTaskListPresenter(args.getProjectId(),
        Preconditions.checkNotNullFromComponent(account.getTaskListRequests()),
        Preconditions.checkNotNullFromComponent(account.getProjectRepository())));
  }

  @Override
  public void injectProjectInfoFragment(
      com.zalvalin.projects.core.project.info.view.ProjectInfoFragment projectInfoFragment) {
    injectBaseMembers(projectInfoFragment);
    // The project comes from layer A's project repository; its description renders as markdown.
    projectInfoFragment.setPresenter(new projectinfo.ProjectInfoPresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
    // markdownRenderer builds a new store, so the info screen does not share its renderer with
    // other screens; the configurator and image downloader are new too.
    projectInfoFragment.setMarkdownRenderer(markdownRenderer());
    projectInfoFragment.setMarkdownConfigurator(new markdownconfig.MarkdownConfigurator());
    projectInfoFragment.setImageDownloader(new images.ImageDownloader());
  }

  @Override
  public void injectAllProjectsTimerListFragment(
      com.zalvalin.projects.core.time.timer.list.view.AllProjectsTimerListFragment fragment) {
    injectBaseMembers(fragment);
    // All the user's timers, through layer A's timer requests.
    fragment.setPresenter(new lt.TimerListPresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getTimerRepository())));
  }

  @Override
  public void injectDurationPickerDialogFragment(
      com.zalvalin.projects.core.common.durationpicker.view.DurationPickerDialogFragment fragment) {
    injectBaseMembers(fragment);
    // A new duration picker presenter with no dependencies.
    fragment.setPresenter(new durationpicker.DurationPickerPresenter());
  }

  @Override
  public void injectProjectOptionsFragment(
      com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment projectOptionsFragment) {
    injectBaseMembers(projectOptionsFragment);
    // The project comes from layer A's project repository.
    projectOptionsFragment.setPresenter(new options.ProjectOptionsPresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
  }

  @Override
  public void injectProjectUpdateCreatorFragment(
      com.zalvalin.projects.core.project.update.ProjectUpdateCreatorFragment projectUpdateCreatorFragment) {
    injectBaseMembers(projectUpdateCreatorFragment);
    // The update is written for the project in the fragment's arguments and posted through layer A's project repository.
    projectupdateargs.ProjectUpdateArgs args = projectUpdateCreatorFragment.requireArguments().getParcelable("_ARGS");
    // The update presenter takes the project id from the _ARGS arguments, which must be present.
    projectUpdateCreatorFragment.setPresenter(new projectupdate.ProjectUpdatePresenter(args.getProjectId(),
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
  }

  @Override
  public void injectProjectFeatureSelectorFragment(
      com.zalvalin.projects.core.project.selector.view.ProjectFeatureSelectorFragment projectFeatureSelectorFragment) {
    injectBaseMembers(projectFeatureSelectorFragment);
    projectFeatureSelectorFragment.setPresenter(new selector.ProjectFeatureSelectorPresenter(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getProjectRepository())));
  }

  @Override
  public void injectProjectCreatorFragment(ProjectCreatorFragment projectCreatorFragment) {
    injectBaseMembers(projectCreatorFragment);
    // The draft project is kept in layer A's draft store and sent through its project repository.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // The draft store and the project presenter share one null-checked dispatcher; the form gets a
    // fresh restore state and analytics.
    com.zalvalin.projects.core.project.creator.view.ProjectCreatorFragmentInjector.injectDraftProjectFormView(
        projectCreatorFragment, new com.zalvalin.projects.core.project.create.presenter.CreateProjectPresenter(
            new app.draft.CreateProjectPresenter(
                new app.draft.store.DraftProjectInteractorImpl(
                    Preconditions.checkNotNullFromComponent(account.getDraftProjectRequests()), events),
                Preconditions.checkNotNullFromComponent(account.getProjectRepository()), events),
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectCategoryPickerDialogFragment(
      com.zalvalin.projects.core.category.picker.view.CategoryPickerDialogFragment categoryPickerDialogFragment) {
    injectBaseMembers(categoryPickerDialogFragment);
    // The project categories come from layer A's category repository.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The category repository is null-checked; the dispatcher is passed as it is.
    categoryPickerDialogFragment.setPresenter(new categorypicker.CategoryPresenter(new app.category.CategoryListPresenter(
        Preconditions.checkNotNullFromComponent(account.getCategoryRepository()), account.getBroadcastDispatcher())));
  }

  @Override
  public void injectEditTaskListFragment(
      com.zalvalin.projects.core.tasklist.update.editor.view.EditTaskListFragment editTaskListFragment) {
    injectBaseMembers(editTaskListFragment);
    // The edited task list is the one in the fragment's arguments, loaded and updated through layer A's task lists.
    updatetasklistmodel.UpdateTaskListArguments args = editTaskListFragment.requireArguments().getParcelable("_ARGS");
    // The task list id comes from the _ARGS arguments, which must be present.
    editTaskListFragment.setPresenter(new tasklistupdate.EditTaskListPresenter(args.getTaskListId(),
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getTaskListRequests())));
  }

  @Override
  public void injectTaskListCreatorFragment(TaskListCreatorFragment taskListCreatorFragment) {
    injectBaseMembers(taskListCreatorFragment);
    // The draft task list and the project path (with the last used project as default) come from
    // layer B; the project path loads the picked project through its own project interactor.
    ProcessComponent processComponent = ProcessComponent.holder2.get();
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The draft editor and the path presenter's task list view come from layer B, both
    // null-checked.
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
    injectBaseMembers(taskDescriptionEditorFragment);
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(taskDescriptionEditorFragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    // Same editor pattern as the title editor, with a description draft over layer B's task detail
    // view.
    com.zalvalin.projects.core.task.detail.description.TaskDescriptionEditorBinder.setDescriptionPresenter(
        taskDescriptionEditorFragment,
        new com.zalvalin.projects.core.draft.text.DescriptionDraftPresenter(hapticsProvider.get(),
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskDetailView())));
  }

  @Override
  public void injectProjectTimeLogListFragment(ProjectTimeLogListFragment projectTimeLogListFragment) {
    injectBaseMembers(projectTimeLogListFragment);
    // One project's time logs, a page at a time from layer A's time log requests, their authors
    // through the people-by-id list, the project (name, whether time can be logged) through the
    // project interactor, deletes through the account's time log deleter.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // One settings object for the time log mapper and the list presenter.
    app.locale.ExtendedContract settings = timeSystemSettings();
    // The deleter is the scoped time log source, the same one the delete listener binder holds.
    com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListBinder.bind(projectTimeLogListFragment,
        new com.zalvalin.projects.core.timelog.list.presenter.TimeLogListPresenter(
            new app.timelog.actions.TimeLogListPresenter(account.getTimeLogRequests(),
                new app.people.PeopleIdsPresenter(account.getPersonQueries(), events, dependencies.getMainScheduler(),
                    app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                events),
            new project.details.ProjectInteractor(events, account.getProjectRepository()),
            timeLogSourceProvider.get(),
            new com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory(
                new com.zalvalin.projects.core.timelog.list.TimeLogItemsProcessor(
                    new com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper(settings)),
                new com.zalvalin.projects.core.people.source.PersonCachedSource(
                    new com.zalvalin.projects.core.people.converter.PersonConverter())),
            settings,
            new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
            hapticsProvider.get()));
  }

  @Override
  public void inject(com.zalvalin.projects.core.time.log.list.view.AllTimeLogListFragment fragment) {
    injectBaseMembers(fragment);
    // Everyone's time logs, a week at a time, straight from the account's time log API.
    app.locale.ExtendedContract settings = timeSystemSettings();
    // The all-logs and user-logs screens build the same parts, differing only in the presenter
    // class.
    fragment.presenter = new timelog.TimeLogPresenter(app.dependencies.AppDependencies.holder3.get().getTimeLogApi(),
        new app.timelog.TimeLogConverter(), new com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper(settings), settings,
        getPersonRepository(), new com.zalvalin.projects.core.people.converter.PersonConverter());
  }

  @Override
  public void inject(com.zalvalin.projects.core.time.log.list.view.UserTimeLogListFragment fragment) {
    injectBaseMembers(fragment);
    // One person's time logs, a week at a time, straight from the account's time log API.
    app.locale.ExtendedContract settings = timeSystemSettings();
    fragment.presenter = new timelog.UserTimeLogPresenter(app.dependencies.AppDependencies.holder3.get().getTimeLogApi(),
        new app.timelog.TimeLogConverter(), new com.zalvalin.projects.core.timelog.list.TimeLogUiModelMapper(settings), settings,
        getPersonRepository(), new com.zalvalin.projects.core.people.converter.PersonConverter());
  }

  /**
   * The region settings (locale, time zone, 24-hour clock) of the signed-in account.
   */
  private app.locale.ExtendedContract timeSystemSettings() {
    return new app.locale.SettingsRegionInfo(
        Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getReactionsContract()));
  }

  @Override
  public void injectTaskDatePickerDialogFragment(TaskDatePickerDialogFragment taskDatePickerDialogFragment) {
    // Dates in the account's settings, built through the locale PresenterFactory; the contract is
    // passed without a null check here.
    injectBaseMembers(taskDatePickerDialogFragment);
    // The picker's dates are shown in the account's time zone and locale settings.
    com.zalvalin.projects.core.common.datepicker.DatePickerDialogFragmentInjector.setPresenter(
        taskDatePickerDialogFragment, new com.zalvalin.projects.core.datepicker.ui.DateTimePickerFragment(
            app.locale.PresenterFactory.newInstance(
                app.dependencies.AppDependencies.holder3.get().getReactionsContract())));
  }

  @Override
  public void injectCalendarEventPrivacyPickerDialogFragment(CalendarEventPrivacyPickerDialogFragment calendarEventPrivacyPickerDialogFragment) {
    injectBaseMembers(calendarEventPrivacyPickerDialogFragment);
    // The privacy setter gets a new instance from the event type fragment factory.
    com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragmentInjector.setPrivacyPresenter(
        calendarEventPrivacyPickerDialogFragment,
        com.zalvalin.projects.core.calendar.event.detail.type.fragment.EventTypeFragmentFactory.newInstance());
  }

  @Override
  public void injectBottomSheetMenuPickerDialogFragment(BottomSheetMenuPickerDialogFragment bottomSheetMenuPickerDialogFragment) {
    injectBaseMembers(bottomSheetMenuPickerDialogFragment);
    // The sheet has no injected members: its subclass creates the presenter.
  }

  @Override
  public void injectPersonContactDetailsFragment(PersonContactDetailsFragment personContactDetailsFragment) {
    injectBaseMembers(personContactDetailsFragment);
    // The person comes from layer B's account component; contact values are copied to the
    // system clipboard.
    com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsFragmentInjector.injectFieldsView(
        personContactDetailsFragment,
        new com.zalvalin.projects.core.contacts.ui.ContactDetailPresenter(
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().personPresenter()),
            new com.zalvalin.projects.core.contacts.model.PersonContactsProcessor(
                new com.zalvalin.projects.core.contacts.model.PersonContactsConverter()),
            new com.zalvalin.projects.core.contactactions.presenter.ContactActionPresenter(
                new com.zalvalin.ui.components.view.context.ClipboardCopier(
                    ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context))));
  }

  @Override
  public void injectSubtasksFragment(SubtasksFragment subtasksFragment) {
    injectBaseMembers(subtasksFragment);
    // A task's subtasks (layer B's subtask pages) with the parent task's loader, which names the
    // parent in the toolbar.
    app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
    // Subtasks: layer B's task list view and prefetch loader, a new pager over the account's
    // dispatcher and clock, and a new processor chain.
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksPresenter(subtasksFragment,
        new com.zalvalin.projects.core.task.list.presenter.SubtasksPresenter(
            Preconditions.checkNotNullFromComponent(process.taskListView()),
            Preconditions.checkNotNullFromComponent(process.taskPrefetchLoader()),
            new app.task.pager.TaskPager(app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher(),
                Preconditions.checkNotNullFromComponent(dependencies.getClock())),
            Preconditions.checkNotNullFromComponent(process.personInfoListPresenter()),
            hapticsProvider.get(), taskPeopleProcessor(),
            new com.zalvalin.projects.core.formatting.ItemScrollPresenter<>(),
            new com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator()));
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksFilter(subtasksFragment,
        new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    com.zalvalin.projects.core.task.list.view.BaseTasksBinder.setBaseTasksAdapter(subtasksFragment,
        new app.concurrent.MainHandler());
  }

  /**
   * No base members are set here; only the account preferences name is passed in.
   */
  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {
    // The settings screen writes the signed-in account's own preferences file, named from the
    // account key as layer A's user preferences are.
    settingsFragment.setAccountPreferencesName(app.di.providers.StringFactory.get(
        app.di.modules.ApiKeyFactory.provideApiKey(Preconditions.checkNotNullFromComponent(
            app.dependencies.AccountDependencies.holder.get().getSessionInfo()))));
  }

  @Override
  public void injectCalendarFragment(CalendarFragment calendarFragment) {
    injectBaseMembers(calendarFragment);
    // The day's events of the account (layer A's calendar requests) with their attendees from the
    // people by id, the stored view mode and all-events switch, the permission to add events and
    // the calendar link copied to the system clipboard.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // One settings object for the date range converter, the calendar view presenter and the
    // calendar presenter.
    app.locale.ExtendedContract systemSettings = hometabSystemSettings();
    // The copy-text presenter takes a new clipboard copier; the calendar presenter also gets the
    // shared URL service and the dispatcher from the constructor's dependencies.
    com.zalvalin.projects.core.calendar.view.CalendarFragmentInjector.setCalendarPresenter(calendarFragment,
        new com.zalvalin.projects.core.calendar.CalendarPresenter(
            new com.zalvalin.projects.core.calendar.view2.EventsWithPeopleProcessor(
                new com.zalvalin.projects.core.calendar.view2.CalendarEventsProcessor(
                    new com.zalvalin.projects.core.calendar.view2.CalendarEventConverter(
                        new com.zalvalin.projects.core.calendar.view2.DatesRangeConverter(systemSettings))),
                new com.zalvalin.projects.core.people.source.PersonCachedSource(
                    new com.zalvalin.projects.core.people.converter.PersonConverter())),
            new com.zalvalin.projects.core.copytext.CopyTextPresenter(
                new com.zalvalin.ui.components.view.context.ClipboardCopier(
                    ContextCompat.getSystemService(context, android.content.ClipboardManager.class), context),
                hapticsProvider.get()),
            new app.calendar.CalendarViewPresenter(
                Preconditions.checkNotNullFromComponent(account.getCalendarRequests()),
                systemSettings,
                hometabUserAccount(),
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), events),
                new app.people.PeopleIdsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getPersonQueries()), events,
                    dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                app.calendar.view.defaults.CalendarEventViewProvider.newInstance(
                    Preconditions.checkNotNullFromComponent(account.getCalendarEventOptions()), events),
                events),
            new app.permissions.GlobalPermissionsPresenter(
                new app.account.permissions.AccountPermissionsPresenter(
                    Preconditions.checkNotNullFromComponent(account.getSettings()), events),
                new app.stats.globaluser.GlobalUserStatsPresenter(
                    Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
                    Preconditions.checkNotNullFromComponent(account.getGlobalUserStatsRequests()), events),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().shortcutsView()),
                events),
            urlServiceProvider.get(),
            systemSettings,
            Preconditions.checkNotNullFromComponent(dependencies.getDispatcher())));
  }

  @Override
  public void injectTaskCreatorPeopleToNotifyFragment(TaskCreatorPeopleToNotifyFragment taskCreatorAddPeopleFragment) {
    injectBaseMembers(taskCreatorAddPeopleFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // Same loaders as the task creator people picker, under the people-to-notify presenter.
    com.zalvalin.projects.core.task.creator.picker.people.alternative.TaskCreatorPeopleToNotifyFragmentInjector.injectPresenter(
        taskCreatorAddPeopleFragment, new com.zalvalin.projects.core.task.creator.picker.people.alternative.TaskCreatorPeoplePresenter(
            new app.people.newtask.NewTaskPeoplePresenter(account.getPersonQueries(), account.getBroadcastDispatcher()),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(
                new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            taskPeopleAccountInteractor()));
  }

  @Override
  public void injectPeopleListFragment(PeopleListFragment peopleListFragment) {
    injectBaseMembers(peopleListFragment);
    // The people pages and their filtered pages come from layer B's account component.
    app.component.projects.ProcessComponent process = ProcessComponent.holder2.get();
    // Layer B's person lookup for the plain pages and its lookup view for the filtered pages, each
    // with its own data source.
    com.zalvalin.projects.core.people.list.view.PeopleListFragmentInjector.injectNotebookSelectorPresenter(
        peopleListFragment, new com.zalvalin.projects.core.people.list.PeopleListPresenter(
            Preconditions.checkNotNullFromComponent(process.personLookup()),
            new com.zalvalin.projects.core.people.mapping.PersonDataSource(
                new com.zalvalin.projects.core.people.mapping.PersonConverter())));
    com.zalvalin.projects.core.people.list.view.PeopleListFragmentInjector.injectNotebookSelectorCallbacks(
        peopleListFragment, new com.zalvalin.projects.core.people.list.PeopleListController(
            Preconditions.checkNotNullFromComponent(process.personLookupView()),
            new com.zalvalin.projects.core.people.mapping.PersonDataSource(
                new com.zalvalin.projects.core.people.mapping.PersonConverter())));
  }

  @Override
  public void injectDateTimeRangePickerDialogFragment(DateTimeRangePickerDialogFragment timePickerFragment) {
    injectBaseMembers(timePickerFragment);
    // New region settings for the range picker.
    com.zalvalin.projects.core.common.datepicker.DatePickerDialogFragmentInjector.setPresenter(timePickerFragment,
        new com.zalvalin.projects.core.datepicker.range.mapping.DateTimeRangePickerPresenter(calfilesSystemSettings()));
  }

  @Override
  public void injectProjectActivitiesFragment(ProjectActivitiesFragment projectActivitiesFragment) {
    // The header presenter takes a new activity feed and processor, as the global feed does.
    injectBaseMembers(projectActivitiesFragment);
    // The project's activity feed: the fragment scopes the presenter to its project id.
    com.zalvalin.projects.core.activities.project.view.ProjectActivitiesFragmentInjector.injectPresenter(projectActivitiesFragment,
        new com.zalvalin.projects.core.activities.header.ActivityHeaderPresenter(hometabActivities(), hometabActivityProcessor()));
  }

  @Override
  public void injectCalendarEventCreatorFragment(CalendarEventCreatorFragment calendarEventCreatorFragment) {
    injectBaseMembers(calendarEventCreatorFragment);
    // The event draft (kept in layer A's calendar event draft store, sent through its calendar
    // requests), its event type and the attendees, people to notify and to remind by id.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events =
        Preconditions.checkNotNullFromComponent(account.getBroadcastDispatcher());
    // The draft store is cast to DraftCalendarEventStore and must be one at run time. peopleById
    // is called three times, so the three people lists each get their own loader.
    com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorFragmentInjector.setPresenter(
        calendarEventCreatorFragment,
        new com.zalvalin.projects.core.calendar.draft.CalendarEventDraftPresenter(
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            new calendar.event.edit.EventDraftPresenter(
                calendar.event.edit.draft.DraftCalendarEventRepositoryProvider.create(
                    (app.calendar.data.api.DraftCalendarEventStore) account.getDraftCalendarEventRepository(), events),
                Preconditions.checkNotNullFromComponent(account.getCalendarRequests()),
                new calendar.eventtype.CalendarEventTypeInteractor(account.getCalendarRequests(), events),
                peopleById(account, events), peopleById(account, events), peopleById(account, events),
                Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
                hometabSystemSettings(), events),
            hapticsProvider.get(),
            new com.zalvalin.projects.core.calendar.event.item.CalendarEventItemMapper(context.getResources()),
            new com.zalvalin.projects.core.selectedpeople.mapping.PersonProcessor(
                new com.zalvalin.projects.core.selectedpeople.mapping.PersonConverter()),
            hometabSystemSettings(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectCalendarEventRecurringPickerDialogFragment(CalendarEventRecurringPickerDialogFragment calendarEventRecurringPickerDialogFragment) {
    injectBaseMembers(calendarEventRecurringPickerDialogFragment);
    com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragmentInjector.setRecurringPresenter(
        calendarEventRecurringPickerDialogFragment,
        new com.zalvalin.projects.core.calendar.event.picker.recurring.RecurringPickerPresenter(
            com.zalvalin.projects.core.calendar.event.picker.analytics.ItemActionsPresenterFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectTimeLogEditorFragment(TimeLogEditorFragment timeLogEditorFragment) {
    // The editor and the creator fragment both go through injectTimeLogDetailsEditor.
    injectTimeLogDetailsEditor(timeLogEditorFragment);
  }

  @Override
  public void inject(com.zalvalin.projects.core.time.log.editor.view.TimeLogCreatorFragment fragment) {
    injectTimeLogDetailsEditor(fragment);
  }

  private void injectTimeLogDetailsEditor(
      com.zalvalin.projects.core.time.log.common.view.BaseTimeLogDetailsEditorFragment<com.zalvalin.projects.core.timelog.editor.task.DetailEditorPresenter> timeLogEditorFragment) {
    // Base members are set here, so the two callers do not set them themselves.
    injectBaseMembers(timeLogEditorFragment);
    // The time log draft (kept in layer A's time log draft store, sent through its time log
    // requests as the signed-in user) and its project/task path: the project and task loaders and
    // the per-project time log defaults.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // One settings object for the draft editor and the presenter.
    app.locale.ExtendedContract settings = timeSystemSettings();
    com.zalvalin.projects.core.time.common.editor.view.TimeEditorBinder.setPresenter(timeLogEditorFragment,
        new com.zalvalin.projects.core.timelog.editor.task.TimeLogEditorPresenter(
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            new app.timelog.draft.TimeLogEditor(
                new app.timelog.draft2.DraftTimeLogInteractor(account.getTimeLogDraftEditor(), events),
                account.getTimeLogRequests(), settings,
                Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()), events),
            new com.zalvalin.projects.core.timelog.editor.task.SelectedTaskForTimeLogEditor(
                new project.details.ProjectInteractor(events, account.getProjectRepository()),
                new app.tasks.contract.TaskPresenter(events, account.getTaskRequests()),
                new app.timelog.defaults.TimeLogDefaults(events, account.getTimeLogEditorBase(),
                    account.getProjectSelection())),
            hapticsProvider.get(),
            settings,
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectQuickAddTasksFragment(QuickAddTasksFragment quickAddTasksFragment) {
    injectBaseMembers(quickAddTasksFragment);
    // Quick add: the titles go to layer B's quick add draft; the project and task list path is
    // picked over the account's projects, task lists and per-project task list defaults.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // The path presenter uses the same project defaults repository type as the task creator; the
    // quick add draft comes from layer B, null-checked.
    com.zalvalin.projects.core.quickadd.view.QuickAddFragmentBinder.bindPresenter(quickAddTasksFragment,
        new com.zalvalin.projects.core.quickadd.QuickAddTasksPresenter(
            new com.zalvalin.projects.core.draft2.DraftRestoreState(),
            new com.zalvalin.projects.core.tasklists.timer.SelectedProjectTasklistPresenter<
                com.zalvalin.projects.core.tasklists.timer.TimerPresenterView,
                com.zalvalin.projects.core.tasklists.timer.TaskTimerView.TimerListener>(
                new project.details.ProjectInteractor(events, account.getProjectRepository()),
                Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().taskListIdTarget()),
                new g.f.h.a.q0.a.projectdefaults.ProjectDefaultRepository(events, account.getTaskOptionRequests(),
                    account.getProjectSelection())),
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().quickAddPresenter()),
            hapticsProvider.get(),
            com.zalvalin.projects.core.drafts.analytics.DraftActionsFactory.newInstance(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()))));
  }

  @Override
  public void injectProjectsFileListFragment(ProjectsFileListFragment projectsFileListFragment) {
    injectBaseMembers(projectsFileListFragment);
    // The project's files (layer B's file pages, and its filtered pages for the search field), each
    // presenter with its own rows; the project's name and permissions through a project interactor.
    ProcessComponent processComponent = ProcessComponent.holder2.get();
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // fileListRows is called for each presenter, so the list and the text filter convert rows
    // separately.
    com.zalvalin.projects.core.file.list.view.ProjectsFileListFragmentInjector.injectPresenter(projectsFileListFragment,
        new com.zalvalin.projects.core.file.project.presenter.FilesPresenter(
            Preconditions.checkNotNullFromComponent(processComponent.filePageContract()),
            calfilesSystemSettings(),
            new project.details.ProjectInteractor(account.getBroadcastDispatcher(), account.getProjectRepository()),
            fileListRows(),
            new com.zalvalin.projects.core.file.presenter.FileUploadAnalytics(
                Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
            new com.zalvalin.projects.core.util.time.DateProvider()));
    com.zalvalin.projects.core.file.list.view.ProjectsFileListFragmentInjector.injectTextFilterPresenter(projectsFileListFragment,
        new com.zalvalin.projects.core.file.project.presenter.ProjectIdPresenter(
            Preconditions.checkNotNullFromComponent(processComponent.filePageSource()), fileListRows()));
    com.zalvalin.projects.core.file.list.view.ProjectsFileListFragmentInjector.injectEntityCreatedPresenter(
        projectsFileListFragment, new com.zalvalin.projects.core.sendanimation.TaskUndoPresenter());
    // Needs an initialized Fresco, since getImagePipeline is read here.
    com.zalvalin.projects.core.file.list.view.ProjectsFileListFragmentInjector.injectImageDownloader(projectsFileListFragment,
        app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
            app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline())));
  }

  /** A project's files as list rows, newest first. */
  private com.zalvalin.projects.core.file.browser.sort.FileListFactory fileListRows() {
    return new com.zalvalin.projects.core.file.browser.sort.FileListFactory(
        new com.zalvalin.projects.core.file.browser.sort.FileListLoader(
            new com.zalvalin.projects.core.file.browser.sort.FileListItemConverter(
                new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                new com.zalvalin.projects.core.comparator.name.TagItemConverter())));
  }

  @Override
  public void injectPriorityPickerDialogFragment(PriorityPickerDialogFragment assigneeFragment) {
    injectBaseMembers(assigneeFragment);
    // A new priority list presenter from its factory.
    com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragmentInjector.injectPresenter(
        assigneeFragment, com.zalvalin.projects.core.tasks.detail.priority.list.PriorityListFragmentFactory.create());
  }

  @Override
  public void injectAvailablePeoplePickerDialogFragment(AvailablePeoplePickerDialogFragment availablePeoplePickerDialogFragment) {
    injectBaseMembers(availablePeoplePickerDialogFragment);
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The parent people presenter over the account's person queries and a new account loader.
    com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragmentInjector.setPeoplePresenter(
        availablePeoplePickerDialogFragment,
        new com.zalvalin.projects.core.comment.people.AvailablePeoplePresenter(
            app.people.ParentPeoplePresenterFactory.create(account.getPersonQueries(), account.getBroadcastDispatcher()),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            messagesCurrentAccount()));
  }

  /** The signed-in user's account, loaded through layer B's me repository (as the account startup's). */
  private app.account.presenter.UserAccountInteractor messagesCurrentAccount() {
    // Same construction as taskPeopleAccountInteractor.
    return app.account.presenter.UserSettingsProvider.newInstance(
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().meRepository()),
        Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher());
  }

  @Override
  public void injectBoardColumnPickerDialogFragment(BoardColumnPickerDialogFragment boardColumnPickerDialogFragment) {
    // The column loader takes the resources twice: once directly and once through the task
    // resources factory.
    injectBaseMembers(boardColumnPickerDialogFragment);
    // The project's columns from layer B's column list, shown with the "no column" entry.
    com.zalvalin.projects.core.board.column.picker.view.ColumnPickerFragmentInjector.injectDependency(
        boardColumnPickerDialogFragment,
        new com.zalvalin.projects.core.board.column.selection.ColumnSelectionPresenter(
            Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().boardColumnView()),
            new com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModelLoader(context.getResources(),
                com.zalvalin.projects.core.boardcolumn.picker.TaskResourcesFactory.newInstance(
                    context.getResources()))));
  }

  @Override
  public void injectSearchFeatureFragment(SearchFeatureFragment searchFeatureFragment) {
    injectBaseMembers(searchFeatureFragment);
    // The account's search and recent searches (layer A's search repository and its include-completed
    // setting), the hits converted to rows in the account's region settings, the type filter row,
    // the recent searches list and the type analytics.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // The search and recent searches presenters both read the account's recent search requests;
    // the analytics use the parent's task notifier.
    com.zalvalin.projects.core.search.view.SearchFeatureFragmentInjector.injectSearchRouter(searchFeatureFragment,
        new com.zalvalin.projects.core.search.presenter.SearchResultsPresenter(
            new app.search.SearchResultsPresenter(events,
                Preconditions.checkNotNullFromComponent(account.getRecentSearchRequests()),
                Preconditions.checkNotNullFromComponent(account.getRecentSearchSettings()),
                Preconditions.checkNotNullFromComponent(dependencies.getClock())),
            new com.zalvalin.projects.core.search.items.SearchResultsProcessor(
                new com.zalvalin.projects.core.search.items.SearchItemsProcessor(searchRowConverter())),
            new com.zalvalin.projects.core.filter.selection.FilterSelectionPresenter(),
            new com.zalvalin.projects.core.search.presenter.RecentSearchesPresenter(
                new app.search.RecentSearchPresenter(events,
                    Preconditions.checkNotNullFromComponent(account.getRecentSearchRequests())),
                new com.zalvalin.projects.core.search.items.RecentSearchesProcessor(
                    new com.zalvalin.projects.core.search.items.RecentSearchItemsProcessor(
                        new com.zalvalin.projects.core.search.mapper.RecentSearchQueryConverter()))),
            new com.zalvalin.projects.core.search.analytics.SearchAnalyticsTracker(
                Preconditions.checkNotNullFromComponent(parentComponent.getTaskNotifier()))));
    com.zalvalin.projects.core.search.view.SearchFeatureFragmentInjector.injectFeatureStore(searchFeatureFragment,
        app.fresco.di.module.ImageLoaderFactory.provideImageLoader(
            app.fresco.di.module.BaseImageLoaderFactory.provideBaseImageLoader(
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline())));
  }

  /** A search hit becomes the row of its type, its dates in the account's region settings. */
  private com.zalvalin.projects.core.search.mapper.SearchResultConverter searchRowConverter() {
    // One resources reference, one settings object and one people converter are shared by the
    // converters that take them; there are ten converters, one per result type.
    android.content.res.Resources res = context.getResources();
    app.locale.ExtendedContract settings = calfilesSystemSettings();
    com.zalvalin.projects.core.people.converter.PersonInfoConverter people =
        new com.zalvalin.projects.core.people.converter.PersonInfoConverter();
    return new com.zalvalin.projects.core.search.mapper.SearchResultConverter(
        new com.zalvalin.projects.core.search.mapper.TaskSearchResultConverter(res, settings, people),
        new com.zalvalin.projects.core.search.mapper.MessageSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.CalendarEventSearchResultConverter(res,
            new com.zalvalin.projects.core.search.mapper.CalendarEventDatesConverter(settings)),
        new com.zalvalin.projects.core.search.mapper.TaskListSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.ProjectSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.MilestoneSearchResultConverter(res, settings),
        new com.zalvalin.projects.core.search.mapper.FileSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.NotebookSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.PersonSearchResultConverter(res),
        new com.zalvalin.projects.core.search.mapper.CommentSearchResultConverter(res, settings, people));
  }

  /**
   * The home controller's presenter takes the wrapped navigation tracker, the parent's dispatcher
   * and layer B's home state loader, all null-checked.
   */
  @Override
  public void injectHomeNavigationControllerFragment(HomeNavigationControllerFragment homeNavigationControllerFragment) {
    injectBaseMembers(homeNavigationControllerFragment);
    // The home state (account permissions) is account scoped in layer B.
    HomeFragmentInjector.injectPresenter(homeNavigationControllerFragment, HomePresenterFactory.create(
        AnalyticsTrackerProvider.wrap(Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker())),
        Preconditions.checkNotNullFromComponent(parentComponent.getDispatcher()),
        Preconditions.checkNotNullFromComponent(ProcessComponent.holder2.get().homeStateLoader())));
  }

  @Override
  public void injectCalendarEventLocationEditorFragment(CalendarEventLocationEditorFragment calendarEventLocationEditorFragment) {
    injectBaseMembers(calendarEventLocationEditorFragment);
    com.zalvalin.projects.core.common.editor.view.TextEditorBinder.setKeyboardStateRestoreDelegate(calendarEventLocationEditorFragment,
        new com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate());
    com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventLocationEditorFragmentInjector.setLocationPresenter(
        calendarEventLocationEditorFragment,
        new com.zalvalin.projects.core.calendar.event.editor.text.CalendarEventLocationEditor(
            calendarEventEditor(), hapticsProvider.get()));
  }

  @Override
  public void injectMilestoneListFragment(MilestoneListFragment milestoneListFragment) {
    injectBaseMembers(milestoneListFragment);
    // The project's milestones from layer A's milestone requests: pages of one status for the
    // list, text-filtered pages for the search, each with its responsible people and its sender
    // of completes and reopens (an interactor attaches to one page presenter only).
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // One analytics wrapper shared by both presenters.
    com.zalvalin.projects.core.milestone.analytics.DueTasksView analytics =
        com.zalvalin.projects.core.milestone.analytics.DueTasksPresenterProvider.wrap(
            Preconditions.checkNotNullFromComponent(parentComponent.getNavigationTracker()));
    // milestonePeople and milestoneUpdates are called again for the second presenter below, so
    // each presenter gets its own.
    com.zalvalin.projects.core.milestone.list.view.MilestoneListInjector.injectPresenter(milestoneListFragment,
        new com.zalvalin.projects.core.milestone.list.actions.MilestoneListPresenter(
            new app.milestone.page.MilestoneListPresenter(account.getMilestoneRequests(), milestonePeople(),
                new app.milestone.defaults.DefaultsPresenter(account.getMilestoneEditorBase(), events),
                milestoneUpdates(), events),
            new project.details.ProjectInteractor(events, account.getProjectRepository()),
            milestoneListPipeline(),
            new com.zalvalin.projects.core.filter.selection.FilterSelectionPresenter(),
            analytics, hapticsProvider.get()));
    com.zalvalin.projects.core.milestone.list.view.MilestoneListInjector.injectNavigator(milestoneListFragment,
        new com.zalvalin.projects.core.milestone.list.presenter.MilestonePresenter(
            new app.milestone.page.MilestonePagedPresenter(events,
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().getClock()),
                account.getMilestoneRequests(), milestonePeople(), milestoneUpdates()),
            milestoneListPipeline(), analytics, hapticsProvider.get()));
  }

  /** The responsible people of the loaded milestones, by id, from layer A's people queries. */
  private app.people.PeopleListView milestonePeople() {
    // New on each call, on the component's main scheduler.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    return new app.people.PeopleIdsPresenter(account.getPersonQueries(), account.getBroadcastDispatcher(),
        dependencies.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler());
  }

  /** Completes, reopens and due dates of milestones, sent through layer A's milestone requests. */
  private app.milestone.complete.MilestoneEventHandler milestoneUpdates() {
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    // The complete presenter sends through the milestone requests and takes the account's
    // reactions contract.
    return new app.milestone.complete.MilestoneCompletePresenter(new app.milestone.complete.MilestoneEventListener(),
        account.getMilestoneRequests(), account.getReactionsContract(), account.getBroadcastDispatcher());
  }

  /** The milestone rows with their responsible people's badges; one per presenter. */
  private com.zalvalin.projects.core.milestone.list.MilestoneListPipeline milestoneListPipeline() {
    // New on each call, with new region settings for the converter.
    return new com.zalvalin.projects.core.milestone.list.MilestoneListPipeline(
        new com.zalvalin.projects.core.milestone.list.MilestoneProcessor(
            new com.zalvalin.projects.core.milestone.list.MilestoneUiConverter(calfilesSystemSettings())),
        new com.zalvalin.projects.core.people.source.PersonCachedSource(
            new com.zalvalin.projects.core.people.converter.PersonConverter()));
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    // An activity: no base members, only a version presenter over the context.
    SettingsActivityInjector.injectSettingsPresenter(settingsActivity, new VersionPresenter(context));
  }

  @Override
  public void injectCalendarEventTypePickerDialogFragment(CalendarEventTypePickerDialogFragment calendarEventTypePickerDialogFragment) {
    // The event type presenter is set on the public field.
    injectBaseMembers(calendarEventTypePickerDialogFragment);
    // The account's event types (layer A's calendar requests), converted against the screen's theme.
    calendarEventTypePickerDialogFragment.presenter =
        new com.zalvalin.projects.core.calendar.event.type.picker.presenter.CalendarEventTypePickerPresenter(
            new com.zalvalin.projects.core.calendar.event.type.picker.CalendarEventTypeProcessor(
                new com.zalvalin.projects.core.calendar.event.type.picker.CalendarEventTypeConverter(context.getResources())),
            new calendar.eventtype.CalendarEventTypeListInteractor(
                Preconditions.checkNotNullFromComponent(app.dependencies.AppDependencies.holder3.get().getCalendarRequests()),
                Preconditions.checkNotNullFromComponent(app.dependencies.AccountDependencies.holder.get().getBroadcastDispatcher())));
  }

  @Override
  public void injectCalendarEventAvailablePeoplePickerFragment(CalendarEventAvailablePeoplePickerFragment calendarEventAvailablePeoplePickerFragment) {
    injectBaseMembers(calendarEventAvailablePeoplePickerFragment);
    com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragmentInjector.setPeoplePresenter(
        calendarEventAvailablePeoplePickerFragment,
        new com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerPresenter(
            calfilesEventPeople(),
            new com.zalvalin.projects.core.people.ui.PersonSelectionSource(new com.zalvalin.projects.core.people.ui.PersonUiConverter()),
            calfilesCurrentAccount()));
  }

  @Override
  public void injectMessageListFragment(MessageListFragment messageListFragment) {
    // The plain list pages through the project's messages, the text-filtered list through the
    // message summaries that match the term; each presenter converts rows with its own processor.
    injectBaseMembers(messageListFragment);
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = Preconditions.checkNotNullFromComponent(
        app.dependencies.AppDependencies.holder3.get().getBroadcastDispatcher());
    // One settings object for both presenters and both row processors.
    app.locale.ExtendedContract settings = messagesRegionSettings();
    com.zalvalin.projects.core.message.list.view.MessageListInjector.injectPresenter(messageListFragment,
        new com.zalvalin.projects.core.messages.presenter.ProjectMessagesListPresenter(
            new app.message.list.ProjectMessagesPresenter(getMessageRepository(), events),
            messagesListProcessor(settings), settings));
    com.zalvalin.projects.core.message.list.view.MessageListInjector.injectNavigator(messageListFragment,
        new com.zalvalin.projects.core.messages.presenter.ProjectTabPresenter(
            new app.message.list.ProjectMessagesPagedPresenter(events, getMessageRepository(),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().getClock())),
            messagesListProcessor(settings), settings));
  }

  /** The message rows of a list: the converter (with the account's markdown store) and the categories' lookup. */
  private com.zalvalin.projects.core.messages.model.TaskItemListPresenter messagesListProcessor(
      app.locale.ExtendedContract settings) {
    // A new store from the factory for each processor, so the two lists do not share a renderer.
    return new com.zalvalin.projects.core.messages.model.TaskItemListPresenter(
        com.zalvalin.projects.core.messages.model.TaskItemPresenterFactory.newInstance(
            new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
            new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
            com.zalvalin.projects.core.di.StoreProviderFactory.provideStore(), settings),
        new com.zalvalin.projects.core.category.info.CategoryInfoList(
            new com.zalvalin.projects.core.category.info.CategoryInfoConverter()));
  }

  @Override
  public void injectNotebookListFragment(NotebookListFragment notebookListFragment) {
    injectBaseMembers(notebookListFragment);
    // The project's notebooks from layer A's notebook repository: pages by name for the list,
    // text-filtered pages for the search.
    app.dependencies.AppDependencies account = app.dependencies.AppDependencies.holder3.get();
    app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = account.getBroadcastDispatcher();
    // notebookItemsBinder is called once per presenter, each with its own chain; both use the
    // cached task lists emoji source.
    com.zalvalin.projects.core.notebook.list.view.NotebookListInjector.injectPresenter(notebookListFragment,
        new com.zalvalin.projects.core.notebook.picker.ProjectNotebookListImpl(
            new app.notebook.page.NotebookPagesPresenter(account.getNotebookRepository(), events),
            new project.details.ProjectInteractor(events, account.getProjectRepository()),
            notebookItemsBinder()));
    com.zalvalin.projects.core.notebook.list.view.NotebookListInjector.injectNavigator(notebookListFragment,
        new com.zalvalin.projects.core.notebook.picker.NotebookPagesPresenterImpl(
            new app.notebook.page.NotebookPagesLoader(events, account.getNotebookRepository(),
                Preconditions.checkNotNullFromComponent(ProjectsUiComponent.holder.get().getClock())),
            notebookItemsBinder()));
  }

  /** The notebook rows (author, category, tags); one per presenter. */
  private com.zalvalin.projects.core.notebook.details.sort.NotebookItemsBinder notebookItemsBinder() {
    return new com.zalvalin.projects.core.notebook.details.sort.NotebookItemsBinder(
        new com.zalvalin.projects.core.notebook.details.sort.NotebookItemsProcessor(
            new com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModelConverter(
                new com.zalvalin.projects.core.people.converter.PersonInfoConverter(),
                new com.zalvalin.projects.core.category.info.CategoryInfoConverter(),
                new com.zalvalin.projects.core.comparator.name.TagItemConverter(),
                taskListsEmojiSource())));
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

      // Construction runs initialize, which only sets up providers; no account holder is read
      // until a getter or injector is used.
      return new CoreComponentImpl(context, parentComponent, dependencies);
    }
  }
}
