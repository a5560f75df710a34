package com.zalvalin.projects.core.injection;

import app.comment.draft.DraftCommentView;
import app.comments.presenter.AttachmentHost;
import app.message.list.MessageList;
import app.milestone.detail.MilestoneDetail;
import app.ui.html.HtmlAdapter;
import com.zalvalin.domain.interactor.tasks.personal.create.CreatePersonalTaskInteractor;
import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor;
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;
import com.zalvalin.projects.core.status.compare.StatusItem;
import android.content.Context;

import com.zalvalin.projects.core.analytics.lists.items.ListItem;
import com.zalvalin.projects.core.calendar.events.data.CalendarEvent;
import com.zalvalin.projects.core.calendar.events.di.CalendarEventInjector;
import com.zalvalin.projects.core.calendar.events.di.CalendarEventModule;
import com.zalvalin.projects.core.comments.list.di.CommentsInjector;
import com.zalvalin.projects.core.comments.list.di.CommentsModule;
import com.zalvalin.projects.core.draft.di.DraftTaskInjector;
import com.zalvalin.projects.core.draft.di.DraftTaskModule;
import com.zalvalin.projects.core.file.details.data.FileStore;
import com.zalvalin.projects.core.file.details.di.FileDetailsInjector;
import com.zalvalin.projects.core.file.details.di.FileDetailsModule;
import com.zalvalin.projects.core.application.lifecycle.ShortcutComponentDelegate;
import com.zalvalin.projects.core.messages.details.data.MessageRepository;
import com.zalvalin.projects.core.messages.details.di.MessageDetailsInjector;
import com.zalvalin.projects.core.messages.details.di.MessageDetailsModule;
import com.zalvalin.projects.core.milestones.details.data.Milestone;
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsInjector;
import com.zalvalin.projects.core.milestones.details.di.MilestoneDetailsModule;
import com.zalvalin.projects.core.accounts.drawer.NavigationDrawerView;
import com.zalvalin.projects.core.notebooks.details.di.NotebookDetailsInjector;
import com.zalvalin.projects.core.notebook.details.NotebookDetailsModule;
import com.zalvalin.projects.core.notebooks.list.di.NotebookListInjector;
import com.zalvalin.projects.core.notebooks.list.di.NotebookListModule;
import com.zalvalin.projects.core.people.details.data.PersonRepository;
import com.zalvalin.projects.core.person.details.di.PersonDetailsInjector;
import com.zalvalin.projects.core.people.details.di.PersonDetailsModule;
import com.zalvalin.projects.core.status.list.di.StatusListInjector;
import com.zalvalin.projects.core.status.list.di.StatusListModule;
import com.zalvalin.projects.core.telnofen.factory.AllTasksInjector;
import com.zalvalin.projects.core.tasks.all.di.AllTasksModule;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorInjector;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorModule;
import com.zalvalin.projects.core.tasks.details.view.di.TaskCommentsInjector;
import com.zalvalin.projects.core.tasks.details.view.di.TaskCommentsModule;
import com.zalvalin.projects.core.taskdetails.di.TaskDetailsFragmentInjector;
import com.zalvalin.projects.core.taskdetails.di.TaskViewerModule;
import com.zalvalin.projects.core.tasks.personal.data.PersonalTask;
import com.zalvalin.projects.core.tasks.personal.di.PersonalTaskListInjector;
import com.zalvalin.projects.core.tasks.personal.di.PersonalTaskListModule;
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksInjector;
import com.zalvalin.projects.core.tasks.single.di.SingleUserTasksModule;
import com.zalvalin.projects.core.time.log.di.TimeLogInjector;
import com.zalvalin.projects.core.time.log.di.TimeLogModule;

import shared.platform.data.store.observable.ObservableStore;
import app.lifecycle.ResettableComponent;
import shared.platform.host.api.crash.reporting.CrashReporter;
import shared.platform.host.api.data.cache.CacheStore;
import shared.platform.host.api.data.cache.SessionStore;
import shared.platform.host.api.data.files.upload.UploadQueue;
import shared.platform.host.api.data.locale.LocaleProvider;
import shared.platform.host.api.data.network.client.ApiClient;
import shared.platform.host.api.data.network.client.DownloadClient;
import shared.platform.host.api.data.network.client.NetworkClient;
import app.draft2.AppDependencies;
import shared.platform.host.api.navigation.routes.Navigator;
import com.zalvalin.projects.core.download.PermissionStore;
import shared.platform.host.api.resources.ResourceProvider;
import shared.platform.host.api.resources.icons.NotificationIcons;
import shared.platform.host.api.time.clock.Clock;

/**
 * Component giving access to the dependencies of the core module layer.
 */
public interface CoreComponent2 extends FragmentInjector {
  /**
   * Static holder for the component.
   */
  CoreHolder ComponentLocator = CoreHolder.INSTANCE;

  /**
   * Each create...Injector method builds an injector from the module passed in. The getters expose
   * this layer's dependencies to callers outside it.
   */
  AllTasksInjector createAllTasksInjector(AllTasksModule module);

  /**
   * Fills the members of an existing delegate instead of returning a new object.
   * injectNavigationDrawer does the same for a view.
   */
  void injectMainActivity(ShortcutComponentDelegate instance);

  /**
   * The account-scoped objects that the feature modules keep one of per component
   * (LazyArgumentSingletons keyed by this component).
   */
  HtmlAdapter<RichText> markdownRenderer();

  HtmlAdapter<RichText> messageBodyMarkdownRenderer();

  HtmlAdapter<RichText> messageReplyMarkdownRenderer();

  HtmlAdapter<StatusItem> getEventBus();

  HtmlAdapter<DescriptionDetail> getContactsSource();

  MessageList messageInteractor();

  DraftCommentView createCommentInteractor();

  CreatePersonalTaskInteractor createPersonalTaskInteractor();

  AllProjectTasksInteractor allProjectTasksInteractor();

  AttachmentHost fileDetailsInteractor();

  MilestoneDetail getStatusProvider();

  MilestoneProcessorDelegate getPreferences();

  ShortcutComponent getShortcutComponent();

  ObservableStore<PersonalTask> getPersonalTaskStore();

  TaskDetailsFragmentInjector createTaskDetailsInjector(TaskViewerModule module);

  /**
   * The recent, starred, search and pinned item stores all have the type
   * ObservableStore<ListItem>. Only the getter name tells them apart, so callers must choose the
   * getter for the list they mean.
   */
  ObservableStore<ListItem> getRecentItemStore();

  ObservableStore<ListItem> getStarredItemStore();

  FileStore getFileStore();

  UploadQueue getUploadQueue();

  TimeLogInjector createTimeLogInjector(TimeLogModule module);

  MilestoneDetailsInjector createMilestoneDetailsInjector(MilestoneDetailsModule module);

  MessageDetailsInjector createMessageDetailsInjector(MessageDetailsModule module);

  FileDetailsInjector createFileDetailsInjector(FileDetailsModule module);

  PersonRepository getPersonRepository();

  PersonalTaskListInjector createPersonalTaskListInjector(PersonalTaskListModule module);

  CalendarEventInjector createCalendarEventInjector(CalendarEventModule module);

  TaskCommentsInjector createTaskCommentsInjector(TaskCommentsModule module);

  SingleUserTasksInjector createSingleUserTasksInjector(SingleUserTasksModule module);

  Navigator getNavigator();

  PersonDetailsInjector createPersonDetailsInjector(PersonDetailsModule module);

  ResourceProvider getResourceProvider();

  ObservableStore<Milestone> getMilestoneStore();

  NotificationIcons getNotificationIcons();

  CrashReporter getCrashReporter();

  NetworkClient getNetworkClient();

  NotebookDetailsInjector createNotebookDetailsInjector(NotebookDetailsModule module);

  CacheStore getCacheStore();

  DownloadClient getDownloadClient();

  CommentsInjector createCommentsInjector(CommentsModule module);

  LocaleProvider getLocaleProvider();

  ObservableStore<ListItem> getSearchItemStore();

  Clock getClock();

  TaskCreatorInjector createTaskCreatorInjector(TaskCreatorModule module);

  PermissionStore getPermissionStore();

  ApiClient getApiClient();

  SessionStore getSessionStore();

  NotebookListInjector createNotebookListInjector(NotebookListModule module);

  ObservableStore<ListItem> getPinnedItemStore();

  StatusListInjector createStatusListInjector(StatusListModule module);

  ObservableStore<CalendarEvent> getCalendarEventStore();

  MessageRepository getMessageRepository();

  void injectNavigationDrawer(NavigationDrawerView view);

  DraftTaskInjector createDraftTaskInjector(DraftTaskModule module);

  /**
   * Component factory contract that creates a new instance of the component.
   */
  static void set(CoreComponent2 component) {
    ComponentLocator.set(component);
  }

  static void clear() {
    ComponentLocator.resetComponent();
  }

  static FragmentInjector getFragmentInjector() {
    return ComponentLocator.get();
  }

  interface Factory {

    /**
     * A FeatureComponent is a required argument, so the feature layer has to be built before this
     * component can be created. AppDependencies supplies the remaining upstream values.
     */
    CoreComponent2 create(Context context, FeatureComponent parentComponent, AppDependencies dependencies);
  }

  /**
   * The single shared holder, reached through ComponentLocator. Every caller reading through that
   * constant sees the same stored component.
   */
  final class CoreHolder extends ResettableComponent<CoreComponent2> {
    static final CoreHolder INSTANCE = new CoreHolder();

    /**
     * Private, so INSTANCE stays the only holder and no second one can keep a component apart from
     * ComponentLocator.
     */
    private CoreHolder() { }
  }
}
