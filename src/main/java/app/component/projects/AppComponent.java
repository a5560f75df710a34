/*
 * Declares the accessor methods through which app code obtains presenters, views, repositories and
 * helpers for boards, tasks, milestones, time logs, reports, messages and other features, plus a
 * String from currentEnvironment. The interface constant holder points at the one
 * AppComponentHolder, a ResettableComponent that keeps the current implementation. Resetting
 * through that holder first runs the inherited ResettableComponent reset and then resets
 * ProcessComponent's holder. Because ProcessComponent extends this interface, one call resets both
 * holders.
 */
package app.component.projects;

import app.suite.common.locale.context.LocaleWrapper;
import app.activities.ActivityPresenter;
import app.accounts.sync.AuthService;
import app.lifecycle.ResettableComponent;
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
 * Apart from the holder constant and its nested class, every member is a no-argument accessor.
 * Adding one here also adds it to ProcessComponent, which extends this interface, so any
 * implementation of either must supply it.
 */
public interface AppComponent {

    // Holder class to allow global access to component
    AppComponentHolder holder = AppComponentHolder.INSTANCE;

    /**
     * No accessor takes arguments, so an implementation has to build each returned object from
     * what it already holds; the order in which the accessors are declared has no effect.
     */
    NotebookList notebookList();

    SummaryChartPresenter summaryChartPresenter();

    DeepLinkRouter deepLinkRouter();

    MilestoneDetail milestoneDetail();

    TimeLogDraftEditor timeLogDraftEditor();

    TrendChartPresenter trendChartPresenter();

    /**
     * CalendarEventPresenter is imported from app.calendar.event.edit, while
     * CalendarEventEditPresenter further down comes from calendar.event.edit, a package without
     * the app prefix; keep the two imports apart when editing.
     */
    CalendarEventPresenter calendarEventPresenter();

    StatusContract statusContract();

    ActivityPresenter activityPresenter();

    QuickAddPresenter quickAddPresenter();

    MilestonePageController milestonePageController();

    NotificationPresenter notificationPresenter();

    FeedbackContract feedbackContract();

    SystemFileDownloader systemFileDownloader();

    GlobalView globalView();

    PersonPresenter personPresenter();

    BoardCardPresenter boardCardPresenter();

    MilestoneList milestoneList();

    UserReportPresenter userReportPresenter();

    TaskLookup taskLookup();

    PeopleParentBinder peopleParentBinder();

    MessageList messageList();

    BoardColumnView boardColumnView();

    TaskPager taskPager();

    TaskDetailView taskDetailView();

    DraftFeedbackView draftFeedbackView();

    TaskCalculator taskCalculator();

    ExtendedContract extendedContract();

    MilestoneDeleter milestoneDeleter();

    DraftMessageList draftMessageList();

    UserReportList userReportList();

    MessageDetail messageDetail();

    BoardPresenter boardPresenter();

    TaskStatsLoader taskStatsLoader();

    UserReportFilter userReportFilter();

    TagSelection tagSelection();

    WorkloadChartPresenter workloadChartPresenter();

    BoardColumnPresenter boardColumnPresenter();

    FileContract fileContract();

    HomeStateLoader homeStateLoader();

    DraftTaskOperations draftTaskOperations();

    PersonLookupView personLookupView();

    /**
     * The wildcard lets this one accessor return a repository of any draft type. Callers can read
     * its values only as Object, and cannot pass non-null arguments where the type parameter is
     * expected without a cast.
     */
    DraftRepository<?> draftRepository();

    DeepLinkResolver deepLinkResolver();

    FilePageContract filePageContract();

    TimeLogActions timeLogActions();

    TaskListProvider taskListProvider();

    MyDayView myDayView();

    TimerPresenter timerPresenter();

    TimeLogRangeProvider timeLogRangeProvider();

    RecentSearchView recentSearchView();

    UserReportDetail userReportDetail();

    PersonalTasksListPresenter personalTasksListPresenter();

    BoardTaskView boardTaskView();

    DraftCommentView draftCommentView();

    TaskListView taskListView();

    CalendarPermissionsView calendarPermissionsView();

    TimeLogSource timeLogSource();

    DraftTaskEditor draftTaskEditor();

    TaskCreatorPresenter taskCreatorPresenter();

    TaskListPresenterView taskListPresenterView();

    TimerSyncContract timerSyncContract();

    TaskCreatorView taskCreatorView();

    TimeLogDeleter timeLogDeleter();

    /**
     * ProjectsDependencies declares a mediaPickerView accessor with this same return type.
     */
    MediaPickerView mediaPickerView();

    /**
     * ProjectsDependencies declares authService with the same name and return type. That interface
     * is the second argument to ProcessComponentFactory.create.
     */
    AuthService authService();

    TaskDeleter taskDeleter();

    DisplaySettings displaySettings();

    FilterEditor filterEditor();

    DraftStatusContract draftStatusContract();

    /**
     * This is the only accessor whose return type is String rather than a feature type.
     */
    String currentEnvironment();

    DraftMessageActions draftMessageActions();

    NotebookPageView notebookPageView();

    TaskCreatorOptions taskCreatorOptions();

    CalendarEventEditPresenter calendarEventEditPresenter();

    TaskListIdTarget taskListIdTarget();

    TaskTitleView taskTitleView();

    PersonLookup personLookup();

    GlobalTaskView globalTaskView();

    UrlService urlService();

    UserSessionLabels userSessionLabels();

    TimeLogRepository timeLogRepository();

    SavedFilterListener savedFilterListener();

    ReportExporter reportExporter();

    LocaleWrapper localeWrapper();

    DraftTaskListEditor draftTaskListEditor();

    MilestonePageView milestonePageView();

    AttachmentHost attachmentHost();

    BoardView boardView();

    TaskDetailPresenter taskDetailPresenter();

    GlobalUserView globalUserView();

    ImageUriView imageUriView();

    TaskPrefetchLoader taskPrefetchLoader();

    CommentPresenter commentPresenter();

    TaskSortView taskSortView();

    FilePageSource filePageSource();

    PersonInfoListPresenter personInfoListPresenter();

    ProjectDefaults projectDefaults();

    TimeLogContract timeLogContract();

    /**
     * Final, with a private constructor, so INSTANCE is the only holder. It is reached through the
     * holder constant above.
     */
    final class AppComponentHolder extends ResettableComponent<AppComponent> {
        /**
         * Created once, during class initialization, the first time the holder constant or this
         * field is read.
         */
        static final AppComponentHolder INSTANCE = new AppComponentHolder();

        private AppComponentHolder() {}

        /**
         * The reset goes only one way. ProcessComponentHolder does not override resetComponent, so
         * resetting holder2 directly leaves this holder as it was.
         */
        @Override
        public void resetComponent() {
            // Runs ResettableComponent's own reset for this holder before the process holder is
            // reset. If this call throws, the process holder is not reset.
            super.resetComponent();

            // Resetting the app component also resets the process component
            ProcessComponent.holder2.resetComponent();
        }
    }
}
