/*
 * Builds the objects a signed-in account needs from two dependency holders: a global one (session,
 * clock, schedulers, shared views) and an account one (repositories, stores, the broadcast
 * dispatcher). Six long-lived objects sit behind DoubleCheck providers and are built on first use.
 * Most other accessors build new presenters on each call, wiring account repositories to the
 * account's dispatcher, and several call other accessors to assemble larger graphs such as the
 * task viewer's. injectInto and registerListener hand the same scoped push controller and startup
 * handler to the account lifecycle delegate and to the process lifecycle listener.
 */
package app.component.projects;

import android.app.NotificationManager;
import android.content.Context;

import app.account.AccountStartupHandler;
import app.account.ComponentFactory;
import app.account.presenter.UserSettingsProvider;
import app.analytics.tracking.ResultCallback;
import app.core.model.AccountPushController;
import app.core.model.ModelFactory;
import app.di.providers.UploaderFactory2;
import app.launchpad.lifecycle.AccountLifecycleDelegate;
import app.launchpad.lifecycle.ListenerInjector;
import app.logout.cleanup.AccountDataCleaner;
import app.logout.cleanup.NotificationProvider;
import app.me.MeRepository;
import app.timer.store.AccountVersionUpdater;
import app.dependencies.AppDependencies;

import com.zalvalin.projects.business.common.lifecycle.ProjectsLifecycleSetters;
import com.zalvalin.projects.uploader.business.FileUploader;
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.suite.common.locale.context.LocaleWrapper;
import app.activities.ActivityPresenter;
import app.accounts.sync.AuthService;
import app.suite.workspace.core.boards.board.BoardPresenter;
import app.task.board.BoardView;
import app.task.board.BoardTaskView;
import app.board.card.BoardCardPresenter;
import app.board.column.BoardColumnPresenter;
import app.board.column.BoardColumnView;
import calendar.event.edit.CalendarEventEditPresenter;
import app.calendar.event.edit.CalendarEventPresenter;
import app.calendar.CalendarPermissionsView;
import app.people.PersonPresenter;
import app.comments.presenter.AttachmentHost;
import com.zalvalin.projects.core.comment.presenter.CommentPresenter;
import com.zalvalin.deeplink.DeepLinkRouter;
import app.suite.workspace.core.deeplink.routing.DeepLinkResolver;
import app.suite.workspace.core.display.DisplaySettings;
import draft.DraftRepository;
import app.message.compose.DraftMessageList;
import app.tasklist.draft.DraftTaskListEditor;
import app.status.draft.DraftStatusContract;
import app.file.FileContract;
import app.filter.saved.FilterEditor;
import app.filter.saved.SavedFilterListener;
import app.home.HomeStateLoader;
import app.telnofen.filter.GlobalView;
import app.myday.summary.MyDayView;
import app.telnofen.filter.GlobalTaskView;
import app.home.global.TaskStatsLoader;
import app.telnofen.filter.GlobalUserView;
import app.image.ImageUriView;
import app.launcher.accountswitch.MediaPickerView;
import app.url.UrlService;
import app.locale.ExtendedContract;
import app.download.SystemFileDownloader;
import app.message.compose.DraftMessageActions;
import app.message.list.MessageDetail;
import app.message.list.MessageList;
import app.suite.workspace.core.milestones.delete.MilestoneDeleter;
import app.milestone.detail.MilestoneDetail;
import app.milestone.list.MilestoneList;
import app.milestone.page.MilestonePageView;
import app.milestone.page.MilestonePageController;
import app.notebook.comments.NotebookList;
import app.notebook.page.NotebookPageView;
import app.notification.NotificationPresenter;
import app.people.PeopleParentBinder;
import app.people.info.PersonInfoListPresenter;
import app.people.lookup.PersonLookup;
import app.people.lookup.PersonLookupView;
import app.suite.workspace.core.reports.charts.summary.SummaryChartPresenter;
import app.suite.workspace.core.reports.charts.trend.TrendChartPresenter;
import app.suite.workspace.core.reports.charts.workload.WorkloadChartPresenter;
import app.suite.workspace.core.reports.export.ReportExporter;
import app.suite.workspace.core.reports.users.UserReportFilter;
import app.suite.workspace.core.reports.users.UserReportPresenter;
import app.suite.workspace.core.reports.users.detail.UserReportDetail;
import app.suite.workspace.core.reports.users.list.UserReportList;
import app.search.RecentSearchView;
import app.account.preferences.UserSessionLabels;
import app.tag.TagSelection;
import app.tasks.list.PersonalTasksListPresenter;
import app.tasks.contract.TaskDeleter;
import app.task.prefetch.TaskPrefetchLoader;
import com.zalvalin.projects.core.task.detail.TaskDetailPresenter;
import app.task.detail.TaskListView;
import app.suite.workspace.core.tasks.sort.TaskSortView;
import app.timelog.delete.TimeLogDeleter;
import app.timelog.query.TimeLogRepository;
import app.timelog.delete.TimeLogSource;
import app.timelog.actions.TimeLogActions;
import app.timelog.defaults.TimeLogRangeProvider;
import app.timer.TimerPresenter;
import app.timer.contract.TimerSyncContract;
import app.settings.projectdefaults.ProjectDefaults;
import g.f.h.a.q0.a.projectdefaults.TaskCalculator;
import app.suite.workspace.core.workflow.feedback.FeedbackContract;
import app.comment.draft.DraftCommentView;
import app.feedback.DraftFeedbackView;
import app.files.presenter.FilePageContract;
import app.files.presenter.FilePageSource;
import app.status.StatusContract;
import app.task.list.detail.TaskDetailView;
import app.task.lookup.TaskLookup;
import app.task.pager.TaskPager;
import app.task.creator.DraftTaskEditor;
import app.task.creator.DraftTaskOperations;
import app.task.creator.QuickAddPresenter;
import app.suite.workspace.core.workflow.task.creator.TaskCreatorOptions;
import com.zalvalin.projects.core.draft.task.creator.TaskCreatorPresenter;
import app.suite.workspace.core.workflow.task.creator.TaskCreatorView;
import app.task.title.TaskTitleView;
import app.tasklist.TaskListIdTarget;
import app.tasklist.defaults.TaskListPresenterView;
import app.tasklist.TaskListProvider;
import app.suite.workspace.core.workflow.timelog.TimeLogContract;
import app.timelog.draft.TimeLogDraftEditor;

/**
 * The account component of the login layer (layer B): built by AccountLifecycleDelegate when an
 * account is restored or signed in, from the global ProjectsUiComponent and layer A's account
 * component. Scoped objects are held in DoubleCheck providers, one instance per component.
 *
 * Bindings that nothing in this build provides throw UnsupportedOperationException naming the
 * accessor: the feature presenters behind AppComponent (no code calls those accessors). The MeRepository is layer A's (its account-info cache comes from
 * layer A's DatabaseModule).
 */
public final class ProjectsComponent implements ProcessComponent {

    /**
     * Captured by the uploader's and the notification manager's lambdas and by the version
     * updater; held for the component's whole life.
     */
    private final Context applicationContext;

    /**
     * Source of the session, the clock, the main scheduler and the views taken from outside this
     * component.
     */
    private final ProjectsDependencies globalComponent;

    /**
     * Source of nearly every repository and of the broadcast dispatcher that each presenter is
     * given.
     */
    private final AppDependencies accountComponent;

    /**
     * DoubleCheck builds the controller on the first get() and returns that same instance
     * afterwards, across threads too. Both injectInto and registerListener read it.
     */
    private final Provider<AccountPushController> accountPushController;

    /**
     * One uploader per account: the data cleaner, the attachment and project-file uploaders and
     * the task viewer all take this instance.
     */
    private final Provider<FileUploader> fileUploader;

    /**
     * Given to the lifecycle delegate in injectInto.
     */
    private final Provider<AccountDataCleaner> accountDataCleaner;

    /**
     * Built through createAccountStartupHandler on the first get(). Both injectInto and
     * registerListener receive this instance.
     */
    private final Provider<AccountStartupHandler> accountStartupHandler;

    /**
     * Returned by accountVersionUpdater().
     */
    private final Provider<AccountVersionUpdater> accountVersionUpdater;

    /**
     * Returned by homeStateLoader().
     */
    private final Provider<HomeStateLoader> homeStateLoader;

    /**
     * Only wraps factories and lambdas in DoubleCheck; each of the six scoped objects is created
     * on its provider's first get().
     */
    private ProjectsComponent(
            Context applicationContext,
            ProjectsDependencies globalComponent,
            AppDependencies accountComponent) {
        this.applicationContext = applicationContext;
        this.globalComponent = globalComponent;
        this.accountComponent = accountComponent;

        // Method references stand in for providers, so the push repository and the user session
        // are read only when the factory invokes them.
        accountPushController = DoubleCheck.provider(ModelFactory.create(
                accountComponent::getProjectsPushRepository,
                globalComponent::getUserSession
        ));

        fileUploader = DoubleCheck.provider(UploaderFactory2.create(
                () -> applicationContext,
                accountComponent::getUploadEvents,
                accountComponent::getUploadCallback,
                accountComponent::getUploadStateListener
        ));

        // The notification manager is looked up only when the factory asks for it. The uploader is
        // passed as its provider, so the cleaner gets the same DoubleCheck instance as every other
        // user.
        accountDataCleaner = DoubleCheck.provider(NotificationProvider.create(
                () -> (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE),
                fileUploader,
                accountComponent::getUserPreferences,
                accountComponent::getSharedPreferences,
                accountComponent::getPreferences
        ));

        // The lambda defers createAccountStartupHandler, and the meRepository() and repository
        // getters it calls, until the first get().
        accountStartupHandler = DoubleCheck.provider(() -> createAccountStartupHandler());

        // Reads the two preference stores at the first get(), not at construction.
        accountVersionUpdater = DoubleCheck.provider(() -> new AccountVersionUpdater(
                applicationContext,
                accountComponent.getSharedPreferences(),
                accountComponent.getPreferences()
        ));

        // One home state per account: the home screen and its tabs read the same permissions.
        homeStateLoader = DoubleCheck.provider(() -> new app.home.HomePresenter(
                UserSettingsProvider.newInstance(meRepository(), globalComponent.getUserSession(),
                        accountComponent.getBroadcastDispatcher()),
                globalComponent.shortcutsView(),
                accountComponent.getBroadcastDispatcher()
        ));
    }

    /**
     * Entry point. The returned factory rejects any null argument before the graph is built.
     */
    public static ProcessComponent.ProcessComponentFactory builder() {
        // The second argument becomes the global component and the third the account component. A
        // null in any position throws NullPointerException from checkNotNull before the
        // constructor runs.
        return (applicationContext, appDependencies, draftDependencies) -> new ProjectsComponent(
                Preconditions.checkNotNull(applicationContext),
                Preconditions.checkNotNull(appDependencies),
                Preconditions.checkNotNull(draftDependencies)
        );
    }

    /**
     * Builds a new UserSettingsProvider for the handler. This is reached only through the
     * accountStartupHandler provider, so it runs once per component.
     */
    private AccountStartupHandler createAccountStartupHandler() {
        return ComponentFactory.provideInstance(
                UserSettingsProvider.newInstance(
                        meRepository(),
                        globalComponent.getUserSession(),
                        accountComponent.getBroadcastDispatcher()
                ),
                globalComponent.getUserSession(),
                globalComponent.getClock(),
                accountComponent.getPersonQueries(),
                accountComponent.getProjectRepository(),
                accountComponent.getCategoryRepository(),
                accountComponent.getTagRepository()
        );
    }

    /**
     * TaskCalendarPropertyEnricher adds the task and calendar defaults to the Pendo visitor
     * properties: the task list filter defaults and the calendar view defaults of the account.
     */
    private ResultCallback pendoUserPropertiesProvider() {
        // Builds a new callback on each call. injectInto is its only caller, so each injection
        // gets a callback of its own.
        return app.analytics.tracking.TaskFactory.newInstance(
                app.task.board.column.ColumnViewFactory.create(globalComponent.getUserSession(),
                        accountComponent.getTaskNotesStore(), accountComponent.getBroadcastDispatcher()),
                app.calendar.view.defaults.CalendarEventViewProvider.newInstance(
                        accountComponent.getCalendarEventOptions(), accountComponent.getBroadcastDispatcher()));
    }

    /**
     * Returns the exception instead of throwing it, so callers can write throw unbound(...), which
     * ends a method that has a return type without a dummy return. For taskPager, the message
     * reads "ProjectsComponent.taskPager(): no binding for it in this build".
     */
    private static UnsupportedOperationException unbound(String accessor) {
        return new UnsupportedOperationException(
                "ProjectsComponent." + accessor + "(): no binding for it in this build");
    }

    @Override
    public void injectInto(AccountLifecycleDelegate instance) {
        // The push controller and startup handler given here are the same instances that
        // registerListener hands out. The cleaner is scoped too, and the last setter gets a
        // callback built just for this call.
        ListenerInjector.injectConfig(instance, globalComponent.getAuthSession());
        ListenerInjector.injectLogger(instance, globalComponent.getSessionManager());
        ListenerInjector.injectCache(instance, accountComponent.getLoginCallback());
        ListenerInjector.injectDownloader(instance, accountComponent.getLoginStore());
        ListenerInjector.injectTracker(instance, accountDataCleaner.get());
        ListenerInjector.injectLoader(instance, accountPushController.get());
        ListenerInjector.injectFlags(instance, accountStartupHandler.get());
        ListenerInjector.injectClient(instance, globalComponent.stateHolder());
        ListenerInjector.injectSession(instance, pendoUserPropertiesProvider());
    }

    @Override
    public void registerListener(ProjectsProcessLifecycleListener listener) {
        // Reads the scoped providers, so repeated registrations get the same controller and
        // handler.
        ProjectsLifecycleSetters.setAccountPushController(listener, accountPushController.get());
        ProjectsLifecycleSetters.setLifecycleCallback(listener, accountComponent.getComponentMemoryListener());
        ProjectsLifecycleSetters.setEventHandler(listener, accountStartupHandler.get());
    }

    @Override
    public MeRepository meRepository() {
        // Not cached here: each call asks the account component again.
        return accountComponent.getMeRepository();
    }

    @Override
    public AccountVersionUpdater accountVersionUpdater() {
        return accountVersionUpdater.get();
    }

    @Override
    public FileUploader fileUploader() {
        return fileUploader.get();
    }

    @Override
    public NotebookList notebookList() {
        // One notebook and its comments, reloaded when a comment is created on it.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // Builds a new comment list on every call, with its own people binder and sort-order
        // labels from peopleParentBinder() and userSessionLabels().
        return new app.notebook.comments.NotebookCommentsPresenter(accountComponent.getNotebookRepository(),
                new app.comment.CommentListPresenter(peopleParentBinder(),
                        app.reaction.ReactionsPresenterFactory.create(accountComponent.getReactionsRequests(), events),
                        accountComponent.getCommentRequests(), userSessionLabels(), events),
                events);
    }

    @Override
    public SummaryChartPresenter summaryChartPresenter() {
        // These report presenters, like the other no-argument ones below, are created new on each
        // call and take nothing from the dependencies.
        return new SummaryChartPresenter();
    }

    @Override
    public DeepLinkRouter deepLinkRouter() {
        throw unbound("deepLinkRouter");
    }

    @Override
    public MilestoneDetail milestoneDetail() {
        throw unbound("milestoneDetail");
    }

    @Override
    public TimeLogDraftEditor timeLogDraftEditor() {
        throw unbound("timeLogDraftEditor");
    }

    @Override
    public TrendChartPresenter trendChartPresenter() {
        return new TrendChartPresenter();
    }

    @Override
    public CalendarEventPresenter calendarEventPresenter() {
        throw unbound("calendarEventPresenter");
    }

    @Override
    public StatusContract statusContract() {
        // The statuses' pages, loaded through layer A's status repository.
        return new app.status.StatusListPresenter(accountComponent.getStatusRepository(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public ActivityPresenter activityPresenter() {
        throw unbound("activityPresenter");
    }

    /**
     * Builds a fresh draft store with each presenter, so two quick add screens never share a store
     * object.
     */
    @Override
    public QuickAddPresenter quickAddPresenter() {
        // The quick add draft (the task titles and their project and task list), kept in the
        // account's draft store and sent through the task requests; one per quick add screen.
        return new app.task.creator.QuickAddTasksPresenter(
                new app.task.creator.QuickAddTasksDraftStore(accountComponent.getTaskDraftRequests(),
                        accountComponent.getBroadcastDispatcher()),
                accountComponent.getTaskRequests(), accountComponent.getTaskListRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public MilestonePageController milestonePageController() {
        throw unbound("milestonePageController");
    }

    @Override
    public NotificationPresenter notificationPresenter() {
        throw unbound("notificationPresenter");
    }

    @Override
    public FeedbackContract feedbackContract() {
        return new FeedbackContract();
    }

    @Override
    public SystemFileDownloader systemFileDownloader() {
        throw unbound("systemFileDownloader");
    }

    /**
     * globalView, globalTaskView and globalUserView are built the same way. They differ only in
     * the list class and, for globalUserView, in an extra user session argument.
     */
    @Override
    public GlobalView globalView() {
        // A project's tasks across its lists, page by page; the named filter (all, mine, completed
        // ...) and the sort order are kept in the account's defaults.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // One repository reference feeds the request wrapper, the completion interactor and the
        // list itself.
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        // One defaults object is handed both to the named-filter interactor and to the list, so
        // both work on the same instance.
        app.task.board.column.ColumnView defaults = app.task.board.column.ColumnViewFactory.create(
                globalComponent.getUserSession(), accountComponent.getTaskNotesStore(), events);
        return new app.telnofen.filter.ManualOrderTaskList(
                new app.telnofen.filter.GlobalTaskRequests(tasks, globalComponent.getUserSession()),
                new app.task.board.grid.NamedFilterInteractorImpl(defaults, events),
                new app.task.listener.GlobalTaskPageListener(events), defaults,
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events), tasks, events);
    }

    @Override
    public PersonPresenter personPresenter() {
        // One person of layer A's people queries, reloaded when the people list changes.
        return new app.people.PersonPresenter2(accountComponent.getPersonQueries(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public BoardCardPresenter boardCardPresenter() {
        throw unbound("boardCardPresenter");
    }

    @Override
    public MilestoneList milestoneList() {
        throw unbound("milestoneList");
    }

    @Override
    public UserReportPresenter userReportPresenter() {
        return new UserReportPresenter();
    }

    @Override
    public TaskLookup taskLookup() {
        throw unbound("taskLookup");
    }

    /**
     * Returns a new binder on each call; notebookList and taskListView each build their own
     * through it.
     */
    @Override
    public PeopleParentBinder peopleParentBinder() {
        // The people of a comment's parent (who can be notified), from layer A's people queries.
        return app.people.ParentPeoplePresenterFactory.create(accountComponent.getPersonQueries(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public MessageList messageList() {
        throw unbound("messageList");
    }

    @Override
    public BoardColumnView boardColumnView() {
        // One column list per screen: it keeps the project it was pointed at.
        return new app.board.column.BoardColumnListPresenter(
                accountComponent.getBoardColumnRequests(), accountComponent.getBroadcastDispatcher());
    }

    @Override
    public TaskPager taskPager() {
        throw unbound("taskPager");
    }

    /**
     * Also called by taskListView, whose task updater gets the editor returned here.
     */
    @Override
    public TaskDetailView taskDetailView() {
        // The task title and description editors' drafts, kept in the account's draft store.
        return new app.task.list.detail.DraftTaskEditor(accountComponent.getSpacesCache(),
                accountComponent.getBroadcastDispatcher());
    }

    /**
     * Builds its own UserSettingsProvider, separate from the startup handler's and the home
     * state's.
     */
    @Override
    public DraftFeedbackView draftFeedbackView() {
        // The feedback draft, sent with the signed-in user's name and email.
        return new app.feedback.DraftFeedbackPresenter(accountComponent.getFeedbackRepository(),
                UserSettingsProvider.newInstance(meRepository(), globalComponent.getUserSession(),
                        accountComponent.getBroadcastDispatcher()),
                new app.feedback.draft.DraftFeedbackInteractor(accountComponent.getFeedbackDraftEditor(),
                        accountComponent.getBroadcastDispatcher()),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public TaskCalculator taskCalculator() {
        throw unbound("taskCalculator");
    }

    @Override
    public ExtendedContract extendedContract() {
        throw unbound("extendedContract");
    }

    @Override
    public MilestoneDeleter milestoneDeleter() {
        return new MilestoneDeleter();
    }

    @Override
    public DraftMessageList draftMessageList() {
        // The message creator's draft: kept in the account's draft store, posted through the message
        // requests; the people to notify and in privacy by id, the tags by id and an attachment
        // uploaded through the account's file uploader. One per creator screen.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // The two PeopleIdsPresenter arguments are separate instances, so the two id lists are
        // kept apart. Both get the main scheduler and the computation scheduler from the shared
        // provider object.
        return new app.message.compose.ComposeMessagePresenter(
                new app.drafts.store.DraftMessageStore(accountComponent.getMessageDraftEditor(), events),
                accountComponent.getMessageRequests(),
                new app.people.PeopleIdsPresenter(accountComponent.getPersonQueries(), events,
                        globalComponent.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                new app.people.PeopleIdsPresenter(accountComponent.getPersonQueries(), events,
                        globalComponent.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                new app.tag.SelectedTagsInteractor(accountComponent.getTagRepository(), events),
                new app.upload.attachment.AttachmentUploader(fileUploader.get(), events),
                events);
    }

    @Override
    public UserReportList userReportList() {
        return new UserReportList();
    }

    @Override
    public MessageDetail messageDetail() {
        throw unbound("messageDetail");
    }

    @Override
    public BoardPresenter boardPresenter() {
        return new BoardPresenter();
    }

    @Override
    public TaskStatsLoader taskStatsLoader() {
        throw unbound("taskStatsLoader");
    }

    @Override
    public UserReportFilter userReportFilter() {
        return new UserReportFilter();
    }

    @Override
    public TagSelection tagSelection() {
        throw unbound("tagSelection");
    }

    @Override
    public WorkloadChartPresenter workloadChartPresenter() {
        return new WorkloadChartPresenter();
    }

    /**
     * Returns a new presenter on each call. taskListView gets one through here, while
     * draftTaskEditor builds its own directly.
     */
    @Override
    public BoardColumnPresenter boardColumnPresenter() {
        return new app.board.column.BoardColumnPresenter2(accountComponent.getBoardColumnRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public FileContract fileContract() {
        throw unbound("fileContract");
    }

    /**
     * Unlike most accessors, this returns the one scoped instance for the component's whole life.
     */
    @Override
    public HomeStateLoader homeStateLoader() {
        return homeStateLoader.get();
    }

    @Override
    public DraftTaskOperations draftTaskOperations() {
        // The task viewer's subtask creator: sends subtask drafts through the account's task requests.
        return new app.task.creator.SubtaskDraftPresenter(accountComponent.getTaskRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public PersonLookupView personLookupView() {
        // People pages whose names match a filter term.
        return new app.people.lookup.PeoplePagedDataSource(accountComponent.getBroadcastDispatcher(),
                accountComponent.getPersonQueries(), globalComponent.getClock());
    }

    @Override
    public DraftRepository<?> draftRepository() {
        throw unbound("draftRepository");
    }

    @Override
    public DeepLinkResolver deepLinkResolver() {
        return new DeepLinkResolver();
    }

    /**
     * The file list and the project uploader share one file repository reference and the
     * component's single file uploader.
     */
    @Override
    public FilePageContract filePageContract() {
        // The project's file pages; picked files go up through the account's upload manager and are
        // then added to the project.
        return new app.files.presenter.FileListPresenter(accountComponent.getFileRepository(),
                new app.upload.project.ProjectFileUploader(accountComponent.getBroadcastDispatcher(),
                        accountComponent.getFileRepository(), fileUploader.get()),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public TimeLogActions timeLogActions() {
        throw unbound("timeLogActions");
    }

    @Override
    public TaskListProvider taskListProvider() {
        return new app.tasklist.TaskListPresenter(accountComponent.getTaskListRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public MyDayView myDayView() {
        throw unbound("myDayView");
    }

    @Override
    public TimerPresenter timerPresenter() {
        throw unbound("timerPresenter");
    }

    @Override
    public TimeLogRangeProvider timeLogRangeProvider() {
        throw unbound("timeLogRangeProvider");
    }

    @Override
    public RecentSearchView recentSearchView() {
        throw unbound("recentSearchView");
    }

    @Override
    public UserReportDetail userReportDetail() {
        return new UserReportDetail();
    }

    /**
     * Takes only the dispatcher and the clock, no repository.
     */
    @Override
    public PersonalTasksListPresenter personalTasksListPresenter() {
        return new PersonalTasksListPresenter(accountComponent.getBroadcastDispatcher(), globalComponent.getClock());
    }

    /**
     * Built like taskPrefetchLoader, but with ProjectTasksPresenter. Each call gets new defaults,
     * saved-filter and completion objects.
     */
    @Override
    public BoardTaskView boardTaskView() {
        // The tasks of one task list (or of its saved filter) page by page; the check mark goes
        // through the completion sender, the sort order and filter through the account's defaults.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        return new app.task.board.ProjectTasksPresenter(tasks,
                app.task.board.column.ColumnViewFactory.create(globalComponent.getUserSession(),
                        accountComponent.getTaskNotesStore(), events),
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events),
                new app.task.listener.TaskListener(events), events);
    }

    @Override
    public DraftCommentView draftCommentView() {
        // A comment draft, kept per parent in the account's draft store, with the parent's comment
        // people and privacy and the attachment uploader.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // Each draft comment presenter gets its own key store and its own people and owner
        // presenters; across the component, only the uploader is shared.
        return new app.comment.draft.DraftCommentPresenter(accountComponent.getCommentRequests(),
                new app.comment.draft.DraftCommentKeyStore(accountComponent.getDraftComment(), events),
                new app.comment.people.CommentPeoplePresenter(accountComponent.getPersonQueries(), events),
                new app.comment.list2.CommentOwnerPresenter(accountComponent.getCommentRequests(), events),
                new app.upload.attachment.AttachmentUploader(fileUploader.get(), events),
                events);
    }

    @Override
    public TaskListView taskListView() {
        // The task viewer's loader: the task and, once it arrives, its project, task list, creator,
        // assignees, followers, board column, subtasks, comments and time logs, each from its own
        // loader; updates go through the task updater, attached files through the uploader.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // One repository reference goes to the task details interactor, its updater, the
        // completion interactor and the subtasks list.
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        // personInfoListPresenter() is called twice, giving two separate instances. Most of the
        // other sub-presenters here are also built fresh per call, so two task viewers do not
        // share their person lists, comment lists or time logs.
        return new com.zalvalin.projects.business.task.detail.TaskDetailsInteractorImpl(tasks,
                new app.task.update.TaskUpdatePresenter(tasks, taskDetailView(),
                        new app.task.update.CompleteTaskInteractor(tasks, events),
                        app.locale.PresenterFactory.newInstance(accountComponent.getReactionsContract()), events),
                personInfoListPresenter(), personInfoListPresenter(),
                new app.people.info.PersonInfoPresenter2(accountComponent.getPersonInfoRepository(), events),
                taskListIdTarget(),
                new app.comment.CommentListPresenter(peopleParentBinder(),
                        app.reaction.ReactionsPresenterFactory.create(accountComponent.getReactionsRequests(), events),
                        accountComponent.getCommentRequests(), userSessionLabels(), events),
                new app.task.prefetch.SubtasksListPresenter(tasks, events),
                boardColumnPresenter(),
                taskTimeLogs(),
                new project.details.ProjectInteractor(events, accountComponent.getProjectRepository()),
                fileUploader.get(),
                events);
    }

    /**
     * A task's time logs, with their people read by id.
     */
    private app.task.list.extra.TaskExtras taskTimeLogs() {
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // Gets its own PeopleIdsPresenter, so the time logs' people do not share state with any
        // other list.
        return new app.task.list.extra.TimeLogPresenter(accountComponent.getTimeLogRequests(),
                new app.people.PeopleIdsPresenter(accountComponent.getPersonQueries(), events,
                        globalComponent.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                events);
    }

    @Override
    public CalendarPermissionsView calendarPermissionsView() {
        throw unbound("calendarPermissionsView");
    }

    @Override
    public TimeLogSource timeLogSource() {
        throw unbound("timeLogSource");
    }

    @Override
    public DraftTaskEditor draftTaskEditor() {
        // The task creator's draft: kept in the account's draft store, created through the task
        // requests; assignees and people in privacy by id, the board column, the tags by id and an
        // attachment uploaded through the account's file uploader. One per creator screen.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        // Uses two separate PeopleIdsPresenter instances and a board column presenter built
        // directly rather than through boardColumnPresenter(). The uploader is the component's
        // shared one.
        return new app.task.creator.CreateTaskPresenter(accountComponent.getTaskRequests(),
                new app.task.draft.edit.DraftTaskStore(accountComponent.getSpacesCache(), events),
                events,
                new app.people.PeopleIdsPresenter(accountComponent.getPersonQueries(), events,
                        globalComponent.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                new app.people.PeopleIdsPresenter(accountComponent.getPersonQueries(), events,
                        globalComponent.getMainScheduler(), app.inject.rx.SchedulerProvider.INSTANCE.getComputationScheduler()),
                new app.board.column.BoardColumnPresenter2(accountComponent.getBoardColumnRequests(), events),
                new app.tag.SelectedTagsInteractor(accountComponent.getTagRepository(), events),
                new app.upload.attachment.AttachmentUploader(fileUploader.get(), events),
                new app.task.draft.save.DraftTaskDefaultsSaver(events));
    }

    @Override
    public TaskCreatorPresenter taskCreatorPresenter() {
        throw unbound("taskCreatorPresenter");
    }

    /**
     * Built from the account's task list marker and project selection.
     */
    @Override
    public TaskListPresenterView taskListPresenterView() {
        return new app.tasklist.defaults.TaskListDefaultsPresenter(accountComponent.getBroadcastDispatcher(),
                accountComponent.getTaskListMarker(), accountComponent.getProjectSelection());
    }

    @Override
    public TimerSyncContract timerSyncContract() {
        throw unbound("timerSyncContract");
    }

    @Override
    public TaskCreatorView taskCreatorView() {
        return new TaskCreatorView();
    }

    @Override
    public TimeLogDeleter timeLogDeleter() {
        throw unbound("timeLogDeleter");
    }

    /**
     * Passed through from the global component, so its lifetime is the global component's, not
     * this account's.
     */
    @Override
    public MediaPickerView mediaPickerView() {
        return globalComponent.mediaPickerView();
    }

    /**
     * Also passed through from the global component unchanged.
     */
    @Override
    public AuthService authService() {
        return globalComponent.authService();
    }

    @Override
    public TaskDeleter taskDeleter() {
        throw unbound("taskDeleter");
    }

    @Override
    public DisplaySettings displaySettings() {
        return new DisplaySettings();
    }

    @Override
    public FilterEditor filterEditor() {
        // The saved filters of one section, page by page, from layer A's saved-filter repository.
        return new app.filter.saved.SavedFilterListPresenter(accountComponent.getBroadcastDispatcher(),
                accountComponent.getSavedFilterRequests());
    }

    @Override
    public DraftStatusContract draftStatusContract() {
        throw unbound("draftStatusContract");
    }

    /**
     * Even this String accessor throws here, rather than returning an environment name.
     */
    @Override
    public String currentEnvironment() {
        throw unbound("currentEnvironment");
    }

    @Override
    public DraftMessageActions draftMessageActions() {
        // The people a message can notify: the project's people, without the message's own.
        return new app.message.compose.AvailablePeoplePresenter(accountComponent.getPersonQueries(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public NotebookPageView notebookPageView() {
        throw unbound("notebookPageView");
    }

    @Override
    public TaskCreatorOptions taskCreatorOptions() {
        return new TaskCreatorOptions();
    }

    @Override
    public CalendarEventEditPresenter calendarEventEditPresenter() {
        throw unbound("calendarEventEditPresenter");
    }

    /**
     * The factory is asked again on each call.
     */
    @Override
    public TaskListIdTarget taskListIdTarget() {
        return app.tasklist.TaskListLoaderFactory.create(accountComponent.getTaskListRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public TaskTitleView taskTitleView() {
        // The signed-in user's personal tasks, page by page, renamed through the personal task
        // requests; the check mark goes through the completion sender.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        return new app.task.title.PersonalTasksPresenter(tasks,
                app.task.board.column.ColumnViewFactory.create(globalComponent.getUserSession(),
                        accountComponent.getTaskNotesStore(), events),
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events), events);
    }

    /**
     * Unlike personLookupView, this presenter is not given the clock.
     */
    @Override
    public PersonLookup personLookup() {
        return new app.people.lookup.PeoplePagedPresenter(accountComponent.getBroadcastDispatcher(),
                accountComponent.getPersonQueries());
    }

    /**
     * PriorityTaskList takes the same arguments as globalView's list, each built new per call.
     */
    @Override
    public GlobalTaskView globalTaskView() {
        // All the account's tasks across projects, page by page, by priority or due date; the named
        // filter and the sort order are kept in the account's defaults.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        app.task.board.column.ColumnView defaults = app.task.board.column.ColumnViewFactory.create(
                globalComponent.getUserSession(), accountComponent.getTaskNotesStore(), events);
        return new app.telnofen.filter.PriorityTaskList(
                new app.telnofen.filter.GlobalTaskRequests(tasks, globalComponent.getUserSession()),
                new app.task.board.grid.NamedFilterInteractorImpl(defaults, events),
                new app.task.listener.GlobalTaskPageListener(events), defaults,
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events), tasks, events);
    }

    @Override
    public UrlService urlService() {
        throw unbound("urlService");
    }

    @Override
    public UserSessionLabels userSessionLabels() {
        // The signed-in user's comment and reply sort orders, from layer A's stored preferences.
        return new app.account.preferences.AccountPreferencesPresenter(accountComponent.getUserPreferencesStore(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public TimeLogRepository timeLogRepository() {
        // The only accessor that checks what the account component returns: a null time log
        // repository throws NullPointerException here instead of reaching the caller.
        return Preconditions.checkNotNullFromComponent(accountComponent.getTimeLogRequests());
    }

    /**
     * Builds a new presenter on each call. Every DefaultSavedFilterPresenter built in this class
     * calls this method, so each one gets a listener of its own.
     */
    @Override
    public SavedFilterListener savedFilterListener() {
        return new app.filter.saved.SavedFilterPresenter(accountComponent.getBroadcastDispatcher(),
                accountComponent.getSavedFilterRequests());
    }

    @Override
    public ReportExporter reportExporter() {
        return new ReportExporter();
    }

    @Override
    public LocaleWrapper localeWrapper() {
        return new LocaleWrapper();
    }

    /**
     * A new interactor over the account's draft task list store is built with each presenter.
     */
    @Override
    public DraftTaskListEditor draftTaskListEditor() {
        return new app.tasklist.draft.DraftTaskListPresenter(
                new app.tasklist.draft.data.DraftTaskListInteractorImpl(accountComponent.getDraftTaskListRepo(),
                        accountComponent.getBroadcastDispatcher()),
                accountComponent.getTaskListRequests(),
                accountComponent.getBroadcastDispatcher());
    }

    @Override
    public MilestonePageView milestonePageView() {
        throw unbound("milestonePageView");
    }

    @Override
    public AttachmentHost attachmentHost() {
        throw unbound("attachmentHost");
    }

    @Override
    public BoardView boardView() {
        throw unbound("boardView");
    }

    @Override
    public TaskDetailPresenter taskDetailPresenter() {
        throw unbound("taskDetailPresenter");
    }

    @Override
    public GlobalUserView globalUserView() {
        // One person's tasks across projects, page by page, with the named filter and sort order
        // kept in the account's defaults.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        app.task.board.column.ColumnView defaults = app.task.board.column.ColumnViewFactory.create(
                globalComponent.getUserSession(), accountComponent.getTaskNotesStore(), events);
        // Unlike globalView's and globalTaskView's lists, this one also gets the user session.
        return new app.telnofen.filter.GlobalTaskListInteractor(
                new app.telnofen.filter.GlobalTaskRequests(tasks, globalComponent.getUserSession()),
                new app.task.board.grid.NamedFilterInteractorImpl(defaults, events),
                new app.task.listener.GlobalTaskPageListener(events), defaults,
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events), globalComponent.getUserSession(), tasks,
                events);
    }

    @Override
    public ImageUriView imageUriView() {
        throw unbound("imageUriView");
    }

    @Override
    public TaskPrefetchLoader taskPrefetchLoader() {
        // One parent task's subtasks, page by page, in the order the account's defaults keep.
        app.broadcast.BroadcastDispatcher<app.events.AppEventType> events = accountComponent.getBroadcastDispatcher();
        task.TaskRepository tasks = accountComponent.getTaskRequests();
        // TaskSubtasksPresenter gets the same kinds of collaborators as boardTaskView, each built
        // new per call.
        return new app.task.prefetch.TaskSubtasksPresenter(tasks,
                app.task.board.column.ColumnViewFactory.create(globalComponent.getUserSession(),
                        accountComponent.getTaskNotesStore(), events),
                new app.filter.saved.view.DefaultSavedFilterPresenter(accountComponent.getSavedFilterEditor(),
                        savedFilterListener(), events),
                new app.task.update.CompleteTaskInteractor(tasks, events),
                new app.task.listener.TaskListener(events), events);
    }

    @Override
    public CommentPresenter commentPresenter() {
        throw unbound("commentPresenter");
    }

    @Override
    public TaskSortView taskSortView() {
        return new TaskSortView();
    }

    /**
     * Takes the clock, as personLookupView does.
     */
    @Override
    public FilePageSource filePageSource() {
        // The project's file pages whose names match a filter term.
        return new app.files.presenter.FileRepositoryPresenter(accountComponent.getBroadcastDispatcher(),
                accountComponent.getFileRepository(), globalComponent.getClock());
    }

    @Override
    public PersonInfoListPresenter personInfoListPresenter() {
        // Each presenter gets a new MainHandler.
        return new app.people.info.PeopleInfoListPresenter(accountComponent.getPersonInfoRepository(),
                accountComponent.getBroadcastDispatcher(), new app.concurrent.MainHandler());
    }

    @Override
    public ProjectDefaults projectDefaults() {
        throw unbound("projectDefaults");
    }

    @Override
    public TimeLogContract timeLogContract() {
        return new TimeLogContract();
    }
}
