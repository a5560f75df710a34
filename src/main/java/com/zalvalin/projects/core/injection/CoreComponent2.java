/*
 * Declares the core module's dependency surface: accessors for renderers, interactors, stores and
 * network clients, create methods that turn a feature module into that feature's injector, and
 * inject methods for views and fragments. One instance is kept in the shared CoreHolder through
 * the static set, clear and getFragmentInjector methods. A component must be stored with set
 * before getFragmentInjector can return it, and clear resets the holder. Building one through
 * Factory needs a FeatureComponent, so the feature layer is created first.
 */
package com.zalvalin.projects.core.injection;

import app.comment.draft.DraftCommentView;
import app.comments.presenter.AttachmentHost;
import app.message.list.MessageList;
import app.milestone.detail.MilestoneDetail;
import app.ui.html.HtmlAdapter;
import app.task.title.draft.DraftTitleView;
import com.zalvalin.domain.interactor.tasks.project.list.AllProjectTasksInteractor;
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;
import com.zalvalin.projects.core.status.compare.StatusItem;
import android.content.Context;

import com.zalvalin.projects.core.analytics.lists.items.ListItem;
import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.core.calendar.event.detail.provider.BodyRenderer;
import com.zalvalin.projects.core.calendar.event.detail.provider.CalendarEventFragmentAttacher;
import com.zalvalin.projects.core.tasklist.info.render.TaskListInfoInjector;
import com.zalvalin.projects.core.tasklist.info.render.TaskListMarkdownRenderers;
import com.zalvalin.projects.core.compose.di.CreateMessageModule;
import com.zalvalin.projects.core.compose.di.MessageCreatorComponent;
import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate;
import com.zalvalin.projects.core.file.details.di.FileDetailsInjector;
import com.zalvalin.projects.core.file.details.di.FileDetailsModule;
import com.zalvalin.projects.core.application.lifecycle.ShortcutComponentDelegate;
import app.message.params.MessageRepository;
import com.zalvalin.projects.core.message.reply.di.MessageDetailsComponent;
import com.zalvalin.projects.core.message.reply.di.MessageReplyModule;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsInjector;
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsFactory;
import com.zalvalin.projects.core.accounts.drawer.NavigationDrawerView;
import com.zalvalin.projects.core.notebooks.details.di.NotebookDetailsInjector;
import com.zalvalin.projects.core.notebook.details.NotebookDetailsModule;
import com.zalvalin.projects.core.globalhome.factory.GlobalHomeInjector;
import com.zalvalin.projects.core.globalhome.factory.HomeModuleFactory;
import app.people.cache.PeopleRepository;
import com.zalvalin.projects.core.person.details.di.PersonDetailsInjector;
import com.zalvalin.projects.core.person.details.di.MarkdownRendererProvider;
import com.zalvalin.projects.core.status.list.di.StatusListInjector;
import com.zalvalin.projects.core.status.list.factory.StatusRenderer;
import com.zalvalin.projects.core.telnofen.factory.AllTasksInjector;
import com.zalvalin.projects.core.telnofen.factory.AllTasksPresenterFactory;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorInjector;
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorModule;
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksInjector;
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksProvider;
import com.zalvalin.projects.core.taskdetails.di.TaskDetailsFragmentInjector;
import com.zalvalin.projects.core.taskdetails.di.TaskViewerModule;
import com.zalvalin.projects.core.tasks.personal.data.PersonalTask;
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskInteractorProvider;
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskListFragmentInjector;
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksInjector;
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksPresenterFactory;
import com.zalvalin.projects.core.projecthub.di.ProjectHubComponent;
import com.zalvalin.projects.core.projecthub.di.TimerProviders;

import shared.platform.data.store.observable.ObservableStore;
import app.lifecycle.ResettableComponent;
import app.message.compose.DraftMessageList;
import app.task.creator.DraftTaskEditor;
import app.task.creator.DraftTaskOperations;
import app.task.detail.TaskListView;
import app.telnofen.filter.GlobalTaskView;
import app.telnofen.filter.GlobalUserView;
import com.zalvalin.data.api.network.adapter.BaseApiClient;
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader;
import shared.platform.host.api.data.network.client.DownloadClient;
import shared.platform.host.api.data.network.client.NetworkClient;
import app.draft2.AppDependencies;
import com.zalvalin.projects.core.download.PermissionStore;
import shared.platform.host.api.resources.icons.NotificationIcons;

/**
 * Component giving access to the dependencies of the core module layer.
 */
public interface CoreComponent2 extends FragmentInjector, injection.ActivityInjector {
  /**
   * Static holder for the component.
   */
  CoreHolder ComponentLocator = CoreHolder.INSTANCE;

  /**
   * Like every create method here, this takes the feature's module object and returns the injector
   * for that feature; callers supply the module on each use.
   */
  AllTasksInjector createAllTasksInjector(AllTasksPresenterFactory module);

  /** The account's activity feed for the Compose activity list. */
  globalactivitiesviewmodel.GlobalActivitiesViewModel globalActivitiesViewModel();

  /**
   * Fills the passed fragment's dependencies; nothing is returned.
   */
  void injectNewGlobalActivitiesFragment(com.zalvalin.projects.core.activities.global.view.NewGlobalActivitiesFragment fragment);

  /**
   * Injection for the main activity goes through its ShortcutComponentDelegate rather than the
   * activity itself.
   */
  void injectMainActivity(ShortcutComponentDelegate instance);

  /**
   * The account-scoped objects that the feature modules keep one of per component
   * (LazyArgumentSingletons keyed by this component).
   */
  HtmlAdapter<RichText> markdownRenderer();

  /**
   * Several accessors return the same HtmlAdapter<RichText> type, including getUploadQueue and
   * getSyncRepository, so the method name alone picks which renderer a caller gets.
   */
  HtmlAdapter<RichText> messageBodyMarkdownRenderer();

  HtmlAdapter<RichText> messageReplyMarkdownRenderer();

  /**
   * The task list info renderer, read as syncRepository by TaskListMarkdownRenderers.
   */
  HtmlAdapter<RichText> getSyncRepository();

  /**
   * The renderer for StatusItem content; its type differs from the RichText renderers.
   */
  HtmlAdapter<StatusItem> getEventBus();

  /**
   * Renders DescriptionDetail sections for the calendar event detail screen.
   */
  HtmlAdapter<DescriptionDetail> getContactsSource();

  /**
   * The loader for message lists.
   */
  MessageList messageInteractor();

  DraftCommentView createCommentInteractor();

  DraftTitleView createPersonalTaskInteractor();

  AllProjectTasksInteractor allProjectTasksInteractor();

  /**
   * Returned as an AttachmentHost, the type the file details screen uses.
   */
  AttachmentHost fileDetailsInteractor();

  MilestoneDetail getStatusProvider();

  /**
   * Supplies the milestone detail processors that go with getStatusProvider's milestone loader.
   */
  MilestoneProcessorDelegate getPreferences();

  ShortcutComponent getShortcutComponent();

  /**
   * The feature injectors' provider, read by ProjectsApplication.getCoreState.
   */
  ComponentProvider getMainNavigator();

  /**
   * The shared store of personal tasks.
   */
  ObservableStore<PersonalTask> getPersonalTaskStore();

  TaskDetailsFragmentInjector createTaskDetailsInjector(TaskViewerModule module);

  /**
   * Recent, starred, search and pinned items are four separate ObservableStore<ListItem>
   * accessors, told apart only by method name.
   */
  ObservableStore<ListItem> getRecentItemStore();

  ObservableStore<ListItem> getStarredItemStore();

  FileProcessorDelegate getFileStore();

  HtmlAdapter<RichText> getUploadQueue();

  /**
   * Time logging is created from TimerProviders and returns a ProjectHubComponent.
   */
  ProjectHubComponent createTimeLogInjector(TimerProviders module);

  MilestoneDetailsInjector createMilestoneDetailsInjector(MilestoneDetailsFactory module);

  MessageDetailsComponent createMessageDetailsInjector(MessageReplyModule module);

  FileDetailsInjector createFileDetailsInjector(FileDetailsModule module);

  PeopleRepository getPersonRepository();

  PersonalTaskListFragmentInjector createPersonalTaskListInjector(PersonalTaskInteractorProvider module);

  CalendarEventFragmentAttacher createCalendarEventInjector(BodyRenderer module);

  AllProjectTasksInjector createTaskCommentsInjector(AllProjectTasksProvider module);

  SingleUserTasksInjector createSingleUserTasksInjector(SingleUserTasksPresenterFactory module);

  GlobalTaskView getNavigator();

  PersonDetailsInjector createPersonDetailsInjector(MarkdownRendererProvider module);

  GlobalUserView getResourceProvider();

  ObservableStore<Milestone> getMilestoneStore();

  /**
   * Icons for notifications.
   */
  NotificationIcons getNotificationIcons();

  DraftMessageList getCrashReporter();

  /**
   * The network client, with getDownloadClient and getApiClient as separate clients for downloads
   * and API calls.
   */
  NetworkClient getNetworkClient();

  NotebookDetailsInjector createNotebookDetailsInjector(NotebookDetailsModule module);

  /** The notebook details screen's loader: the notebook and its comments. */
  app.notebook.comments.NotebookList notebookInteractor();

  /** The notebook details screen's processors: the notebook's rows, its comments and the people to mention. */
  com.zalvalin.projects.core.notebook.model.NotebookUiModelProcessorDelegate notebookProcessors();

  HtmlAdapter<TaskDetailHeader> getCacheStore();

  DownloadClient getDownloadClient();

  TaskListInfoInjector createCommentsInjector(TaskListMarkdownRenderers module);

  DraftTaskEditor getLocaleProvider();

  ObservableStore<ListItem> getSearchItemStore();

  /**
   * Returns a TaskListView despite the clock name.
   */
  TaskListView getClock();

  TaskCreatorInjector createTaskCreatorInjector(TaskCreatorModule module);

  PermissionStore getPermissionStore();

  BaseApiClient getApiClient();

  DraftTaskOperations getSessionStore();

  /**
   * Despite the notebook name, this returns the global home injector built from HomeModuleFactory.
   */
  GlobalHomeInjector createNotebookListInjector(HomeModuleFactory module);

  ObservableStore<ListItem> getPinnedItemStore();

  StatusListInjector createStatusListInjector(StatusRenderer module);

  ObservableStore<CalendarEvent> getCalendarEventStore();

  MessageRepository getMessageRepository();

  /**
   * Groups the message-related components.
   */
  MessageComponents messageComponents();

  /**
   * Both view injections fill a plain view rather than a fragment or activity.
   */
  void injectNavigationDrawer(NavigationDrawerView view);

  void injectHomeBottomNavigation(com.zalvalin.projects.core.home.view.HomeBottomNavigationAndroidView view);

  /**
   * Takes a CreateMessageModule and returns a MessageCreatorComponent.
   */
  MessageCreatorComponent createDraftTaskInjector(CreateMessageModule module);

  /**
   * Component factory contract that creates a new instance of the component.
   */
  static void set(CoreComponent2 component) {
    // Stores the component in the shared holder; later getFragmentInjector calls return it.
    ComponentLocator.set(component);
  }

  static void clear() {
    // Resets the shared holder, so a new component must be set before getFragmentInjector is used
    // again.
    ComponentLocator.resetComponent();
  }

  static FragmentInjector getFragmentInjector() {
    // Returns the stored component typed only as a FragmentInjector, so callers see just its
    // injection methods.
    return ComponentLocator.get();
  }

  /**
   * A CoreComponent2 is built only through this contract, so each instance is tied to one
   * FeatureComponent and AppDependencies.
   */
  interface Factory {

    /**
     * A FeatureComponent is a required argument, so the feature layer has to be built before this
     * component can be created. AppDependencies supplies the remaining upstream values.
     */
    CoreComponent2 create(Context context, FeatureComponent parentComponent, AppDependencies dependencies);
  }

  /**
   * The private constructor keeps INSTANCE as the only holder, and ComponentLocator refers to that
   * same object.
   */
  final class CoreHolder extends ResettableComponent<CoreComponent2> {
    static final CoreHolder INSTANCE = new CoreHolder();

    private CoreHolder() { }
  }
}
