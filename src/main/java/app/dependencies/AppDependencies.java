/*
 * Extends the account services with the app-wide ones: request and repository objects for boards,
 * calendar, comments, tasks, time logs, timers and more, along with draft editors, upload
 * callbacks and events, and search, reaction and notification objects. A second holder, holder3,
 * keeps the current AppDependencies apart from the inherited account holder. setComponent stores
 * into holder3 and clearComponent resets it.
 */
package app.dependencies;

import android.content.SharedPreferences;

import app.activity.ProductActivityRequests;
import app.board.card2.BoardCardRequests;
import app.board.column2.BoardColumnRequests;
import app.calendar2.CalendarRequests;
import app.comments.params.CommentRepository;
import app.comments.params.DraftComment2;
import app.feedback.draft2.FeedbackDraftEditor;
import app.feedback.repository.FeedbackRepository;
import app.files.FileRepository;
import app.filters.SavedFilterEditor;
import app.filters.SavedFilterRepository;
import app.lifecycle.ResettableComponent;
import app.login.flow.listener.LoginScreenCallback;
import app.login.session.store.LoginStore;
import app.messages.draft.MessageDraftEditor;
import app.messages.edit.base.MessageEditorBase;
import app.message.params.MessageRepository;
import app.milestone.draft.MilestoneDraftEditor;
import app.milestone.edit.base.MilestoneEditorBase;
import app.milestone.params.MilestoneRepository;
import app.notebook.NotebookRepository;
import app.notifications.product.ProductNotificationRepository;
import app.people2.PersonQueries;
import app.project.ProjectRepository;
import app.projects.draft.DraftProjectRepository;
import app.projects.selection.ProjectSelection;
import app.projects.timer.TimerRepository;
import app.projectupdate.ProjectUpdateRepository;
import app.projectupdate.draft.ProjectUpdateDraftEditor;
import app.projectupdate.edit.base.ProjectUpdateEditorBase;
import app.reactions.ReactionsRequests;
import app.reactions.contract.ReactionsContract;
import app.search.settings.RecentSearchSettings;
import app.search3.RecentSearchRequests;
import app.stats.GlobalUserStatsRequests;
import app.tags.params.TagRepository;
import tasklist.draft.DraftTaskListRepository;
import app.tasklist.query.TaskListRepository;
import app.timelog.draft3.TimeLogDraftEditor;
import app.timelog.edit.base.TimeLogEditorBase;
import app.timelog.query.TimeLogRepository;
import app.timer.draft3.TimerDraftEditor;
import app.timer.edit.base.TimerEditorBase;
import app.upload.callback.UploadCallback;
import app.upload.listener.UploadStateListener;
import app.upload.model.UploadState;
import app.broadcast.BroadcastDispatcher;
import clockin.ClockInRepository;
import category.CategoryRepository;
import status.DraftStatusRepository;
import status.StatusRepository;
import tasklist.marker.TaskListMarker;
import data.provider.ProviderQuery;
import task.option.TaskNoteStore;
import task.TaskRepository;
import task.draft.SpacesCache;
import task.draft.DraftQuickAddTasksRepository;
import task.option.TaskOptionsWriter;
import calendar.event.draft.DraftCalendarEventRepository;
import calendar.options.CalendarEventOptions;

import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;
import app.me.account.AccountSettings;

public interface AppDependencies extends AccountDependencies {
    /**
     * Because this field is named holder3, the inherited AccountDependencies.holder stays visible
     * here too. The two are separate holders, each with its own component.
     */
    Holder holder3 = Holder.instance;

    /**
     * Stores only into holder3. An AppDependencies is also an AccountDependencies, but this does
     * not set AccountDependencies.holder, so code that reads that holder needs its own
     * AccountDependencies.setComponent call.
     */
    static void setComponent(AppDependencies component) {
        holder3.set(component);
    }

    static void clearComponent() {
        // Acts only on holder3 through ResettableComponent's resetComponent, and nothing in this
        // method touches AccountDependencies.holder.
        holder3.resetComponent();
    }
    /**
     * Inside this interface this nested class hides the inherited AccountDependencies.Holder, so
     * the plain name Holder here means the resettable one. The private constructor leaves instance
     * as its only object.
     */
    final class Holder extends ResettableComponent<AppDependencies> {
        static final Holder instance = new Holder();

        private Holder() {}
    }
    /**
     * Board cards and board columns come from two separate request objects, each typed to its own
     * interface.
     */
    BoardCardRequests getBoardCardRequests();

    BoardColumnRequests getBoardColumnRequests();

    /**
     * Carries UploadState values. It is separate from the inherited getBroadcastDispatcher, which
     * carries AppEventType.
     */
    BroadcastDispatcher<UploadState> getUploadEvents();

    CalendarEventOptions getCalendarEventOptions();

    /**
     * The returned CalendarRequests also carries the CalendarEventTypeRepository methods, so no
     * separate getter for event types is needed here.
     */
    CalendarRequests getCalendarRequests();

    CategoryRepository getCategoryRepository();

    ClockInRepository getClockInRepository();

    CommentRepository getCommentRequests();

    ComponentMemoryListener getComponentMemoryListener();

    DraftCalendarEventRepository getDraftCalendarEventRepository();

    DraftComment2 getDraftComment();

    DraftProjectRepository getDraftProjectRequests();

    DraftStatusRepository getDraftStatusRequests();

    DraftTaskListRepository getDraftTaskListRepo();

    FeedbackDraftEditor getFeedbackDraftEditor();

    FeedbackRepository getFeedbackRepository();

    FileRepository getFileRepository();

    GlobalUserStatsRequests getGlobalUserStatsRequests();

    LoginScreenCallback getLoginCallback();

    /**
     * Message editing is split into a draft editor and a separate editor base, and the same pair
     * of getters repeats for milestones, project updates, time logs and timers.
     */
    MessageDraftEditor getMessageDraftEditor();

    MessageEditorBase getMessageEditorBase();

    MessageRepository getMessageRequests();

    MilestoneDraftEditor getMilestoneDraftEditor();

    MilestoneEditorBase getMilestoneEditorBase();

    MilestoneRepository getMilestoneRequests();

    NotebookRepository getNotebookRepository();

    ProductNotificationRepository getNotificationRepository();

    ProjectRepository getProjectRepository();

    /**
     * Written fully qualified because its type sits in app.people.cache, apart from app.people2,
     * where PersonQueries and PersonInfoRepository live.
     */
    app.people.cache.PeopleRepository getPersonRepository();

    ProjectSelection getProjectSelection();

    ProjectUpdateDraftEditor getProjectUpdateDraftEditor();

    ProjectUpdateEditorBase getProjectUpdateEditorBase();

    ProjectUpdateRepository getProjectUpdateRepository();

    ProductActivityRequests getProjectUpdateProvider();

    ProviderQuery getProviderQuery();

    /**
     * ReactionsContract and ReactionsRequests are separate objects. The requests return builders
     * for react, unreact and getReactions, while the contract combines time-zone, toggle,
     * boolean-consumer and Clearable roles.
     */
    ReactionsContract getReactionsContract();

    ReactionsRequests getReactionsRequests();

    /**
     * Recent-search data and the recent-search on/off switch come from separate objects. The
     * switch lives in RecentSearchSettings as isEnabled and setEnabled.
     */
    RecentSearchRequests getRecentSearchRequests();

    RecentSearchSettings getRecentSearchSettings();

    SavedFilterEditor getSavedFilterEditor();

    SavedFilterRepository getSavedFilterRequests();

    /**
     * Another SharedPreferences getter beside getPreferences and the inherited getUserPreferences.
     * They are separate methods, so an implementation can return different instances.
     */
    SharedPreferences getSharedPreferences();

    SpacesCache getSpacesCache();

    StatusRepository getStatusRepository();

    TagRepository getTagRepository();

    DraftQuickAddTasksRepository getTaskDraftRequests();

    TaskListMarker getTaskListMarker();

    TaskListRepository getTaskListRequests();

    TaskNoteStore getTaskNotesStore();

    TaskOptionsWriter getTaskOptionRequests();

    TaskRepository getTaskRequests();

    /**
     * People's info by id (the task viewer's assignees, followers and creator).
     */
    app.people2.PersonInfoRepository getPersonInfoRepository();

    /**
     * The signed-in user's stored preferences (the comment and reply sort orders).
     */
    app.account.preferences2.UserPreferencesStore getUserPreferencesStore();

    TimeLogDraftEditor getTimeLogDraftEditor();

    TimeLogEditorBase getTimeLogEditorBase();

    TimeLogRepository getTimeLogRequests();

    /**
     * Exposes the time-log service delegate directly, alongside the TimeLogRepository from
     * getTimeLogRequests.
     */
    com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate getTimeLogApi();

    TimerDraftEditor getTimerDraftEditor();

    TimerEditorBase getTimerEditorBase();

    TimerRepository getTimerRepository();

    /**
     * Uploads are reached through this callback, the state listener below and the UploadState
     * dispatcher from getUploadEvents, which are three separate members.
     */
    UploadCallback getUploadCallback();

    UploadStateListener getUploadStateListener();

    /**
     * A plain String, so nothing here fixes its format.
     */
    String getAppVersion();

    SharedPreferences getPreferences();

    PersonQueries getPersonQueries();

    LoginStore getLoginStore();

    /**
     * The signed-in account's settings: its permissions store. The process-wide
     * ProjectsDependencies.getSettings reads it through holder3.
     */
    AccountSettings getSettings();

    /**
     * The signed-in account's own record (ProjectsAccountRepository); the login layer's
     * ProcessComponent.meRepository reads it.
     */
    app.me.MeRepository getMeRepository();
}
