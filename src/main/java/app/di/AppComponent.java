/*
 * Builds and holds the object graph for one account. Builder.create rejects a null context or
 * global component. The constructor then keeps the global component in api and calls initialize,
 * which fills the Provider fields in dependency order; those fields are the state that every
 * accessor shares. Most accessors either forward each call to the global component or call get()
 * on a field, which returns the single instance built on first use. getAppVersion reads the
 * package info each time, four accessors throw through unbound, and inject hands four of the
 * graph's instances to an AccountLifecycleDelegate.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache2.ModuleDependenciesFactory;
import app.di.modules.DatabaseModule;
import app.di.modules.SharedPreferencesFactory;
import app.di.modules.SharedPreferencesProviderFactory;
import app.feature.component.inject.AccountLifecycleDelegate;
import app.feature.component.inject.ComponentSetters;
import app.login.flow.listener.DefaultLoginFlowListener;
import app.time.settings.TimeZoneSetterProvider;
import app.core.AndroidUtils;
import android.accounts.AccountManager;
import app.account.auth.LoginClient;
import app.account.auth.flow.AuthListenerRegistry;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.data.AccountFlow;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.prefs.AppFlowDataWriter;
import app.account.remote.manager.RemoteAccountService;
import app.account.sync.AccountEventSource;
import app.account2.ProjectsAccountMapper;
import app.account2.ProjectsAccountRepository;
import app.activity.ProductActivityRequests;
import app.board.card2.BoardCardRequests;
import app.board.column2.BoardColumnRequests;
import app.broadcast.BroadcastDispatcher;
import app.calendar2.CalendarRequests;
import app.comments.params.CommentRepository;
import app.comments.params.DraftComment2;
import app.events.AppEventType;
import app.feedback.draft2.FeedbackDraftEditor;
import app.feedback.repository.FeedbackRepository;
import app.files.FileRepository;
import app.filters.SavedFilterEditor;
import app.filters.SavedFilterRepository;
import app.login.flow.listener.LoginScreenCallback;
import app.login.session.store.LoginStore;
import app.message.params.MessageRepository;
import app.messages.draft.MessageDraftEditor;
import app.messages.edit.base.MessageEditorBase;
import app.milestone.draft.MilestoneDraftEditor;
import app.milestone.edit.base.MilestoneEditorBase;
import app.milestone.params.MilestoneRepository;
import app.notebook.NotebookRepository;
import app.notifications.product.ProductNotificationRepository;
import app.people2.PersonQueries;
import app.preferences.PreferencesProvider;
import app.project.ProjectRepository;
import app.projects.draft.DraftProjectRepository;
import app.projects.selection.ProjectSelection;
import app.projects.timer.TimerRepository;
import app.projectupdate.ProjectUpdateRepository;
import app.projectupdate.draft.ProjectUpdateDraftEditor;
import app.projectupdate.edit.base.ProjectUpdateEditorBase;
import app.push2.ProjectsPushRepository;
import app.reactions.ReactionsRequests;
import app.reactions.contract.ReactionsContract;
import app.search.settings.RecentSearchSettings;
import app.search3.RecentSearchRequests;
import app.stats.GlobalUserStatsRequests;
import app.tags.params.TagRepository;
import app.tasklist.query.TaskListRepository;
import app.timelog.draft3.TimeLogDraftEditor;
import app.timelog.edit.base.TimeLogEditorBase;
import app.timelog.query.TimeLogRepository;
import app.timer.draft3.TimerDraftEditor;
import app.timer.edit.base.TimerEditorBase;
import app.upload.callback.UploadCallback;
import app.upload.listener.UploadStateListener;
import app.upload.model.UploadState;
import calendar.event.draft.DraftCalendarEventRepository;
import calendar.options.CalendarEventOptions;
import category.CategoryRepository;
import clockin.ClockInRepository;
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestManager;
import data.provider.ProviderQuery;
import status.DraftStatusRepository;
import status.StatusRepository;
import task.TaskRepository;
import task.draft.DraftQuickAddTasksRepository;
import task.draft.SpacesCache;
import task.option.TaskNoteStore;
import task.option.TaskOptionsWriter;
import tasklist.draft.DraftTaskListRepository;
import tasklist.marker.TaskListMarker;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The account component: built from the application context and the global component when an
 * account is restored or signed in. What the global component holds is read through it; the
 * account's databases, caches, API clients and repositories are built here, one instance per
 * component, on the first get() of their provider. The graph follows the factories of the
 * features (the Dagger factories in the tree) and DatabaseModule.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent implements FeatureComponent {
    // Global component, assigned once in the constructor before initialize runs. The forwarding
    // lambdas in initialize and the forwarding accessors read it only when they are called, never
    // while the graph is being wired.
    private final FeatureDependencies api;
    // Holds the application context passed to the builder. InstanceFactory returns that same
    // object on every get(), and every factory in initialize that needs a Context receives this
    // provider.
    private Provider<Context> contextProvider;
    // Like the other fields set from api at the top of initialize, this is a plain lambda with no
    // caching. Each get() asks the global component again, so a factory that holds it sees
    // whatever the global component returns at that moment.
    private Provider<android.accounts.AccountManager> accountManagerProvider;
    private Provider<app.fresco.di.ContextAttachable> analyticsProvider;
    private Provider<com.zalvalin.data.api.network.NetworkConfig> apiClientProvider;
    private Provider<app.broadcast.BroadcastDispatcher<app.events.AppEventType>> broadcastDispatcherProvider;
    // The shared request processor from the global component. Most repositories and request
    // objects built in initialize take it, so they all run their requests through the same
    // processor.
    private Provider<com.zalvalin.data.repository.request.DataRequestProcessor> dataRequestProcessorProvider;
    private Provider<java.util.concurrent.Executor> executorProvider;
    private Provider<okhttp3.OkHttpClient> httpClientProvider;
    private Provider<app.crypto.Cipher2> localStorageProvider;
    private Provider<app.concurrent.MainThreadExecutor> loggerProvider;
    private Provider<app.account2.ProjectsAccountMapper> projectsAccountMapperProvider;
    private Provider<app.push2.ProjectsPushRepository> projectsPushRepositoryProvider;
    private Provider<app.converter.Encoder> remoteSourceProvider;
    private Provider<app.converter.ConverterFactory> repositoryProviderProvider;
    // Session info from the global component. It feeds the account key, the authentication
    // interceptor of the account's HTTP client and the API registry.
    private Provider<app.account.data.SessionInfo> sessionInfoProvider;
    private Provider<app.push.api.PushNotificationsApiImpl> settingsStoreProvider;
    // Global user preferences. Most caches and API delegates in initialize receive this provider;
    // the account's own preference instances are the separate fields userDefaultsPrefsProvider and
    // dataPrefsProvider.
    private Provider<android.content.SharedPreferences> userPreferencesProvider;
    // Derived string that the per-account store factories receive alongside the context: both
    // preference factories, both database factories, the account storage and the HTTP cache.
    private Provider<java.lang.String> accountKeyProvider;
    private Provider<com.zalvalin.projects.data.cache.database.DestructiveMigrationCallback> destructiveMigrationCallbackProvider;
    // The account's cache database. Most DAO-like caches in initialize are obtained from its
    // single instance, so the first of them to be built also creates the database.
    private Provider<com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase> projectsCacheDatabaseProvider;
    private Provider<app.reactions.data.dao.ReactionsCache> reactionsCacheProvider;
    private Provider<app.fileversion.FileVersionCache2> fileVersionCache2Provider;
    private Provider<app.file.cache.ProjectsFileCache> projectsFileCacheProvider;
    private Provider<app.board.card.cache.BoardCardCache> boardCardCacheProvider;
    private Provider<app.data.request2.TaskConverter> taskConverterProvider;
    private Provider<app.analytics.tracking2.BoardCardConverter> boardCardConverterProvider;
    private Provider<app.board.card.api.BoardCardApiClient> boardCardApiClientProvider;
    private Provider<app.analytics.tracking2.BoardCardPager> boardCardPagerProvider;
    private Provider<app.analytics.tracking2.BoardCardCache> boardCardStoreProvider;
    private Provider<app.analytics.tracking2.BoardCardRepository> boardCardRepositoryProvider;
    // Holds the same provider object as boardCardRepositoryProvider, cast to the request
    // interface, so both names resolve to one repository instance.
    private Provider<app.board.card2.BoardCardRequests> boardCardRequestsProvider;
    private Provider<app.board.column.dao.BoardColumnCache2> boardColumnCache2Provider;
    private Provider<app.boardcolumn.cache.BoardColumnResponseConverter> columnCardStoreProvider;
    private Provider<app.boardcolumn.api.BoardColumnApiImpl> boardColumnApiImplProvider;
    private Provider<app.boardcolumn.cache.BoardColumnDataSource> boardColumnDataSourceProvider;
    private Provider<app.boardcolumn.cache.BoardColumnPager> boardColumnPagerProvider;
    private Provider<app.boardcolumn.cache.BoardColumnRepository> boardColumnRepositoryProvider;
    // Same provider object as boardColumnRepositoryProvider, exposed as the board column request
    // interface.
    private Provider<app.board.column2.BoardColumnRequests> boardColumnRequestsProvider;
    private Provider<app.prefs.PrefsDefaultsRepo> prefsDefaultsRepoProvider;
    private Provider<app.milestone.edit.base.MilestoneEditorBase> milestoneEditorBaseProvider;
    private Provider<data.provider.ProviderQuery> providerQueryProvider;
    private Provider<app.prefs.PrefsUserStore> prefsUserStoreProvider;
    private Provider<task.option.TaskNoteStore> taskNoteStoreProvider;
    private Provider<app.calendar.data.settings.CalendarDefaultsStore> calendarDefaultsStoreProvider;
    // Same provider object as calendarDefaultsStoreProvider, so the calendar defaults store also
    // serves as the calendar event options.
    private Provider<calendar.options.CalendarEventOptions> calendarEventOptionsProvider;
    private Provider<app.cache.context.EntityEventDispatcher> entityEventDispatcherProvider;
    private Provider<app.calendar.data2.CalendarEventCache> calendarEventCacheProvider;
    private Provider<app.calendar.data.eventtype.CalendarEventTypeResponseMapper> calendarEventTypeResponseMapperProvider;
    private Provider<app.calendar.data.source.CalendarEventMapper> calendarEventMapperProvider;
    private Provider<app.calendar.data.config.CalendarApiClient> calendarApiClientProvider;
    private Provider<app.calendar.data.CalendarEventCache> calendarEventCache2Provider;
    private Provider<app.calendar.data.eventtype.CalendarEventTypeMapper> calendarEventTypeMapperProvider;
    private Provider<app.calendar.data.source.CalendarEventRequestMapper> calendarEventRequestMapperProvider;
    private Provider<app.calendar.data.source.DeleteCalendarEventRequestMapper> deleteCalendarEventRequestMapperProvider;
    private Provider<app.calendar.data.CalendarEventService> calendarEventServiceProvider;
    private Provider<app.calendar.data.sync.CalendarEventUpdater> calendarEventUpdaterProvider;
    private Provider<app.people.dao.PersonCacheStore> personCacheStoreProvider;
    private Provider<app.calendar.data.CalendarEventRepository> calendarEventRepositoryProvider;
    // Request factory for calendar events. It is a lambda over calendarEventRepositoryProvider, so
    // it always yields the one cached calendar repository.
    private Provider<app.cache.RequestFactory<Long, com.zalvalin.projects.business.entity.calendar.CalendarEvent>> requestFactoryProvider;
    // Same provider object as calendarEventRepositoryProvider, typed as the calendar request
    // interface.
    private Provider<app.calendar2.CalendarRequests> calendarRequestsProvider;
    private Provider<app.category2.CategoryRepository> categoryRepositoryProvider;
    // Alias of categoryRepositoryProvider for the category.CategoryRepository interface returned
    // by getCategoryRepository.
    private Provider<category.CategoryRepository> categoryRepository2Provider;
    private Provider<app.cache.memory.LinkedMemoryCache<Long, com.zalvalin.projects.business.entity.people.PersonInfo>> linkedMemoryCacheProvider;
    private Provider<app.cache.memory.LinkedMemoryCache<Long, com.zalvalin.projects.business.entity.people.Person>> personMemoryCacheProvider;
    private Provider<app.cache.memory.LinkedMemoryCache<kotlin.Unit, com.zalvalin.projects.business.entity.clockin.ClockInSummary>> clockInSummaryCacheProvider;
    private Provider<app.cache.memory.LinkedMemoryCache<Long, com.zalvalin.projects.business.entity.tag.Tag>> tagMemoryCacheProvider;
    private Provider<app.clockin.api.ClockInSummaryRemoteSource> clockInSummaryRemoteSourceProvider;
    private Provider<app.clockin2.ClockInSummaryConverter> clockInSummaryNavigatorProvider;
    private Provider<app.clockin2.ClockInRepository> clockInRepositoryProvider;
    // Alias of clockInRepositoryProvider for the clockin.ClockInRepository interface.
    private Provider<clockin.ClockInRepository> clockInRepository2Provider;
    private Provider<app.comments.cache.CommentCache> commentCacheProvider;
    private Provider<app.people.cache.PersonInfoMapper> personInfoMapperProvider;
    private Provider<app.reactions.data.ReactionsConverter> reactionsConverterProvider;
    private Provider<app.comment2.CommentConverter> commentConverterProvider;
    private Provider<app.comment.api.CommentApiDelegate> commentApiDelegateProvider;
    private Provider<app.provider.third.TaskCommentsClient> taskCommentsClientProvider;
    private Provider<app.reply.api.MessageReplyApiDelegate> messageReplyApiDelegateProvider;
    private Provider<app.milestone.comments.api.MilestoneCommentsClient> milestoneCommentsClientProvider;
    private Provider<app.comment.fileversion.FileVersionCommentDelegate> fileVersionCommentDelegateProvider;
    private Provider<app.notebook.comments.api.NotebookCommentsClient> notebookCommentsClientProvider;
    private Provider<app.comment2.CommentPayloadMapper> commentPayloadMapperProvider;
    private Provider<app.comment2.CommentRemoteHelper> commentRemoteHelperProvider;
    private Provider<app.message.cache.MessageCache> messageCacheProvider;
    private Provider<app.di.provider.MessageApiClient> messageApiClientProvider;
    private Provider<app.di.repository.MessageConverter> messageConverterProvider;
    private Provider<app.account.settings.MessagesCache> messagesCacheProvider;
    private Provider<app.di.repository.MessageRequestBuilder> messageRequestBuilderProvider;
    private Provider<app.tag.local.TagSecondaryCache> tagSecondaryCacheProvider;
    private Provider<app.tag.factory.TagConverter> tagConverterProvider;
    private Provider<app.tag.remote.TagRemoteService> tagRemoteServiceProvider;
    private Provider<app.tag.factory.TagRepository> tagRepositoryProvider;
    private Provider<app.tag.factory.TagRepository2> tagRepository2Provider;
    // Alias of tagRepository2Provider, the tag repository that sits on top of the memory cache.
    // The message poster, the task repository and the module dependencies all take this alias.
    private Provider<app.tags.params.TagRepository> tagRepository3Provider;
    private Provider<app.account.settings.MessagePoster> messagePosterProvider;
    private Provider<app.data.message.MessageRepository> messageRepositoryProvider;
    // Alias of messageRepositoryProvider for the message request interface used by the comment
    // repository and getMessageRequests.
    private Provider<app.message.params.MessageRepository> messageRepository2Provider;
    private Provider<app.data.request2.TaskWrapperTransformer> taskWrapperTransformerProvider;
    private Provider<app.data.request2.TaskCache> taskCacheProvider;
    private Provider<task.reminder.mapper.ReminderPayloadMapper> reminderPayloadMapperProvider;
    private Provider<app.task.request.TaskRequestConverter> taskRequestConverterProvider;
    private Provider<app.task.request.QuickAddTasksRequestConverter> quickAddTasksRequestConverterProvider;
    private Provider<app.task.request.PersonalTaskRequestConverter> personalTaskRequestConverterProvider;
    private Provider<app.data.request2.TasksRepository> tasksRepositoryProvider;
    private Provider<app.search4.SearchQuery> myDaySettingsProvider;
    private Provider<tasks.myday.data.MyDayTaskConverter> myDayTaskConverterProvider;
    private Provider<tasks.myday.data.MyDayTaskRepository> myDayTaskRepositoryProvider;
    private Provider<tasks.myday.data.MyDayTaskDataSource> myDayTaskDataSourceProvider;
    private Provider<app.telnofen.GlobalTaskConverter> globalTaskConverterProvider;
    private Provider<app.telnofen.TelnoFenRemoteSource> telnoFenRemoteSourceProvider;
    private Provider<app.telnofen.GlobalTaskCacheDelegate> globalTaskCacheDelegateProvider;
    private Provider<app.data.request2.TasksFetcher> tasksFetcherProvider;
    // Request factory for tasks. Like the tag usage counter, it is a lambda that ends at the one
    // cached task repository.
    private Provider<app.cache.RequestFactory<Long, com.zalvalin.projects.business.entity.task.Task>> taskRequestFactoryProvider;
    private Provider<app.taskcache.TaskUpdater> taskUpdaterProvider;
    private Provider<com.zalvalin.projects.data.task.TaskRepository> taskRepositoryProvider;
    // Lambda over taskRepositoryProvider, so the board column repository counts tag usage through
    // the same task repository the rest of the component uses.
    private Provider<app.data.request2.TagUsageCounter> tagUsageCounterProvider;
    // Alias of taskRepositoryProvider; the comment repository, the module dependencies and
    // getTaskRequests all go through it.
    private Provider<task.TaskRepository> taskRepository2Provider;
    private Provider<app.di.store.milestone.MilestoneCache> milestoneCacheProvider;
    private Provider<app.di.store.model.MilestoneServiceWrapper> milestoneServiceWrapperProvider;
    private Provider<app.tasklist.data.TaskListInfoConverter> taskListInfoConverterProvider;
    private Provider<app.di.store.MilestoneConverter> milestoneConverterProvider;
    private Provider<app.di.store.MilestoneListDelegate> syncRepositoryProvider;
    private Provider<app.di.store.task.MilestonePayloadMapper> milestonePayloadMapperProvider;
    private Provider<app.di.store.MilestoneService> milestoneServiceProvider;
    private Provider<app.di.store.MilestoneRepositoryImpl> milestoneRepositoryImplProvider;
    // Alias of milestoneRepositoryImplProvider for the milestone request interface.
    private Provider<app.milestone.params.MilestoneRepository> milestoneRepositoryProvider;
    private Provider<app.factory.session.FileVersionConverter> fileVersionConverterProvider;
    private Provider<app.factory.session.ProjectsFileConverter> projectsFileConverterProvider;
    private Provider<app.files.repository.api.FilesApiAdapter> filesApiAdapterProvider;
    private Provider<app.cache.files.FilesApiDelegate> filesApiDelegateProvider;
    private Provider<app.cache.files.FilesPageSource> filesPageSourceProvider;
    private Provider<app.factory.session.FileInfoConverter> fileInfoConverterProvider;
    private Provider<app.cache.files.FileInfoRepository> fileInfoRepositoryProvider;
    private Provider<app.cache.files.ProjectsFileRepository> projectsFileRepositoryProvider;
    // Alias of projectsFileRepositoryProvider for the public file repository interface.
    private Provider<app.files.FileRepository> fileRepositoryProvider;
    private Provider<app.db.notebook.NotebookCache> notebookCacheProvider;
    private Provider<app.inject.repo.NotebookConverter> notebookConverterProvider;
    private Provider<app.inject.model.NotebookApiClient> notebookApiClientProvider;
    private Provider<app.di.sort.NotebookApiDelegate> notebookApiDelegateProvider;
    private Provider<app.di.sort.NotebookRepoHelper> notebookRepoHelperProvider;
    private Provider<app.di.sort.NotebookRepositoryImpl> notebookRepositoryImplProvider;
    // Alias of notebookRepositoryImplProvider for the public notebook repository interface.
    private Provider<app.notebook.NotebookRepository> notebookRepositoryProvider;
    private Provider<app.comment2.CommentRemoteSource> commentRemoteSourceProvider;
    private Provider<app.comment2.MessageReplyPager> messageReplyPagerProvider;
    private Provider<app.comment2.CommentRepository> commentRepositoryProvider;
    // Alias of commentRepositoryProvider, returned by getCommentRequests and passed to the module
    // dependencies.
    private Provider<app.comments.params.CommentRepository> commentRepository2Provider;
    private Provider<app.account.database.AccountInfoCache> accountInfoCacheProvider;
    private Provider<app.account.api.ProjectsAccountDelegate> projectsAccountDelegateProvider;
    private Provider<app.account.prefs.PreferenceAccountStorage> preferenceAccountStorageProvider;
    private Provider<app.account.prefs.InstallationSession> installationSessionProvider;
    private Provider<app.account.info.AccountInfoMapper> accountInfoMapperProvider;
    private Provider<app.account.info.ProjectsAccountInfoFetcher> projectsAccountInfoFetcherProvider;
    private Provider<app.account.permissions2.UserPermissionsStore> userPermissionsStoreProvider;
    // Alias of userPermissionsStoreProvider. The account repository reads permissions through it,
    // and getSettings returns its instance as AccountSettings.
    private Provider<app.account.permissions2.PermissionsStore> permissionsStoreProvider;
    private Provider<app.account.preferences2.UserSettingsStore> userSettingsStoreProvider;
    // Alias of userSettingsStoreProvider, which is itself aliased again by
    // userPreferencesWriterProvider.
    private Provider<app.account.preferences2.UserPreferencesStore> userPreferencesStoreProvider;
    // Third name for the user settings store, cast to the writer interface the account repository
    // takes.
    private Provider<app.account.preferences2.UserPreferencesWriter> userPreferencesWriterProvider;
    private Provider<app.account.info.ProjectsAccountRepository> projectsAccountRepositoryProvider;
    // Alias of projectsAccountRepositoryProvider. The module dependencies receive the account
    // repository under this name.
    private Provider<app.me.MeRepository> meRepositoryProvider;
    private Provider<com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase> projectsStorageDatabaseProvider;
    private Provider<draft.storage.DraftCache> draftCacheProvider;
    private Provider<app.draft.store3.DraftRepositoryImpl> draftRepositoryImplProvider;
    // Alias of draftRepositoryImplProvider. Every draft store wired later in initialize is built
    // from this provider.
    private Provider<app.draft.store3.DraftStore> draftStoreProvider;
    private Provider<app.people.provider.PeopleApiService> peopleApiServiceProvider;
    private Provider<app.people.cache.PersonResponseMapper> personResponseMapperProvider;
    private Provider<app.people.cache.PeopleApiDelegate> peopleApiDelegateProvider;
    private Provider<app.people.cache.PersonApiCache> personApiCacheProvider;
    private Provider<app.project.dao.ProjectCache> projectCacheProvider;
    private Provider<app.category.cache.CategoryCache> categoryCacheProvider;
    private Provider<app.company.cache.CompanyCache2> companyCache2Provider;
    private Provider<app.company.cache.CompanyCache> companyCacheProvider;
    private Provider<app.data.cache.ProjectsApiClient> projectsApiClientProvider;
    private Provider<app.data.settings.ProjectResponseMapper> projectResponseMapperProvider;
    private Provider<app.company.repo.CompanyConverter> companyConverterProvider;
    private Provider<app.data.repository.ProjectsCache> projectsCacheProvider;
    private Provider<app.data.settings.ProjectRequestMapper> projectRequestMapperProvider;
    private Provider<app.data.repository.ProjectRepository> projectRepositoryProvider;
    private Provider<app.core.projects.data.repository.ProjectRepositoryImpl> projectRepositoryImplProvider;
    // Alias of projectRepositoryImplProvider, given to the comment people repository as its count
    // repository.
    private Provider<app.data.repository.CountRepository> countRepositoryProvider;
    // Another name for taskRepositoryProvider, so the comment people repository mutates tags
    // through the task repository.
    private Provider<app.data.request2.TagMutationApi> tagMutationApiProvider;
    // Another name for calendarEventRepositoryProvider, used as the calendar count source of the
    // comment people repository.
    private Provider<app.calendar.data.CalendarCountRepository> calendarCountRepositoryProvider;
    private Provider<app.people.cache.CommentPeopleRepository> commentPeopleRepositoryProvider;
    // Alias of projectRepositoryImplProvider for the public project repository interface; same
    // instance as the count repository.
    private Provider<app.project.ProjectRepository> projectRepository2Provider;
    private Provider<app.people.cache.PeopleRepository> peopleRepositoryProvider;
    // Alias of peopleRepositoryProvider for the person query interface.
    private Provider<app.people2.PersonQueries> personQueriesProvider;
    private Provider<app.people.dao.PersonInfoCache> personInfoCacheProvider;
    private Provider<app.people.cache.PersonInfoRepository> personInfoRepositoryProvider;
    private Provider<app.people2.PersonInfoRepository> personInfoRepository2Provider;
    private Provider<app.drafts.DraftTaskStore> draftTaskStoreProvider;
    // Alias of draftTaskStoreProvider, so the spaces cache is the draft task store.
    private Provider<task.draft.SpacesCache> spacesCacheProvider;
    private Provider<app.order.events.EntityPageOrderDao> entityPageOrderDaoProvider;
    private Provider<app.task.cache.SecondaryCache> secondaryCacheProvider;
    private Provider<app.tasklist.cache.TaskListCache> taskListCacheProvider;
    private Provider<app.cache.annotation.TaskListApiClient> taskListApiClientProvider;
    private Provider<app.tasklist.data.TaskListConverter> taskListConverterProvider;
    private Provider<app.tasklist.data.TaskListPayloadConverter> taskListPayloadConverterProvider;
    private Provider<app.tasklist.data.TaskListPreferenceStore> taskListPreferenceStoreProvider;
    private Provider<app.tasklist.data.TaskListRepositoryImpl> taskListRepositoryImplProvider;
    private Provider<app.tasklist.query.TaskListRepository> taskListRepositoryProvider;
    private Provider<app.link.cache.LinkCache> linkCacheProvider;
    private Provider<app.data.di.LinkResponseConverter> linkResponseConverterProvider;
    private Provider<app.link.api.LinkApiClient> linkApiClientProvider;
    private Provider<app.data.di.LinkRepository> linkRepositoryProvider;
    private Provider<app.data.di.LinkListRepository> linkListRepositoryProvider;
    private Provider<app.links.LinkParamsBase> linkParamsBaseProvider;
    private Provider<app.drafts.DraftCommentStore> draftCommentStoreProvider;
    // Alias of draftCommentStoreProvider for the draft comment interface.
    private Provider<app.comments.params.DraftComment2> draftComment2Provider;
    private Provider<app.notification.cache.NotificationCache> notificationCacheProvider;
    private Provider<app.notification.api.NotificationApiClient> notificationApiClientProvider;
    private Provider<app.notification2.NotificationConverter> notificationConverterProvider;
    private Provider<app.notification2.NotificationRepository> notificationRepositoryProvider;
    private Provider<app.notification2.LegacyNotificationRepository> legacyNotificationRepositoryProvider;
    private Provider<app.notification2.NotificationRepository2> notificationRepository2Provider;
    // Alias of notificationRepository2Provider, the service that combines the current and legacy
    // notification repositories.
    private Provider<app.notifications.product.ProductNotificationRepository> productNotificationRepositoryProvider;
    private Provider<app.status.cache.StatusCache2> statusCache2Provider;
    private Provider<app.status.api.StatusApiClient> statusApiClientProvider;
    private Provider<app.status2.StatusConverter> statusConverterProvider;
    private Provider<app.status2.StatusesCache> statusesCacheProvider;
    private Provider<app.status2.PostStatusPayloadConverter> statusTrackerProvider;
    private Provider<app.status2.StatusPoster> statusPosterProvider;
    private Provider<app.status2.StatusRepository> statusRepositoryProvider;
    // Alias of statusRepositoryProvider for the status.StatusRepository interface.
    private Provider<status.StatusRepository> statusRepository2Provider;
    private Provider<app.activity.cache.ActivityCache> activityCacheProvider;
    private Provider<app.activity.di.ActivityMapper> activityMapperProvider;
    private Provider<app.activity.api.ActivityApiClient> activityApiClientProvider;
    private Provider<app.activity.di.ActivityRemoteSource> activityRemoteSourceProvider;
    private Provider<app.activity.di.ActivityPager> activityPagerProvider;
    private Provider<app.activity.di.ProductActivityRepository> productActivityRepositoryProvider;
    // Alias of productActivityRepositoryProvider. getProjectUpdateProvider returns it.
    private Provider<app.activity.ProductActivityRequests> productActivityRequestsProvider;
    private Provider<app.timelog.data.dao.TimeLogCache> timeLogCacheProvider;
    private Provider<app.timelog.TimeLogConverter> timeLogConverterProvider;
    private Provider<com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate> timeLogServiceDelegateProvider;
    private Provider<app.timelog.TimeLogPayloadMapper> timeLogPayloadMapperProvider;
    private Provider<app.timelog.TimeLogApiRepository> timeLogApiRepositoryProvider;
    private Provider<app.timelog.TimeLogRepo> timeLogRepoProvider;
    private Provider<app.timelog.TimeLogRepository> timeLogRepositoryProvider;
    // Time log store, wired with a lambda over timeLogRepositoryProvider because the time log
    // repository in turn takes this store.
    private Provider<app.di.timelog.TimeLogCache> timeLogStoreProvider;
    // Alias of timeLogRepositoryProvider for the time log query interface.
    private Provider<app.timelog.query.TimeLogRepository> timeLogRepository2Provider;
    private Provider<app.filter.provider.SavedFiltersApiDelegate> savedFiltersApiDelegateProvider;
    private Provider<app.savedfilters.SavedFilterConverter> savedFilterConverterProvider;
    private Provider<app.savedfilters.SavedFiltersRepository> savedFiltersRepositoryProvider;
    private Provider<app.filter.dao.factory.SavedFiltersDefaultsStore> savedFiltersDefaultsStoreProvider;
    private Provider<app.filters.SavedFilterEditor> savedFilterEditorProvider;
    private Provider<app.savedfilters.SavedFiltersCache> savedFiltersCacheProvider;
    private Provider<app.filter.dao.SavedFiltersCache> savedFiltersDaoProvider;
    private Provider<app.savedfilters.SavedFiltersRepository2> savedFiltersRepository2Provider;
    // Alias of savedFiltersRepository2Provider for the saved filter request interface.
    private Provider<app.filters.SavedFilterRepository> savedFilterRepositoryProvider;
    private Provider<app.order.events.OrderEventHandler> orderEventHandlerProvider;
    private Provider<app.order.events.EntityPageOrderStore> entityPageOrderStoreProvider;
    private Provider<app.search.di.SearchResultConverter> searchResultPageConverterProvider;
    private Provider<app.search.di.ProjectSearchResultConverter> projectSearchResultConverterProvider;
    private Provider<app.search.di.TaskListSearchResultConverter> taskListSearchResultConverterProvider;
    private Provider<app.search.di.TaskSearchResultConverter> taskSearchResultConverterProvider;
    private Provider<app.search.di.MessageSearchResultConverter> messageSearchResultConverterProvider;
    private Provider<app.search.di.MilestoneSearchResultConverter> milestoneSearchResultConverterProvider;
    private Provider<app.search.di.NotebookSearchResultConverter> notebookSearchResultConverterProvider;
    private Provider<app.search.di.FileSearchResultConverter> fileSearchResultConverterProvider;
    private Provider<app.search.di.CalendarEventSearchResultConverter> calendarEventSearchResultConverterProvider;
    private Provider<app.search.di.PersonSearchResultConverter> personSearchResultConverterProvider;
    private Provider<app.search.di.CommentSearchResultConverter> commentSearchResultConverterProvider;
    private Provider<app.search.di.FlatSearchResultPageConverter> flatSearchResultPageConverterProvider;
    private Provider<app.search.di.SearchResultPageConverter2> searchResultPageConverter2Provider;
    private Provider<app.search.factory.SearchApiClient> searchApiClientProvider;
    private Provider<app.feature.list.SearchRepoHelper> searchRepoHelperProvider;
    private Provider<app.search.recent.RecentSearchCache> recentSearchCacheProvider;
    private Provider<app.feature.list.SearchRepository> searchRepositoryProvider;
    // Alias of searchRepositoryProvider for the recent search request interface.
    private Provider<app.search3.RecentSearchRequests> recentSearchRequestsProvider;
    // Module dependencies built from the public repositories. The cache lifecycle, inject and the
    // login store all receive this one provider.
    private Provider<app.cache2.ReactionRepositoryProvider> reactionRepositoryProviderProvider;
    private Provider<app.cache2.CacheLifecycle> cacheLifecycleProvider;
    // Alias of cacheLifecycleProvider, so the memory listener is the cache lifecycle object.
    private Provider<com.zalvalin.components.business.lifecycle.ComponentMemoryListener> componentMemoryListenerProvider;
    private Provider<app.calendar.data.api.DraftCalendarEventStore> draftCalendarEventStoreProvider;
    private Provider<calendar.event.draft.DraftCalendarEventRepository> draftCalendarEventRepositoryProvider;
    private Provider<app.cache.drafts.DraftCache> draftCache2Provider;
    private Provider<app.projects.draft.DraftProjectRepository> draftProjectRepositoryProvider;
    private Provider<app.draft.store2.DraftStore> draftStore2Provider;
    private Provider<status.DraftStatusRepository> draftStatusRepositoryProvider;
    private Provider<app.cache.source2.DraftTaskListRepo> draftTaskListRepoProvider;
    private Provider<tasklist.draft.DraftTaskListRepository> draftTaskListRepositoryProvider;
    private Provider<app.cache.store.sync.DraftFeedbackRepo> draftFeedbackRepoProvider;
    private Provider<app.feedback.draft2.FeedbackDraftEditor> feedbackDraftEditorProvider;
    private Provider<app.cache.store.config.FeedbackApiClient> feedbackApiClientProvider;
    private Provider<app.cache.store.FeedbackRepo> feedbackRepoProvider;
    private Provider<app.feedback.repository.FeedbackRepository> feedbackRepositoryProvider;
    private Provider<com.zalvalin.projects.data.stats.api.UserStatsApiClient> userStatsApiClientProvider;
    private Provider<app.stats.cache.dao.UserStatsCache> userStatsCacheProvider;
    private Provider<app.stats.cache.GlobalUserStatsConverter> globalUserStatsConverterProvider;
    private Provider<app.stats.cache.GlobalUserStatsRemoteSource> globalUserStatsRemoteSourceProvider;
    private Provider<app.stats.cache.GlobalUserStatsRepository> globalUserStatsRepositoryProvider;
    private Provider<app.stats.GlobalUserStatsRequests> globalUserStatsRequestsProvider;
    private Provider<app.di.module.MessageDraftRepo> messageDraftRepoProvider;
    private Provider<app.messages.draft.MessageDraftEditor> messageDraftEditorProvider;
    private Provider<app.di.config.MessageDefaultsRepo> messageDefaultsRepoProvider;
    private Provider<app.messages.edit.base.MessageEditorBase> messageEditorBaseProvider;
    private Provider<app.cache.defaults.ProjectDefaultsCache> projectDefaultsCacheProvider;
    private Provider<app.projects.selection.ProjectSelection> projectSelectionProvider;
    private Provider<app.reactions.data.ReactionsRepository> reactionsRepositoryProvider;
    private Provider<app.reactions.ReactionsRequests> reactionsRequestsProvider;
    private Provider<app.calendar.factory.SearchDefaultsPreferences> searchDefaultsPreferencesProvider;
    private Provider<app.search.settings.RecentSearchSettings> recentSearchSettingsProvider;
    private Provider<app.drafts.DraftQuickAddTasksStore> draftQuickAddTasksStoreProvider;
    private Provider<task.draft.DraftQuickAddTasksRepository> draftQuickAddTasksRepositoryProvider;
    private Provider<app.cache.result.TaskListDefaults> taskListDefaultsProvider;
    private Provider<tasklist.marker.TaskListMarker> taskListMarkerProvider;
    private Provider<app.solmenix.DefaultTaskListStore> defaultTaskListStoreProvider;
    private Provider<task.option.TaskOptionsWriter> taskOptionsWriterProvider;
    private Provider<app.di.processor.DraftTimeLogCache> draftTimeLogCacheProvider;
    private Provider<app.timelog.draft3.TimeLogDraftEditor> timeLogDraftEditorProvider;
    private Provider<app.di.requests.TimeLogDefaults> timeLogDefaultsProvider;
    private Provider<app.timelog.edit.base.TimeLogEditorBase> timeLogEditorBaseProvider;
    private Provider<app.cache.drafts2.DraftTimerStore> draftTimerStoreProvider;
    private Provider<app.timer.draft3.TimerDraftEditor> timerDraftEditorProvider;
    private Provider<app.cache.defaults2.TimerDefaultsStore> timerDefaultsStoreProvider;
    private Provider<app.timer.edit.base.TimerEditorBase> timerEditorBaseProvider;
    private Provider<app.cache.timers.ProjectsTimerCache> projectsTimerCacheProvider;
    private Provider<app.di.core.TimerResponseConverter> timerResponseConverterProvider;
    private Provider<app.di.core.PostTimerRequestMapper> postTimerRequestMapperProvider;
    private Provider<app.di.core.PutTimerRequestMapper> putTimerRequestMapperProvider;
    private Provider<app.di.core.settings.TimersApiClient> timersApiClientProvider;
    private Provider<app.di.core.TimersCache> timersCacheProvider;
    private Provider<app.di.core.TimerRepoHelper> timerRepoHelperProvider;
    private Provider<app.di.core.TimerRepository> timerRepositoryProvider;
    private Provider<app.projects.timer.TimerRepository> timerRepository2Provider;
    private Provider<app.upload.source.UriReader> uriReaderProvider;
    private Provider<app.upload.remote.PendingFilesApiWrapper> pendingFilesApiWrapperProvider;
    private Provider<android.content.ContentResolver> contentResolverProvider;
    private Provider<app.upload.remote.UploadManagerImpl> uploadManagerImplProvider;
    private Provider<app.upload.callback.UploadCallback> uploadCallbackProvider;
    private Provider<app.upload.listener.UploadStateListener> uploadStateListenerProvider;
    // Upload event dispatcher, built from the application context. It is separate from the app
    // event dispatcher that the global component supplies.
    private Provider<app.broadcast.BroadcastDispatcher<app.upload.model.UploadState>> uploadEventsProvider;
    // Identity derived from the installation session. The network config, the API service factory
    // and the API registry all take it.
    private Provider<app.auth.Identity> identityProvider;
    private Provider<app.network.services.CredentialedNetworkConfig> credentialedNetworkConfigProvider;
    // Retrofit converter factory that the API service factory uses.
    private Provider<retrofit2.Converter.Factory> factoryProvider;
    // Retrofit service factory built over the authenticated and upload HTTP clients.
    private Provider<app.network.services.ApiServiceFactory> apiServiceFactoryProvider;
    private Provider<task.api.service.TaskApiClient> taskApiClientProvider;
    private Provider<app.category.network.CategoryNetworkService> categoryNetworkServiceProvider;
    // Registry that receives the API service factory together with the cached API client
    // providers.
    private Provider<app.network.services.UserBoundApiRegistry> userBoundApiRegistryProvider;
    // Alias of userBoundApiRegistryProvider. inject and the login store receive the registry under
    // this name.
    private Provider<app.network.services.PeopleDependencies> peopleDependenciesProvider;
    private Provider<app.reactions.contract.ReactionsContract> reactionsContractProvider;
    private Provider<app.login.flow.listener.LoginScreenCallback> loginScreenCallbackProvider;
    // Account preferences from SharedPreferencesFactory, built from the context and the account
    // key. getSharedPreferences returns this instance, and the defaults repository reads it.
    private Provider<SharedPreferences> userDefaultsPrefsProvider;
    // Account preferences from SharedPreferencesProviderFactory, built from the same context and
    // key. getPreferences returns this instance, and the my-day settings read it.
    private Provider<SharedPreferences> dataPrefsProvider;
    // Login store, raw-cast from the account source factory's result.
    private Provider<app.login.session.store.LoginStore> loginStoreProvider;

    /**
     * AppDependencies accessors whose types nothing in this build implements (empty interfaces that no
     * code reads through this component) throw, naming the accessor, as ProjectsComponent does.
     */
    private static UnsupportedOperationException unbound(String accessor) {
        // Returns the exception rather than throwing it, so each accessor can write throw
        // unbound(...) and the compiler sees no path without a value. For example,
        // unbound("projectUpdateRepository") yields the message
        // "AppComponent.projectUpdateRepository(): no binding for it in this build".
        return new UnsupportedOperationException(
                "AppComponent." + accessor + "(): no binding for it in this build");
    }

    /**
     * The returned factory requires a non-null Context and global component.
     */
    public static FeatureComponent.FeatureComponentFactory builder() {
        // Each call returns a new Builder. The builder keeps no state, so one factory can create
        // several independent components, each with its own single instances.
        return new Builder();
    }

    /**
     * A field must be assigned before a later line hands it on, as in AppComponent2.
     */
    private void initialize(final Context contextParam) {
        // InstanceFactory.create rejects null, so a null context would fail here even without the
        // builder's check. Every later factory that needs a Context reads it through this
        // provider.
        this.contextProvider = InstanceFactory.create(contextParam);
        // These lambdas read api when get() is called, not now. Any factory handed one of them
        // asks the global component again on each call.
        this.accountManagerProvider = () -> api.getAccountManager();
        this.analyticsProvider = () -> api.getAnalytics();
        this.apiClientProvider = () -> api.getApiClient();
        this.broadcastDispatcherProvider = () -> api.getBroadcastDispatcher();
        this.dataRequestProcessorProvider = () -> api.getDataRequestProcessor();
        this.executorProvider = () -> api.getExecutor();
        this.httpClientProvider = () -> api.getHttpClient();
        this.localStorageProvider = () -> api.getLocalStorage();
        this.loggerProvider = () -> api.getLogger();
        this.projectsAccountMapperProvider = () -> api.getProjectsAccountMapper();
        this.projectsPushRepositoryProvider = () -> api.getProjectsPushRepository();
        this.remoteSourceProvider = () -> api.getRemoteSource();
        this.repositoryProviderProvider = () -> api.getRepositoryProvider();
        this.sessionInfoProvider = () -> api.getSessionInfo();
        this.settingsStoreProvider = () -> api.getSettingsStore();
        this.userPreferencesProvider = () -> api.getUserPreferences();
        // Only the outer provider is cached. The config, context-config and bundle providers built
        // inline have no fields and are reachable only through this one, so the contract is built
        // once from what they yield on the first get(). The raw cast lets the result be stored as
        // the ReactionsContract provider.
        this.reactionsContractProvider = (Provider) DoubleCheck.provider(app.time.settings.ConfigBundleProvider.createConfigBundleProvider(app.time.settings.CacheProvider.getInstance(), TimeZoneSetterProvider.getInstance(), app.time.settings.ConfigProvider.createConfigProvider(app.time.settings.ContextConfigProvider.createContextConfigProvider(contextProvider))));
        // The constructor reference serves as the Provider. Wrapped in DoubleCheck, it yields one
        // DefaultLoginFlowListener per component, which getLoginCallback returns on every call.
        this.loginScreenCallbackProvider = DoubleCheck.provider(DefaultLoginFlowListener::new);
        // DoubleCheck computes the key once from the session info on first use. Every store that
        // takes this provider therefore gets that first value, even if the global component later
        // returns different session info.
        this.accountKeyProvider = DoubleCheck.provider(app.di.modules.ApiKeyFactory.create(sessionInfoProvider));
        // The two account preference instances come from different factories over the same context
        // and key. Code must pick getSharedPreferences or getPreferences to match the instance it
        // means, and neither is the global getUserPreferences.
        this.userDefaultsPrefsProvider = DoubleCheck.provider(SharedPreferencesFactory.create(contextProvider, accountKeyProvider));
        this.dataPrefsProvider = DoubleCheck.provider(SharedPreferencesProviderFactory.create(contextProvider, accountKeyProvider));
        // The migration callback is built from the global user preferences, not from the account's
        // own preferences, and is handed to the cache database factory on the next line.
        this.destructiveMigrationCallbackProvider = DoubleCheck.provider(com.zalvalin.projects.data.cache.database.PreferencesFactory.create(userPreferencesProvider));
        // The database is created on the first get(), not here. initialize calls get() only inside
        // lambdas, so its own code opens no storage while wiring.
        this.projectsCacheDatabaseProvider = DoubleCheck.provider(app.di.modules.CacheDatabaseFactory.create(contextProvider, accountKeyProvider, destructiveMigrationCallbackProvider));
        // The reactions cache is built from the database and then shared: the file version cache,
        // the comment cache, the message cache, the message repository and the reactions
        // repository all take this one provider.
        this.reactionsCacheProvider = DoubleCheck.provider(app.di.modules.CacheEntryFactory.create(projectsCacheDatabaseProvider));
        this.fileVersionCache2Provider = DoubleCheck.provider(app.di.modules.CacheCounterFactory.create(projectsCacheDatabaseProvider, reactionsCacheProvider));
        this.projectsFileCacheProvider = DoubleCheck.provider(app.di.modules.CacheIndexFactory.create(projectsCacheDatabaseProvider, fileVersionCache2Provider));
        // DatabaseModule is used through its INSTANCE. Inside the lambda, the database and the
        // file cache are fetched at get() time, so building the board card cache first builds
        // either of them if it does not exist yet.
        this.boardCardCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createAssetCache(projectsCacheDatabaseProvider.get(), projectsFileCacheProvider.get()));
        this.personInfoMapperProvider = DoubleCheck.provider(app.people.cache.PersonInfoMapperFactory.create());
        // One task converter, built with the person info mapper, feeds the board card converter,
        // the task caches and fetchers, and the my-day and global task converters. All of them map
        // tasks with the same instance.
        this.taskConverterProvider = DoubleCheck.provider(app.data.request2.RepositoryHelperFactory.create(personInfoMapperProvider, app.boardcolumn.cache.BoardColumnSettingsFactory.getInstance()));
        this.boardCardConverterProvider = DoubleCheck.provider(app.analytics.tracking2.AnalyticsTrackerProvider.create(taskConverterProvider));
        // API clients like this one come from argument-free factory singletons. The cached
        // instance here is the same one the user-bound API registry receives at the end of
        // initialize.
        this.boardCardApiClientProvider = DoubleCheck.provider(app.board.card.api.BoardCardDaoProvider.getInstance());
        this.boardCardPagerProvider = DoubleCheck.provider(app.analytics.tracking2.AnalyticsStoreProvider.create(userPreferencesProvider, boardCardApiClientProvider, boardCardConverterProvider));
        this.boardCardStoreProvider = DoubleCheck.provider(app.analytics.tracking2.EventDispatcherProvider.create(boardCardCacheProvider, boardCardConverterProvider, boardCardPagerProvider));
        // The board card repository takes the shared request processor and broadcast dispatcher
        // plus its cache, store and pager. The pager is wired before the store because the store
        // takes it.
        this.boardCardRepositoryProvider = DoubleCheck.provider(app.analytics.tracking2.RequestDispatcherProvider.create(dataRequestProcessorProvider, boardCardCacheProvider, boardCardStoreProvider, boardCardPagerProvider, broadcastDispatcherProvider));
        // Alias rather than a second binding: the raw cast lets the repository's DoubleCheck serve
        // as the request interface. The board column repository and getBoardCardRequests therefore
        // get that same instance, and a type mismatch would surface only as a ClassCastException
        // where a caller uses the result.
        this.boardCardRequestsProvider = (Provider) boardCardRepositoryProvider;
        this.boardColumnCache2Provider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createTimeTrackingCache(projectsCacheDatabaseProvider.get()));
        this.columnCardStoreProvider = DoubleCheck.provider(app.boardcolumn.cache.ColumnCardStoreFactory.getInstance());
        this.boardColumnApiImplProvider = DoubleCheck.provider(app.boardcolumn.api.BoardColumnApiFactory.getInstance());
        this.boardColumnDataSourceProvider = DoubleCheck.provider(app.boardcolumn.cache.BoardColumnPresenterFactory.create(boardColumnCache2Provider, columnCardStoreProvider, boardColumnApiImplProvider));
        this.boardColumnPagerProvider = DoubleCheck.provider(app.boardcolumn.cache.BoardColumnRepositoryFactory.create(userPreferencesProvider, boardColumnCache2Provider, boardColumnApiImplProvider, columnCardStoreProvider));
        // taskRepositoryProvider is still null at this point. The lambda reads the field only when
        // it is called, so the board column repository can hold the task repository as its tag
        // usage counter before that provider is assigned. A call before initialize finishes would
        // throw a NullPointerException.
        this.tagUsageCounterProvider = () -> taskRepositoryProvider.get();
        // Board columns take board card requests, which is why the board card chain is wired
        // first. A direct reference to a field not yet assigned would pass null into the factory.
        this.boardColumnRepositoryProvider = DoubleCheck.provider(app.boardcolumn.cache.BoardColumnViewModelFactory.create(dataRequestProcessorProvider, boardColumnCache2Provider, boardColumnDataSourceProvider, tagUsageCounterProvider, boardCardRequestsProvider, boardColumnPagerProvider, broadcastDispatcherProvider));
        this.boardColumnRequestsProvider = (Provider) boardColumnRepositoryProvider;
        // The defaults repository reads the account's user-defaults preferences. The milestone,
        // task note, calendar, saved filter, message, project, search, task list, time log and
        // timer defaults stores below are all built from it.
        this.prefsDefaultsRepoProvider = DoubleCheck.provider(app.prefs.SettingsPreferencesFactory.create(userDefaultsPrefsProvider));
        // The user store instead reads the global user preferences from api. The calendar defaults
        // store takes both the defaults repository and this user store.
        this.prefsUserStoreProvider = DoubleCheck.provider(app.prefs.TagPreferencesFactory.create(userPreferencesProvider));
        this.milestoneEditorBaseProvider = (Provider) DoubleCheck.provider(app.di.store.list.ListFactory.create(prefsDefaultsRepoProvider));
        // The DownloadManager lambda is not cached: it calls Context.getSystemService each time it
        // is invoked. Only the outer DoubleCheck ensures the query object itself is built once.
        this.providerQueryProvider = (Provider) DoubleCheck.provider(app.download2.DownloadModule_ProvideFactory.create(contextProvider, () -> contextProvider.get().getSystemService(android.app.DownloadManager.class), dataRequestProcessorProvider));
        this.taskNoteStoreProvider = (Provider) DoubleCheck.provider(app.solmenix.ListCacheFactory.create(prefsDefaultsRepoProvider));
        // The calendar defaults store combines the account defaults repository with the
        // global-preference user store, and it is exposed again as the calendar event options.
        this.calendarDefaultsStoreProvider = DoubleCheck.provider(app.calendar.data.settings.SettingsStoreFactory.create(prefsDefaultsRepoProvider, prefsUserStoreProvider));
        this.calendarEventOptionsProvider = (Provider) calendarDefaultsStoreProvider;
        this.entityEventDispatcherProvider = DoubleCheck.provider(app.cache.context.CacheFactory.create(contextProvider));
        this.calendarEventCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createLinkCache(projectsCacheDatabaseProvider.get()));
        this.calendarEventTypeResponseMapperProvider = DoubleCheck.provider(app.calendar.data.eventtype.EventTypeWrapperFactory.getInstance());
        // Calendar event mapping takes the reactions contract, the same instance that
        // getReactionsContract returns and that inject passes to the delegate.
        this.calendarEventMapperProvider = DoubleCheck.provider(app.calendar.data.source.EventSourceFactory.create(reactionsContractProvider, calendarEventTypeResponseMapperProvider));
        this.calendarApiClientProvider = DoubleCheck.provider(app.calendar.data.config.ConfigFactory.getInstance());
        this.calendarEventCache2Provider = DoubleCheck.provider(app.calendar.data.SettingsRepositoryFactory.create(userPreferencesProvider, calendarEventCacheProvider, calendarEventMapperProvider, calendarApiClientProvider));
        this.calendarEventTypeMapperProvider = DoubleCheck.provider(app.calendar.data.eventtype.EventTypeManagerFactory.getInstance());
        this.calendarEventRequestMapperProvider = DoubleCheck.provider(app.calendar.data.source.EventTypeRepositoryFactory.getInstance());
        this.deleteCalendarEventRequestMapperProvider = DoubleCheck.provider(app.calendar.data.source.EventTypeCacheFactory.getInstance());
        this.calendarEventServiceProvider = DoubleCheck.provider(app.calendar.data.CalendarRepositoryFactory.create(calendarEventTypeMapperProvider, calendarEventRequestMapperProvider, deleteCalendarEventRequestMapperProvider, calendarApiClientProvider));
        // Breaks a cycle. The updater on the next line needs the calendar repository as its
        // request factory, and that repository needs the updater. The lambda delays reading
        // calendarEventRepositoryProvider until get(), after the field is set, and each call still
        // ends at the one cached repository.
        this.requestFactoryProvider = () -> calendarEventRepositoryProvider.get();
        this.calendarEventUpdaterProvider = DoubleCheck.provider(app.calendar.data.sync.SyncRepositoryFactory.create(requestFactoryProvider, calendarEventServiceProvider));
        this.personCacheStoreProvider = DoubleCheck.provider(app.di.modules.CacheStatusFactory.create(projectsCacheDatabaseProvider));
        // The calendar repository combines the database cache, the preference-backed cache, the
        // service, the updater and the person cache store. It is also exposed as calendar requests
        // and as the calendar count repository, all one object.
        this.calendarEventRepositoryProvider = DoubleCheck.provider(app.calendar.data.CalendarEventLoaderFactory.create(dataRequestProcessorProvider, entityEventDispatcherProvider, reactionsContractProvider, calendarEventCacheProvider, calendarEventCache2Provider, calendarEventServiceProvider, calendarEventUpdaterProvider, personCacheStoreProvider));
        this.calendarRequestsProvider = (Provider) calendarEventRepositoryProvider;
        this.categoryCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createTagCache(projectsCacheDatabaseProvider.get()));
        this.categoryNetworkServiceProvider = DoubleCheck.provider(app.category.network.CategoryNetworkProvider.getInstance());
        // The category fetcher provider is built inline without DoubleCheck and has no field, so
        // only the category repository factory holds it. The network service it takes is the
        // cached instance that the API registry also receives.
        this.categoryRepositoryProvider = DoubleCheck.provider(app.category2.CategoryRepositoryProvider.createCategoryRepositoryProvider(dataRequestProcessorProvider, categoryCacheProvider, (Provider) app.category2.CategoryFetcherProvider.createCategoryFetcherProvider(categoryCacheProvider, app.category2.CategoryDataProvider.getInstance(), categoryNetworkServiceProvider)));
        this.categoryRepository2Provider = (Provider) categoryRepositoryProvider;
        // Each of the four memory caches comes from an argument-free factory and is cached, so the
        // person info, person, clock-in and tag repositories each use one cache object for the
        // life of this component.
        this.linkedMemoryCacheProvider = DoubleCheck.provider(app.di.modules.PersonInfoMapFactory.create());
        this.personMemoryCacheProvider = DoubleCheck.provider(app.di.modules.PersonMapFactory.create());
        this.clockInSummaryCacheProvider = DoubleCheck.provider(app.di.modules.ClockInSummaryFactory.create());
        this.tagMemoryCacheProvider = DoubleCheck.provider(app.di.modules.TagMapFactory.create());
        this.clockInSummaryRemoteSourceProvider = DoubleCheck.provider(app.clockin.api.ClockInSummaryRemoteSourceFactory.getInstance());
        this.clockInSummaryNavigatorProvider = DoubleCheck.provider(app.clockin2.ClockInSummaryNavigatorFactory.getInstance());
        this.clockInRepositoryProvider = DoubleCheck.provider(app.clockin2.ClockInSummaryPresenterFactory.create(dataRequestProcessorProvider, clockInSummaryCacheProvider, clockInSummaryRemoteSourceProvider, clockInSummaryNavigatorProvider));
        this.clockInRepository2Provider = (Provider) clockInRepositoryProvider;
        // The comment cache is built from the database, the file cache and the reactions cache.
        // Java evaluates the arguments left to right, so its first get() builds any of the three
        // that is missing, in that order.
        this.commentCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideCommentCache(projectsCacheDatabaseProvider.get(), projectsFileCacheProvider.get(), reactionsCacheProvider.get()));
        this.reactionsConverterProvider = DoubleCheck.provider(app.reactions.data.ReactionDaoFactory.create());
        this.commentConverterProvider = DoubleCheck.provider(app.comment2.SessionManagerFactory.create(personInfoMapperProvider, reactionsConverterProvider));
        this.commentApiDelegateProvider = DoubleCheck.provider(app.comment.api.HelperFactory.instance());
        this.taskCommentsClientProvider = DoubleCheck.provider(app.provider.third.ThirdProvider.getInstance());
        this.messageReplyApiDelegateProvider = DoubleCheck.provider(app.reply.api.AuthHelperFactory.instance());
        this.milestoneCommentsClientProvider = DoubleCheck.provider(app.milestone.comments.api.FirstProvider.getInstance());
        this.fileVersionCommentDelegateProvider = DoubleCheck.provider(app.comment.fileversion.SyncHelperFactory.instance());
        this.notebookCommentsClientProvider = DoubleCheck.provider(app.notebook.comments.api.SecondProvider.getInstance());
        this.commentPayloadMapperProvider = DoubleCheck.provider(app.comment2.SessionKeyHolderFactory.instance());
        // The comment remote helper gathers the generic comment API delegate, one client per
        // commented kind (task, message reply, milestone, file version, notebook) and the payload
        // mapper. The comment remote source and the message reply pager below reuse these same
        // client instances.
        this.commentRemoteHelperProvider = DoubleCheck.provider(app.comment2.SessionRepositoryFactory.create(commentCacheProvider, commentConverterProvider, commentApiDelegateProvider, taskCommentsClientProvider, messageReplyApiDelegateProvider, milestoneCommentsClientProvider, fileVersionCommentDelegateProvider, notebookCommentsClientProvider, commentPayloadMapperProvider));
        this.messageCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createReactionCache(projectsCacheDatabaseProvider.get(), reactionsCacheProvider.get(), projectsFileCacheProvider.get()));
        this.messageApiClientProvider = DoubleCheck.provider(app.di.provider.ObjectProviderFactory.getInstance());
        this.messageConverterProvider = DoubleCheck.provider(app.di.repository.RepositoryFactory.create(reactionsConverterProvider, personInfoMapperProvider));
        this.messagesCacheProvider = DoubleCheck.provider(app.account.settings.SettingsStoreFactory.create(userPreferencesProvider, messageCacheProvider, messageApiClientProvider, messageConverterProvider));
        this.messageRequestBuilderProvider = DoubleCheck.provider(app.di.repository.TrackerFactory.getInstance());
        this.tagSecondaryCacheProvider = DoubleCheck.provider(app.di.modules.CacheLookupFactory.create(projectsCacheDatabaseProvider));
        this.tagConverterProvider = DoubleCheck.provider(app.tag.factory.DefaultFactory.getInstance());
        this.tagRemoteServiceProvider = DoubleCheck.provider(app.tag.remote.TagRemoteServiceFactory.getInstance());
        this.tagRepositoryProvider = DoubleCheck.provider(app.tag.factory.SharedPreferencesStoreFactory.create(userPreferencesProvider, tagSecondaryCacheProvider, tagConverterProvider, tagRemoteServiceProvider));
        // Tag layering: the preference-backed repository above wraps the secondary database cache,
        // the converter and the remote service. This one adds the tag memory cache, the request
        // processor and the broadcast dispatcher.
        this.tagRepository2Provider = DoubleCheck.provider(app.tag.factory.TagRepositoryFactory.create(dataRequestProcessorProvider, tagMemoryCacheProvider, tagSecondaryCacheProvider, tagRepositoryProvider, broadcastDispatcherProvider));
        this.tagRepository3Provider = (Provider) tagRepository2Provider;
        // The message poster takes tag requests, which is why the tag chain is wired before the
        // message repository.
        this.messagePosterProvider = DoubleCheck.provider(app.account.settings.SettingsProviderFactory.create(messageApiClientProvider, messageRequestBuilderProvider, tagRepository3Provider));
        this.messageRepositoryProvider = DoubleCheck.provider(app.account.settings.SettingsRepositoryFactory.create(dataRequestProcessorProvider, messageCacheProvider, messagesCacheProvider, reactionsCacheProvider, messagePosterProvider, personCacheStoreProvider, entityEventDispatcherProvider));
        this.messageRepository2Provider = (Provider) messageRepositoryProvider;
        this.companyConverterProvider = DoubleCheck.provider(app.company.repo.DependencyFactory.getInstance());
        // The page order DAO is shared: the task secondary cache, the saved filters DAO and the
        // order event handler all take this provider, so they work with one DAO object.
        this.entityPageOrderDaoProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideOrderDao(projectsCacheDatabaseProvider.get()));
        this.secondaryCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createTaskSecondaryCache(projectsCacheDatabaseProvider.get(), entityPageOrderDaoProvider.get(), projectsFileCacheProvider.get()));
        this.taskListCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createTaskCache(projectsCacheDatabaseProvider.get(), secondaryCacheProvider.get()));
        this.taskApiClientProvider = DoubleCheck.provider(task.api.service.FilterProvider.getInstance());
        // The task wrapper transformer is created once and shared by the task cache and the tasks
        // fetcher.
        this.taskWrapperTransformerProvider = DoubleCheck.provider(app.data.request2.TagSyncManagerFactory.create(taskConverterProvider));
        this.taskCacheProvider = DoubleCheck.provider(app.data.request2.TagSettingsFactory.create(userPreferencesProvider, secondaryCacheProvider, taskConverterProvider, taskWrapperTransformerProvider, taskApiClientProvider));
        this.reminderPayloadMapperProvider = DoubleCheck.provider(task.reminder.mapper.SessionFactory.getInstance());
        this.taskRequestConverterProvider = DoubleCheck.provider(app.task.request.StoreProvider.create(reminderPayloadMapperProvider));
        this.quickAddTasksRequestConverterProvider = DoubleCheck.provider(app.task.request.StoreStateFactory.getInstance());
        this.personalTaskRequestConverterProvider = DoubleCheck.provider(app.task.request.StoreCacheFactory.getInstance());
        this.tasksRepositoryProvider = DoubleCheck.provider(app.data.request2.TagDataSourceFactory.create(taskApiClientProvider, taskConverterProvider, taskRequestConverterProvider, quickAddTasksRequestConverterProvider, personalTaskRequestConverterProvider));
        // The my-day settings read the account's data preferences, the same instance
        // getPreferences returns. The my-day task repository beside them takes the global user
        // preferences instead.
        this.myDaySettingsProvider = (Provider) DoubleCheck.provider(app.settings.MyDaySettingsFactory.create(dataPrefsProvider));
        this.myDayTaskConverterProvider = DoubleCheck.provider(tasks.myday.data.CacheProvider.create(taskConverterProvider));
        this.myDayTaskRepositoryProvider = DoubleCheck.provider(tasks.myday.data.PreferenceCacheProvider.create(userPreferencesProvider, secondaryCacheProvider, taskApiClientProvider, myDayTaskConverterProvider, myDaySettingsProvider));
        this.myDayTaskDataSourceProvider = DoubleCheck.provider(tasks.myday.data.SessionProvider.create(taskApiClientProvider, myDayTaskConverterProvider, secondaryCacheProvider, myDayTaskRepositoryProvider, myDaySettingsProvider));
        this.globalTaskConverterProvider = DoubleCheck.provider(app.telnofen.SyncProvider.create(taskConverterProvider, companyConverterProvider));
        this.telnoFenRemoteSourceProvider = DoubleCheck.provider(app.telnofen.SyncCacheFactory.create(userPreferencesProvider, taskApiClientProvider, globalTaskConverterProvider));
        this.globalTaskCacheDelegateProvider = DoubleCheck.provider(app.telnofen.SyncStateFactory.create(telnoFenRemoteSourceProvider, secondaryCacheProvider));
        this.tasksFetcherProvider = DoubleCheck.provider(app.data.request2.TagRepositoryFactory.create(taskApiClientProvider, taskConverterProvider, secondaryCacheProvider, taskWrapperTransformerProvider));
        // Same deferral as the tag usage counter. The task updater on the next line needs the task
        // repository as its request factory, and the repository needs the updater, so the lambda
        // reads the field only when asked.
        this.taskRequestFactoryProvider = () -> taskRepositoryProvider.get();
        this.taskUpdaterProvider = DoubleCheck.provider(app.taskcache.TaskListProvider.create(taskRequestFactoryProvider, tasksRepositoryProvider));
        // The task repository is the hub of the task chain and is wired only after every provider
        // it takes has been assigned. It also serves as task requests and as the tag mutation API
        // and tag usage counter of other repositories, all one instance.
        this.taskRepositoryProvider = DoubleCheck.provider(app.data.request2.TagProcessorFactory.create(dataRequestProcessorProvider, secondaryCacheProvider, taskListCacheProvider, taskCacheProvider, tasksRepositoryProvider, myDayTaskDataSourceProvider, myDayTaskRepositoryProvider, myDaySettingsProvider, globalTaskCacheDelegateProvider, telnoFenRemoteSourceProvider, tasksFetcherProvider, tagRepository3Provider, taskUpdaterProvider, personCacheStoreProvider, entityEventDispatcherProvider));
        this.taskRepository2Provider = (Provider) taskRepositoryProvider;
        this.milestoneCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createProjectNodeCache(projectsCacheDatabaseProvider.get()));
        this.milestoneServiceWrapperProvider = DoubleCheck.provider(app.di.store.model.EntityFactory.getInstance());
        this.taskListInfoConverterProvider = DoubleCheck.provider(app.tasklist.data.DraftConverterFactory.getInstance());
        this.milestoneConverterProvider = DoubleCheck.provider(app.di.store.StoreFactory.create(taskListInfoConverterProvider, tagConverterProvider));
        this.syncRepositoryProvider = DoubleCheck.provider(app.di.store.PreferencesStoreFactory.create(userPreferencesProvider, milestoneCacheProvider, milestoneServiceWrapperProvider, milestoneConverterProvider));
        this.milestonePayloadMapperProvider = DoubleCheck.provider(app.di.store.task.TaskFactory.getInstance());
        this.milestoneServiceProvider = DoubleCheck.provider(app.di.store.PairFactory.create(milestoneServiceWrapperProvider, milestonePayloadMapperProvider));
        this.milestoneRepositoryImplProvider = DoubleCheck.provider(app.di.store.ControllerFactory.create(dataRequestProcessorProvider, milestoneCacheProvider, syncRepositoryProvider, milestoneServiceProvider, broadcastDispatcherProvider));
        this.milestoneRepositoryProvider = (Provider) milestoneRepositoryImplProvider;
        this.fileVersionConverterProvider = DoubleCheck.provider(app.factory.session.SessionStoreFactory.create(reactionsConverterProvider));
        this.projectsFileConverterProvider = DoubleCheck.provider(app.factory.session.UploadSessionFactory.create(fileVersionConverterProvider, tagConverterProvider, personInfoMapperProvider));
        this.filesApiAdapterProvider = DoubleCheck.provider(app.files.repository.api.SingletonProvider.getInstance());
        this.filesApiDelegateProvider = DoubleCheck.provider(app.cache.files.SessionStoreFactory.create(userPreferencesProvider, filesApiAdapterProvider, projectsFileConverterProvider));
        this.filesPageSourceProvider = DoubleCheck.provider(app.cache.files.TimerServiceFactory.create(projectsFileCacheProvider, projectsFileConverterProvider, filesApiDelegateProvider));
        this.fileInfoConverterProvider = DoubleCheck.provider(app.factory.session.ClientSettingsFactory.getInstance());
        this.fileInfoRepositoryProvider = DoubleCheck.provider(app.cache.files.SessionManagerFactory.create(filesApiDelegateProvider, fileInfoConverterProvider, projectsFileCacheProvider));
        this.projectsFileRepositoryProvider = DoubleCheck.provider(app.cache.files.ProjectSessionFactory.create(dataRequestProcessorProvider, projectsFileCacheProvider, filesPageSourceProvider, fileInfoRepositoryProvider, filesApiDelegateProvider, broadcastDispatcherProvider));
        this.fileRepositoryProvider = (Provider) projectsFileRepositoryProvider;
        this.notebookCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createSyncCache(projectsCacheDatabaseProvider.get()));
        this.notebookConverterProvider = DoubleCheck.provider(app.inject.repo.CacheRepositoryFactory.create(tagConverterProvider, personInfoMapperProvider));
        this.notebookApiClientProvider = DoubleCheck.provider(app.inject.model.ProductCacheFactory.getInstance());
        this.notebookApiDelegateProvider = DoubleCheck.provider(app.di.sort.SortSettingsFactory.create(userPreferencesProvider, notebookApiClientProvider, notebookConverterProvider));
        this.notebookRepoHelperProvider = DoubleCheck.provider(app.di.sort.SortFactory.create(notebookCacheProvider, notebookConverterProvider, notebookApiDelegateProvider));
        this.notebookRepositoryImplProvider = DoubleCheck.provider(app.di.sort.SortControllerFactory.create(dataRequestProcessorProvider, notebookCacheProvider, notebookRepoHelperProvider, notebookApiDelegateProvider, broadcastDispatcherProvider));
        this.notebookRepositoryProvider = (Provider) notebookRepositoryImplProvider;
        this.commentRemoteSourceProvider = DoubleCheck.provider(app.comment2.SessionStoreFactory.create(userPreferencesProvider, commentCacheProvider, commentConverterProvider, taskCommentsClientProvider, milestoneCommentsClientProvider, fileVersionCommentDelegateProvider, notebookCommentsClientProvider));
        this.messageReplyPagerProvider = DoubleCheck.provider(app.comment2.SessionCacheFactory.create(userPreferencesProvider, commentCacheProvider, commentConverterProvider, messageReplyApiDelegateProvider));
        // The comment repository takes the message, task, milestone, file and notebook
        // repositories directly, so it must be wired after all of them. Moving this line above any
        // of them would pass a null provider.
        this.commentRepositoryProvider = DoubleCheck.provider(app.comment2.SessionProcessorFactory.create(dataRequestProcessorProvider, commentRemoteHelperProvider, commentCacheProvider, messageRepository2Provider, taskRepository2Provider, milestoneRepositoryProvider, fileRepositoryProvider, notebookRepositoryProvider, commentRemoteSourceProvider, messageReplyPagerProvider, entityEventDispatcherProvider));
        this.commentRepository2Provider = (Provider) commentRepositoryProvider;
        this.accountInfoCacheProvider = DoubleCheck.provider(app.di.modules.CacheSessionFactory.create(projectsCacheDatabaseProvider));
        this.projectsAccountDelegateProvider = DoubleCheck.provider(app.account.api.ProjectsAccountDelegateFactory.getInstance());
        // One account storage instance is built from the key, the context, the global local
        // storage and the AccountManager. It also serves as the installation session for the
        // account info, permissions, preferences, people, feedback and identity chains.
        this.preferenceAccountStorageProvider = DoubleCheck.provider(app.account.prefs.InstallationSessionFactory.create(accountKeyProvider, contextProvider, localStorageProvider, accountManagerProvider));
        this.installationSessionProvider = (Provider) preferenceAccountStorageProvider;
        // The account info mapper reads the installation session, so the account info fetcher sees
        // the same stored account data as the permissions and preferences stores.
        this.accountInfoMapperProvider = DoubleCheck.provider(app.account.info.ProjectsAccountDataSourceFactory.create(installationSessionProvider));
        this.projectsAccountInfoFetcherProvider = DoubleCheck.provider(app.account.info.ProjectsAccountInfoFetcherFactory.create(projectsAccountDelegateProvider, accountInfoCacheProvider, accountInfoMapperProvider));
        this.userPermissionsStoreProvider = DoubleCheck.provider(app.account.permissions2.PermissionsStoreFactory.create(userPreferencesProvider, installationSessionProvider, entityEventDispatcherProvider));
        this.permissionsStoreProvider = (Provider) userPermissionsStoreProvider;
        // The user settings store is exposed under three names. userPreferencesStoreProvider
        // aliases it and userPreferencesWriterProvider aliases that alias, so
        // getUserPreferencesStore, the account repository's writer and inject's router argument
        // are one object.
        this.userSettingsStoreProvider = DoubleCheck.provider(app.account.preferences2.UserPreferencesStoreFactory.create(userPreferencesProvider, installationSessionProvider, reactionsContractProvider));
        this.userPreferencesStoreProvider = (Provider) userSettingsStoreProvider;
        this.userPreferencesWriterProvider = (Provider) userPreferencesStoreProvider;
        // The account repository reads permissions and writes preferences through the aliases
        // above, uses the account mapper from the global component, and is exposed again as the
        // MeRepository.
        this.projectsAccountRepositoryProvider = DoubleCheck.provider(app.account.info.ProjectsAccountRepositoryFactory.create(dataRequestProcessorProvider, accountInfoCacheProvider, projectsAccountInfoFetcherProvider, installationSessionProvider, projectsAccountMapperProvider, permissionsStoreProvider, userPreferencesWriterProvider, projectsAccountDelegateProvider));
        this.meRepositoryProvider = (Provider) projectsAccountRepositoryProvider;
        // A second database for the account, separate from the cache database and built from the
        // same context and key. The draft cache and the recent search cache are built from it.
        this.projectsStorageDatabaseProvider = DoubleCheck.provider(app.di.modules.StorageDatabaseFactory.create(contextProvider, accountKeyProvider));
        this.draftCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createStorageCache(projectsStorageDatabaseProvider.get()));
        // The draft repository combines the storage-database draft cache with the encoder and
        // converter factory from the global component. The draft stores for tasks, comments,
        // calendar events, projects, statuses, task lists, feedback, messages, quick-add tasks,
        // time logs and timers are all built from this one provider.
        this.draftRepositoryImplProvider = DoubleCheck.provider(app.draft.store3.DraftRepositoryFactory.create(dataRequestProcessorProvider, draftCacheProvider, remoteSourceProvider, repositoryProviderProvider));
        this.draftStoreProvider = (Provider) draftRepositoryImplProvider;
        this.peopleApiServiceProvider = DoubleCheck.provider(app.people.provider.PersonStoreProvider.getInstance());
        this.personResponseMapperProvider = DoubleCheck.provider(app.people.cache.PersonResponseMapperFactory.create());
        this.peopleApiDelegateProvider = DoubleCheck.provider(app.people.cache.PreferenceCacheFactory.create(userPreferencesProvider, peopleApiServiceProvider, personResponseMapperProvider));
        this.personApiCacheProvider = DoubleCheck.provider(app.people.cache.SyncCoordinatorFactory.create(personCacheStoreProvider, peopleApiDelegateProvider, personResponseMapperProvider));
        this.projectCacheProvider = DoubleCheck.provider(app.di.modules.CacheMetricsFactory.create(projectsCacheDatabaseProvider));
        this.companyCache2Provider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createMilestoneCache(projectsCacheDatabaseProvider.get()));
        this.companyCacheProvider = (Provider) companyCache2Provider;
        this.projectsApiClientProvider = DoubleCheck.provider(app.data.cache.MemoryCacheProvider.getInstance());
        this.projectResponseMapperProvider = DoubleCheck.provider(app.data.settings.SettingsStoreProvider.getInstance());
        this.projectsCacheProvider = DoubleCheck.provider(app.data.repository.LocalConfigStoreProvider.create(userPreferencesProvider, projectCacheProvider, categoryCacheProvider, companyCache2Provider, projectsApiClientProvider, projectResponseMapperProvider, companyConverterProvider));
        this.projectRequestMapperProvider = DoubleCheck.provider(app.data.settings.RequestSettingsProvider.getInstance());
        this.projectRepositoryProvider = DoubleCheck.provider(app.data.repository.CacheRepositoryProvider.create(projectsApiClientProvider, projectRequestMapperProvider));
        this.projectRepositoryImplProvider = DoubleCheck.provider(app.data.repository.DataRepositoryProvider.create(dataRequestProcessorProvider, projectCacheProvider, projectsCacheProvider, projectRepositoryProvider, entityEventDispatcherProvider));
        this.countRepositoryProvider = (Provider) projectRepositoryImplProvider;
        this.tagMutationApiProvider = (Provider) taskRepositoryProvider;
        this.calendarCountRepositoryProvider = (Provider) calendarEventRepositoryProvider;
        // The person queries provider is assigned three lines later and aliases the people
        // repository, which itself takes this comment people repository. The inline lambda defers
        // the lookup and so closes the cycle, and its many other arguments were all assigned
        // earlier.
        this.commentPeopleRepositoryProvider = DoubleCheck.provider(app.people.cache.RepositoryFactory.create(() -> personQueriesProvider.get(), installationSessionProvider, dataRequestProcessorProvider, personCacheStoreProvider, countRepositoryProvider, tagMutationApiProvider, milestoneCacheProvider, messageCacheProvider, projectsFileCacheProvider, notebookCacheProvider, calendarCountRepositoryProvider, peopleApiServiceProvider, taskCommentsClientProvider, messageApiClientProvider, messageReplyApiDelegateProvider, calendarApiClientProvider, milestoneCommentsClientProvider, filesApiAdapterProvider, fileVersionCommentDelegateProvider, notebookCommentsClientProvider));
        this.projectRepository2Provider = (Provider) projectRepositoryImplProvider;
        this.peopleRepositoryProvider = DoubleCheck.provider(app.people.cache.PersonRepositoryFactory.create(personMemoryCacheProvider, personCacheStoreProvider, dataRequestProcessorProvider, personApiCacheProvider, peopleApiDelegateProvider, commentPeopleRepositoryProvider, projectRepository2Provider, entityEventDispatcherProvider));
        // Assigned only after the people repository exists. getPersonQueries and
        // getPersonRepository therefore return the same instance.
        this.personQueriesProvider = (Provider) peopleRepositoryProvider;
        this.personInfoCacheProvider = DoubleCheck.provider(app.di.modules.CacheQueryFactory.create(projectsCacheDatabaseProvider));
        // Person info lookups combine the memory cache, the person info database cache and the
        // person queries alias, so they share the people repository built above.
        this.personInfoRepositoryProvider = DoubleCheck.provider(app.people.cache.PeopleRepositoryFactory.create(linkedMemoryCacheProvider, personInfoCacheProvider, dataRequestProcessorProvider, personQueriesProvider, entityEventDispatcherProvider));
        this.personInfoRepository2Provider = (Provider) personInfoRepositoryProvider;
        // The draft task store is built from the shared draft store and is also the spaces cache
        // returned by getSpacesCache.
        this.draftTaskStoreProvider = DoubleCheck.provider(app.drafts.DetailStateFactory.create(draftStoreProvider));
        this.spacesCacheProvider = (Provider) draftTaskStoreProvider;
        this.taskListApiClientProvider = DoubleCheck.provider(app.cache.annotation.MarkerProvider.getInstance());
        this.taskListConverterProvider = DoubleCheck.provider(app.tasklist.data.DraftSerializerFactory.getInstance());
        this.taskListPayloadConverterProvider = DoubleCheck.provider(app.tasklist.data.DraftJsonCodecFactory.getInstance());
        this.taskListPreferenceStoreProvider = DoubleCheck.provider(app.tasklist.data.DraftPreferenceStoreFactory.create(userPreferencesProvider, taskListCacheProvider, taskListApiClientProvider, taskListConverterProvider, taskListPayloadConverterProvider));
        this.taskListRepositoryImplProvider = DoubleCheck.provider(app.tasklist.data.DraftSyncRepositoryFactory.create(dataRequestProcessorProvider, taskListCacheProvider, taskListPreferenceStoreProvider, personCacheStoreProvider, entityEventDispatcherProvider));
        this.taskListRepositoryProvider = (Provider) taskListRepositoryImplProvider;
        this.linkCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createSearchCache(projectsCacheDatabaseProvider.get()));
        this.linkResponseConverterProvider = DoubleCheck.provider(app.data.di.SyncServiceFactory.getInstance());
        this.linkApiClientProvider = DoubleCheck.provider(app.link.api.LinkApiFactory.getInstance());
        this.linkRepositoryProvider = DoubleCheck.provider(app.data.di.SyncControllerFactory.create(linkCacheProvider, linkResponseConverterProvider, linkApiClientProvider));
        this.linkListRepositoryProvider = DoubleCheck.provider(app.data.di.SyncWorkerFactory.create(dataRequestProcessorProvider, linkCacheProvider, linkRepositoryProvider));
        this.linkParamsBaseProvider = (Provider) linkListRepositoryProvider;
        this.draftCommentStoreProvider = DoubleCheck.provider(app.drafts.DetailProvider.create(draftStoreProvider));
        this.draftComment2Provider = (Provider) draftCommentStoreProvider;
        this.notificationCacheProvider = DoubleCheck.provider(app.di.modules.CacheRepositoryFactory.create(projectsCacheDatabaseProvider));
        this.notificationApiClientProvider = DoubleCheck.provider(app.notification.api.NotificationApiClientFactory.getInstance());
        this.notificationConverterProvider = DoubleCheck.provider(app.notification2.NotificationMapperFactory.getInstance());
        this.notificationRepositoryProvider = DoubleCheck.provider(app.notification2.NotificationRepositoryFactory.create(userPreferencesProvider, notificationCacheProvider, notificationApiClientProvider, notificationConverterProvider));
        this.legacyNotificationRepositoryProvider = DoubleCheck.provider(app.notification2.LegacyNotificationRepositoryFactory.create(notificationCacheProvider, notificationApiClientProvider, notificationConverterProvider));
        this.notificationRepository2Provider = DoubleCheck.provider(app.notification2.NotificationServiceFactory.create(dataRequestProcessorProvider, notificationRepositoryProvider, notificationCacheProvider, legacyNotificationRepositoryProvider));
        this.productNotificationRepositoryProvider = (Provider) notificationRepository2Provider;
        this.statusCache2Provider = DoubleCheck.provider(app.di.modules.CacheSnapshotFactory.create(projectsCacheDatabaseProvider));
        this.statusApiClientProvider = DoubleCheck.provider(app.status.api.StatusStoreFactory.getInstance());
        this.statusConverterProvider = DoubleCheck.provider(app.status2.StatusConfigFactory.getInstance());
        this.statusesCacheProvider = DoubleCheck.provider(app.status2.StatusPreferencesFactory.create(userPreferencesProvider, statusCache2Provider, statusApiClientProvider, statusConverterProvider));
        this.statusTrackerProvider = DoubleCheck.provider(app.status2.StatusTrackerFactory.getInstance());
        this.statusPosterProvider = DoubleCheck.provider(app.status2.StatusSyncerFactory.create(statusApiClientProvider, statusTrackerProvider));
        this.statusRepositoryProvider = DoubleCheck.provider(app.status2.StatusRepositoryFactory.create(dataRequestProcessorProvider, statusCache2Provider, statusesCacheProvider, statusPosterProvider, entityEventDispatcherProvider));
        this.statusRepository2Provider = (Provider) statusRepositoryProvider;
        this.activityCacheProvider = DoubleCheck.provider(app.di.modules.CacheTransactionFactory.create(projectsCacheDatabaseProvider));
        this.activityMapperProvider = DoubleCheck.provider(app.activity.di.SimpleObjectFactory.create());
        this.activityApiClientProvider = DoubleCheck.provider(app.activity.api.ActivityApiClientFactory.create());
        this.activityRemoteSourceProvider = DoubleCheck.provider(app.activity.di.CacheProviderFactory.create(activityCacheProvider, activityMapperProvider, activityApiClientProvider));
        this.activityPagerProvider = DoubleCheck.provider(app.activity.di.PrefsCacheFactory.create(userPreferencesProvider, activityCacheProvider, activityMapperProvider, activityApiClientProvider));
        this.productActivityRepositoryProvider = DoubleCheck.provider(app.activity.di.RequestHandlerFactory.create(dataRequestProcessorProvider, activityCacheProvider, activityRemoteSourceProvider, broadcastDispatcherProvider, activityPagerProvider));
        this.productActivityRequestsProvider = (Provider) productActivityRepositoryProvider;
        this.timeLogCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createStatusCache(projectsCacheDatabaseProvider.get()));
        this.timeLogConverterProvider = DoubleCheck.provider(app.timelog.SettingsProvider.getInstance());
        this.timeLogServiceDelegateProvider = DoubleCheck.provider(com.zalvalin.projects.data.time.log.api.TimeLogApiProvider.getInstance());
        this.timeLogPayloadMapperProvider = DoubleCheck.provider(app.timelog.PreferenceProvider.getInstance());
        this.timeLogApiRepositoryProvider = DoubleCheck.provider(app.timelog.TimeLogFactory.create(timeLogCacheProvider, timeLogConverterProvider, timeLogServiceDelegateProvider, timeLogPayloadMapperProvider));
        this.timeLogRepoProvider = DoubleCheck.provider(app.timelog.PreferencesFactory.create(userPreferencesProvider, timeLogCacheProvider, timeLogConverterProvider, timeLogServiceDelegateProvider));
        // Deferred for the same reason as the calendar and task cycles: the time log store needs
        // the time log repository, which takes this store on the next line.
        this.timeLogStoreProvider = DoubleCheck.provider(app.di.timelog.TimeLogProviderFactory.create(() -> timeLogRepositoryProvider.get(), timeLogApiRepositoryProvider));
        this.timeLogRepositoryProvider = DoubleCheck.provider(app.timelog.TimeLogRepositoryFactory.create(dataRequestProcessorProvider, timeLogCacheProvider, timeLogApiRepositoryProvider, timeLogRepoProvider, timeLogStoreProvider, entityEventDispatcherProvider));
        this.timeLogRepository2Provider = (Provider) timeLogRepositoryProvider;
        this.savedFiltersApiDelegateProvider = DoubleCheck.provider(app.filter.provider.SingletonProvider.getInstance());
        this.savedFilterConverterProvider = DoubleCheck.provider(app.savedfilters.LocalDefaultsFactory.getInstance());
        // The saved filters DAO is built from the database together with the shared page order
        // DAO, both fetched at get() time.
        this.savedFiltersDaoProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createOrderedTaskCache(projectsCacheDatabaseProvider.get(), entityPageOrderDaoProvider.get()));
        this.savedFiltersRepositoryProvider = DoubleCheck.provider(app.savedfilters.SyncRepositoryFactory.create(savedFiltersApiDelegateProvider, savedFiltersDaoProvider, savedFilterConverterProvider));
        this.savedFiltersDefaultsStoreProvider = DoubleCheck.provider(app.filter.dao.factory.SavedFilterDaoFactory.create(prefsDefaultsRepoProvider));
        this.savedFilterEditorProvider = (Provider) savedFiltersDefaultsStoreProvider;
        this.savedFiltersCacheProvider = DoubleCheck.provider(app.savedfilters.PreferenceStoreFactory.create(userPreferencesProvider, savedFilterConverterProvider, savedFiltersApiDelegateProvider));
        // The saved filter repository takes the defaults store through its editor alias, so
        // getSavedFilterEditor and this repository share one defaults store.
        this.savedFiltersRepository2Provider = DoubleCheck.provider(app.savedfilters.DataSyncServiceFactory.create(dataRequestProcessorProvider, savedFiltersDaoProvider, savedFiltersRepositoryProvider, savedFilterEditorProvider, savedFiltersCacheProvider, entityEventDispatcherProvider));
        this.savedFilterRepositoryProvider = (Provider) savedFiltersRepository2Provider;
        this.orderEventHandlerProvider = DoubleCheck.provider(app.order.events.OrderingRepositoryFactory.create(dataRequestProcessorProvider, entityEventDispatcherProvider, entityPageOrderDaoProvider));
        this.entityPageOrderStoreProvider = (Provider) orderEventHandlerProvider;
        this.searchResultPageConverterProvider = DoubleCheck.provider(app.search.di.SearchEventFactory.create());
        this.projectSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchStateFactory.create());
        this.taskListSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchUiFactory.create());
        this.taskSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchSettingsFactory.create());
        this.messageSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchSuggestionFactory.create());
        this.milestoneSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchResultFactory.create());
        this.notebookSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchFilterFactory.create());
        this.fileSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchHistoryFactory.create());
        this.calendarEventSearchResultConverterProvider = DoubleCheck.provider(app.search.di.RecentSearchStoreFactory.create());
        this.personSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchQueryFactory.create());
        this.commentSearchResultConverterProvider = DoubleCheck.provider(app.search.di.SearchCacheProvider.create(personInfoMapperProvider));
        // The flat page converter and the second page converter receive the same per-kind result
        // converters in the same order and differ only in the factory that builds them. The
        // comment converter among them is the only one that needs the person info mapper.
        this.flatSearchResultPageConverterProvider = DoubleCheck.provider(app.search.di.SearchScreenFactory.create(projectSearchResultConverterProvider, taskListSearchResultConverterProvider, taskSearchResultConverterProvider, messageSearchResultConverterProvider, milestoneSearchResultConverterProvider, notebookSearchResultConverterProvider, fileSearchResultConverterProvider, calendarEventSearchResultConverterProvider, personSearchResultConverterProvider, commentSearchResultConverterProvider));
        this.searchResultPageConverter2Provider = DoubleCheck.provider(app.search.di.SearchViewModelFactory.create(projectSearchResultConverterProvider, taskListSearchResultConverterProvider, taskSearchResultConverterProvider, messageSearchResultConverterProvider, milestoneSearchResultConverterProvider, notebookSearchResultConverterProvider, fileSearchResultConverterProvider, calendarEventSearchResultConverterProvider, personSearchResultConverterProvider, commentSearchResultConverterProvider));
        this.searchApiClientProvider = DoubleCheck.provider(app.search.factory.RecentSearchQueryFactory.create());
        // The search helper takes the first page converter, the second converter, the flat
        // converter and the search API client, so all three page converters are built together on
        // its first use.
        this.searchRepoHelperProvider = DoubleCheck.provider(app.feature.list.ResultsFactory.create(searchResultPageConverterProvider, searchResultPageConverter2Provider, flatSearchResultPageConverterProvider, searchApiClientProvider));
        // Recent searches come from the storage database, not the cache database.
        this.recentSearchCacheProvider = DoubleCheck.provider(app.di.modules.StorageQueryFactory.create(projectsStorageDatabaseProvider));
        // The search repository combines the broadcast dispatcher, the request processor, the
        // search helper and the recent search cache, and is exposed as recent search requests.
        this.searchRepositoryProvider = DoubleCheck.provider(app.feature.list.ResultProcessorFactory.create(broadcastDispatcherProvider, dataRequestProcessorProvider, searchRepoHelperProvider, recentSearchCacheProvider));
        this.recentSearchRequestsProvider = (Provider) searchRepositoryProvider;
        // Takes almost every public repository of this component as a provider. A get() on this
        // provider or on the cache lifecycle built from it may build whichever of those
        // repositories the module dependencies object asks for.
        this.reactionRepositoryProviderProvider = DoubleCheck.provider(app.cache2.ModuleDependenciesFactory.create(meRepositoryProvider, reactionsContractProvider, projectsPushRepositoryProvider, draftStoreProvider, personQueriesProvider, personInfoRepository2Provider, calendarRequestsProvider, projectRepository2Provider, taskRepository2Provider, spacesCacheProvider, taskListRepositoryProvider, milestoneRepositoryProvider, messageRepository2Provider, linkParamsBaseProvider, categoryRepository2Provider, tagRepository3Provider, commentRepository2Provider, draftComment2Provider, fileRepositoryProvider, boardColumnRequestsProvider, productNotificationRepositoryProvider, statusRepository2Provider, productActivityRequestsProvider, timeLogRepository2Provider, savedFilterRepositoryProvider, entityPageOrderStoreProvider, boardCardRequestsProvider, clockInRepository2Provider, notebookRepositoryProvider, recentSearchRequestsProvider));
        // The cache lifecycle gets the module dependencies and the provider the global component
        // supplies as analytics, and it doubles as this component's ComponentMemoryListener.
        this.cacheLifecycleProvider = DoubleCheck.provider(app.cache2.ProviderFactory.create(reactionRepositoryProviderProvider, analyticsProvider));
        this.componentMemoryListenerProvider = (Provider) cacheLifecycleProvider;
        // Each draft store from here on wraps the same draft store provider and is stored a second
        // time under its public interface through a raw-cast alias.
        this.draftCalendarEventStoreProvider = DoubleCheck.provider(app.calendar.data.api.ApiClientFactory.create(draftStoreProvider));
        this.draftCalendarEventRepositoryProvider = (Provider) draftCalendarEventStoreProvider;
        this.draftCache2Provider = DoubleCheck.provider(app.cache.drafts.SessionManagerProvider.create(draftStoreProvider));
        this.draftProjectRepositoryProvider = (Provider) draftCache2Provider;
        this.draftStore2Provider = DoubleCheck.provider(app.draft.store2.DraftStoreFactory.create(draftStoreProvider));
        this.draftStatusRepositoryProvider = (Provider) draftStore2Provider;
        this.draftTaskListRepoProvider = DoubleCheck.provider(app.cache.source2.SourceFactory.create(draftStoreProvider));
        this.draftTaskListRepositoryProvider = (Provider) draftTaskListRepoProvider;
        this.draftFeedbackRepoProvider = DoubleCheck.provider(app.cache.store.sync.SyncFactory.create(draftStoreProvider));
        this.feedbackDraftEditorProvider = (Provider) draftFeedbackRepoProvider;
        this.feedbackApiClientProvider = DoubleCheck.provider(app.cache.store.config.ConfigProvider.getInstance());
        this.feedbackRepoProvider = DoubleCheck.provider(app.cache.store.StoreFactory.create(feedbackApiClientProvider, contextProvider, installationSessionProvider, dataRequestProcessorProvider));
        this.feedbackRepositoryProvider = (Provider) feedbackRepoProvider;
        this.userStatsApiClientProvider = DoubleCheck.provider(com.zalvalin.projects.data.stats.api.UserStatsApiProvider.getInstance());
        this.userStatsCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createEventCache(projectsCacheDatabaseProvider.get()));
        this.globalUserStatsConverterProvider = DoubleCheck.provider(app.stats.cache.StatsCacheFactory.getInstance());
        this.globalUserStatsRemoteSourceProvider = DoubleCheck.provider(app.stats.cache.StatsServiceFactory.create(userStatsApiClientProvider, userStatsCacheProvider, globalUserStatsConverterProvider));
        this.globalUserStatsRepositoryProvider = DoubleCheck.provider(app.stats.cache.StatsRequestHandlerFactory.create(globalUserStatsRemoteSourceProvider, userStatsCacheProvider, dataRequestProcessorProvider));
        this.globalUserStatsRequestsProvider = (Provider) globalUserStatsRepositoryProvider;
        this.messageDraftRepoProvider = DoubleCheck.provider(app.di.module.ModelFactory.create(draftStoreProvider));
        this.messageDraftEditorProvider = (Provider) messageDraftRepoProvider;
        this.messageDefaultsRepoProvider = DoubleCheck.provider(app.di.config.ConfigFactory.create(prefsDefaultsRepoProvider));
        this.messageEditorBaseProvider = (Provider) messageDefaultsRepoProvider;
        this.projectDefaultsCacheProvider = DoubleCheck.provider(app.cache.defaults.ConfigManagerProvider.create(prefsDefaultsRepoProvider));
        this.projectSelectionProvider = (Provider) projectDefaultsCacheProvider;
        this.reactionsRepositoryProvider = DoubleCheck.provider(app.reactions.data.ReactionRepositoryFactory.create(dataRequestProcessorProvider, reactionsCacheProvider, reactionsConverterProvider, messageReplyApiDelegateProvider, messageApiClientProvider, commentApiDelegateProvider));
        this.reactionsRequestsProvider = (Provider) reactionsRepositoryProvider;
        this.searchDefaultsPreferencesProvider = DoubleCheck.provider(app.calendar.factory.CalendarEventListFactory.create(prefsDefaultsRepoProvider));
        this.recentSearchSettingsProvider = (Provider) searchDefaultsPreferencesProvider;
        this.draftQuickAddTasksStoreProvider = DoubleCheck.provider(app.drafts.DetailCacheFactory.create(draftStoreProvider));
        this.draftQuickAddTasksRepositoryProvider = (Provider) draftQuickAddTasksStoreProvider;
        this.taskListDefaultsProvider = DoubleCheck.provider(app.cache.result.ResultFactory.create(prefsDefaultsRepoProvider));
        this.taskListMarkerProvider = (Provider) taskListDefaultsProvider;
        this.defaultTaskListStoreProvider = DoubleCheck.provider(app.solmenix.ListProvider.create(prefsDefaultsRepoProvider));
        this.taskOptionsWriterProvider = (Provider) defaultTaskListStoreProvider;
        this.draftTimeLogCacheProvider = DoubleCheck.provider(app.di.processor.ProcessorProviderFactory.create(draftStoreProvider));
        this.timeLogDraftEditorProvider = (Provider) draftTimeLogCacheProvider;
        this.timeLogDefaultsProvider = DoubleCheck.provider(app.di.requests.RequestProviderFactory.create(prefsDefaultsRepoProvider));
        this.timeLogEditorBaseProvider = (Provider) timeLogDefaultsProvider;
        this.draftTimerStoreProvider = DoubleCheck.provider(app.cache.drafts2.SyncProviderFactory.create(draftStoreProvider));
        this.timerDraftEditorProvider = (Provider) draftTimerStoreProvider;
        this.timerDefaultsStoreProvider = DoubleCheck.provider(app.cache.defaults2.ClientProviderFactory.create(prefsDefaultsRepoProvider));
        this.timerEditorBaseProvider = (Provider) timerDefaultsStoreProvider;
        this.projectsTimerCacheProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.createCommentCache(projectsCacheDatabaseProvider.get()));
        this.timerResponseConverterProvider = DoubleCheck.provider(app.di.core.SessionFactory.getInstance());
        this.postTimerRequestMapperProvider = DoubleCheck.provider(app.di.core.ModelFactory.getInstance());
        this.putTimerRequestMapperProvider = DoubleCheck.provider(app.di.core.CacheFactory.getInstance());
        this.timersApiClientProvider = DoubleCheck.provider(app.di.core.settings.SettingsFactory.getInstance());
        this.timersCacheProvider = DoubleCheck.provider(app.di.core.PreferencesStoreFactory.create(userPreferencesProvider, projectsTimerCacheProvider, timerResponseConverterProvider, postTimerRequestMapperProvider, putTimerRequestMapperProvider, timersApiClientProvider));
        this.timerRepoHelperProvider = DoubleCheck.provider(app.di.core.RepositoryFactory.create(projectsTimerCacheProvider, timerResponseConverterProvider, timersCacheProvider));
        this.timerRepositoryProvider = DoubleCheck.provider(app.di.core.ServiceFactory.create(dataRequestProcessorProvider, timerRepoHelperProvider, projectsTimerCacheProvider, timersCacheProvider, entityEventDispatcherProvider));
        this.timerRepository2Provider = (Provider) timerRepositoryProvider;
        this.uriReaderProvider = DoubleCheck.provider(app.upload.source.UriReaderFactory.getInstance());
        this.pendingFilesApiWrapperProvider = DoubleCheck.provider(app.upload.remote.UploadApiFactory.getInstance());
        // The ContentResolver comes from the same application context, once per component.
        this.contentResolverProvider = DoubleCheck.provider(app.inject.android.ContentResolverProvider.create(contextProvider));
        // The upload manager implementation is also the upload callback that getUploadCallback
        // returns.
        this.uploadManagerImplProvider = DoubleCheck.provider(app.upload.remote.UploadManagerImplFactory.create(uriReaderProvider, pendingFilesApiWrapperProvider, contentResolverProvider));
        this.uploadCallbackProvider = (Provider) uploadManagerImplProvider;
        this.uploadStateListenerProvider = DoubleCheck.provider(app.di.modules.SingletonSupplierFactory.create());
        // The upload event dispatcher is built from the context, and getUploadEvents returns it.
        this.uploadEventsProvider = DoubleCheck.provider(app.di.modules.ContextBitmapPoolFactory.create(contextProvider));
        // The identity is derived from the installation session and feeds the network config, the
        // API service factory and the API registry.
        this.identityProvider = DoubleCheck.provider(app.di.modules.JobTrackerFactory.create(installationSessionProvider));
        // Combines the identity with the executor, the logger and the converter factory that the
        // global component supplies.
        this.credentialedNetworkConfigProvider = DoubleCheck.provider(app.network.services.PersonRepositoryFactory.create(identityProvider, executorProvider, loggerProvider, repositoryProviderProvider));
        // The converter factory wraps the MoshiFactory instance and is handed only to the API
        // service factory.
        this.factoryProvider = DoubleCheck.provider(app.di.modules.account.MoshiAdapterFactory.create(app.di.modules.account.MoshiFactory.getInstance()));
        // The account's services call through the app client with the account's own cache and its
        // Bearer token (NetworkModule.withCacheAndAuth); uploads through a copy with longer timeouts.
        Provider<okhttp3.OkHttpClient> authHttpClientProvider = DoubleCheck.provider(() -> app.di.modules.NetworkModule.INSTANCE.withCacheAndAuth(
                httpClientProvider.get(),
                app.di.modules.NetworkModule.INSTANCE.createHttpCache(contextProvider.get(), apiClientProvider.get(), accountKeyProvider.get()),
                new app.auth.AuthInterceptor(sessionInfoProvider.get(), api.getAppFlowDataStore())));
        // Building the upload client first builds the authenticated client and then copies it, so
        // both come from one configuration.
        Provider<okhttp3.OkHttpClient> uploadHttpClientProvider = DoubleCheck.provider(
                () -> app.di.modules.NetworkModule.INSTANCE.copyWithTimeouts(authHttpClientProvider.get()));
        // The API service factory receives both clients as providers, so this line itself creates
        // neither client.
        this.apiServiceFactoryProvider = DoubleCheck.provider(app.network.services.NetworkRepositoryFactory.create(identityProvider, authHttpClientProvider, uploadHttpClientProvider, credentialedNetworkConfigProvider, factoryProvider, apiClientProvider));
        // The registry gets the very same cached API client instances the repositories were wired
        // with, so the registry and the repositories act on shared client objects. It also takes
        // the identity, the session info, the API service factory and the settings store.
        this.userBoundApiRegistryProvider = DoubleCheck.provider(app.network.services.ComponentFactory.create(identityProvider, sessionInfoProvider, apiServiceFactoryProvider, settingsStoreProvider, projectsAccountDelegateProvider, peopleApiServiceProvider, calendarApiClientProvider, projectsApiClientProvider, taskListApiClientProvider, taskApiClientProvider, milestoneServiceWrapperProvider, messageApiClientProvider, messageReplyApiDelegateProvider, notebookApiClientProvider, linkApiClientProvider, categoryNetworkServiceProvider, filesApiAdapterProvider, fileVersionCommentDelegateProvider, pendingFilesApiWrapperProvider, tagRemoteServiceProvider, commentApiDelegateProvider, taskCommentsClientProvider, milestoneCommentsClientProvider, boardColumnApiImplProvider, notificationApiClientProvider, statusApiClientProvider, activityApiClientProvider, userStatsApiClientProvider, timeLogServiceDelegateProvider, savedFiltersApiDelegateProvider, boardCardApiClientProvider, clockInSummaryRemoteSourceProvider, timersApiClientProvider, feedbackApiClientProvider, notebookCommentsClientProvider, searchApiClientProvider));
        this.peopleDependenciesProvider = (Provider) userBoundApiRegistryProvider;
        // The login store's cache argument is a lambda that asks the authenticated client for its
        // OkHttp Cache only when invoked, while the plain app client is passed beside it. The
        // module dependencies provider is passed raw-cast.
        this.loginStoreProvider = (Provider) DoubleCheck.provider(app.account.cache.ProjectsAccountSourceFactory.create((Provider) reactionRepositoryProviderProvider, peopleDependenciesProvider, () -> authHttpClientProvider.get().cache(), httpClientProvider, analyticsProvider));
    }

    // The accessors from here through getProjectsPushRepository forward each call to the global
    // component. Nothing is cached here, so they return whatever api returns at that moment.
    @Override
    public AppFlowDataStore getAppFlowDataStore() {
        return api.getAppFlowDataStore();
    }

    // Global user preferences, distinct from getSharedPreferences and getPreferences, which return
    // the account's own preference instances.
    @Override
    public SharedPreferences getUserPreferences() {
        return api.getUserPreferences();
    }

    @Override
    public RemoteAccountService getRemoteAccountService() {
        return api.getRemoteAccountService();
    }

    @Override
    public AccountFlow<?, ?> getAccountFlow() {
        return api.getAccountFlow();
    }

    @Override
    public LaunchpadTokenClient getLaunchpadTokenClient() {
        return api.getLaunchpadTokenClient();
    }

    @Override
    public AccountEventSource getAccountEventSource() {
        return api.getAccountEventSource();
    }

    @Override
    public BroadcastDispatcher<AppEventType> getBroadcastDispatcher() {
        return api.getBroadcastDispatcher();
    }

    @Override
    public AuthListenerRegistry getAuthListenerRegistry() {
        return api.getAuthListenerRegistry();
    }

    @Override
    public SessionInfo getSessionInfo() {
        return api.getSessionInfo();
    }

    @Override
    public AccountManager getAccountManager() {
        return api.getAccountManager();
    }

    @Override
    public String getAccountName() {
        return api.getAccountName();
    }

    @Override
    public DataRequestProcessor getDataRequestProcessor() {
        return api.getDataRequestProcessor();
    }

    @Override
    public LoginClient<ProjectsAccountResponseData> getLoginClient() {
        return api.getLoginClient();
    }

    @Override
    public ProjectsAccountRepository getProjectsAccountRepository() {
        return api.getProjectsAccountRepository();
    }

    @Override
    public ProjectsAccountMapper getProjectsAccountMapper() {
        return api.getProjectsAccountMapper();
    }

    @Override
    public RequestManager getRequestSettings() {
        return api.getRequestSettings();
    }

    @Override
    public PreferencesProvider getPreferencesProvider() {
        return api.getPreferencesProvider();
    }

    @Override
    public AppFlowDataWriter getAppFlowDataWriter() {
        return api.getAppFlowDataWriter();
    }

    @Override
    public ProjectsPushRepository getProjectsPushRepository() {
        return api.getProjectsPushRepository();
    }

    // Board card repository, reached through its request alias. Its first call may build the
    // database, the file cache and the board card chain.
    @Override
    public BoardCardRequests getBoardCardRequests() {
        return boardCardRequestsProvider.get();
    }

    @Override
    public BoardColumnRequests getBoardColumnRequests() {
        return boardColumnRequestsProvider.get();
    }

    @Override
    public BroadcastDispatcher<UploadState> getUploadEvents() {
        return uploadEventsProvider.get();
    }

    @Override
    public CalendarEventOptions getCalendarEventOptions() {
        return calendarEventOptionsProvider.get();
    }

    @Override
    public CalendarRequests getCalendarRequests() {
        return calendarRequestsProvider.get();
    }

    // Category repository built with the inline fetcher; the same instance is passed to the module
    // dependencies.
    @Override
    public CategoryRepository getCategoryRepository() {
        return categoryRepository2Provider.get();
    }

    @Override
    public ClockInRepository getClockInRepository() {
        return clockInRepository2Provider.get();
    }

    // Comment requests are served by the comment repository. Its first call may build the message,
    // task, milestone, file and notebook repositories it takes.
    @Override
    public CommentRepository getCommentRequests() {
        return commentRepository2Provider.get();
    }

    // The memory listener is the cache lifecycle object, built from the module dependencies
    // provider.
    @Override
    public ComponentMemoryListener getComponentMemoryListener() {
        return componentMemoryListenerProvider.get();
    }

    @Override
    public DraftCalendarEventRepository getDraftCalendarEventRepository() {
        return draftCalendarEventRepositoryProvider.get();
    }

    @Override
    public DraftComment2 getDraftComment() {
        return draftComment2Provider.get();
    }

    @Override
    public DraftProjectRepository getDraftProjectRequests() {
        return draftProjectRepositoryProvider.get();
    }

    @Override
    public DraftStatusRepository getDraftStatusRequests() {
        return draftStatusRepositoryProvider.get();
    }

    @Override
    public DraftTaskListRepository getDraftTaskListRepo() {
        return draftTaskListRepositoryProvider.get();
    }

    @Override
    public FeedbackDraftEditor getFeedbackDraftEditor() {
        return feedbackDraftEditorProvider.get();
    }

    @Override
    public FeedbackRepository getFeedbackRepository() {
        return feedbackRepositoryProvider.get();
    }

    @Override
    public FileRepository getFileRepository() {
        return fileRepositoryProvider.get();
    }

    @Override
    public GlobalUserStatsRequests getGlobalUserStatsRequests() {
        return globalUserStatsRequestsProvider.get();
    }

    // One DefaultLoginFlowListener per component, returned unchanged on every call.
    @Override
    public LoginScreenCallback getLoginCallback() {
        return loginScreenCallbackProvider.get();
    }

    @Override
    public MessageDraftEditor getMessageDraftEditor() {
        return messageDraftEditorProvider.get();
    }

    @Override
    public MessageEditorBase getMessageEditorBase() {
        return messageEditorBaseProvider.get();
    }

    @Override
    public MessageRepository getMessageRequests() {
        return messageRepository2Provider.get();
    }

    // Always throws UnsupportedOperationException, so no caller may reach it.
    @Override
    public MilestoneDraftEditor getMilestoneDraftEditor() {
        throw unbound("milestoneDraftEditor");
    }

    @Override
    public MilestoneEditorBase getMilestoneEditorBase() {
        return milestoneEditorBaseProvider.get();
    }

    @Override
    public MilestoneRepository getMilestoneRequests() {
        return milestoneRepositoryProvider.get();
    }

    @Override
    public NotebookRepository getNotebookRepository() {
        return notebookRepositoryProvider.get();
    }

    @Override
    public ProductNotificationRepository getNotificationRepository() {
        return productNotificationRepositoryProvider.get();
    }

    // Same instance as the count repository that the comment people repository uses.
    @Override
    public ProjectRepository getProjectRepository() {
        return projectRepository2Provider.get();
    }

    /** The account's Retrofit services, as the user-bound API registry sets them up. */
    public app.network.services.ApiServiceFactory getApiServiceFactory() {
        return apiServiceFactoryProvider.get();
    }

    // Same object that getPersonQueries returns, typed as the concrete people repository.
    @Override
    public app.people.cache.PeopleRepository getPersonRepository() {
        return peopleRepositoryProvider.get();
    }

    @Override
    public ProjectSelection getProjectSelection() {
        return projectSelectionProvider.get();
    }

    // Like getMilestoneDraftEditor, this accessor and the two that follow throw through unbound
    // rather than return a value.
    @Override
    public ProjectUpdateDraftEditor getProjectUpdateDraftEditor() {
        throw unbound("projectUpdateDraftEditor");
    }

    @Override
    public ProjectUpdateEditorBase getProjectUpdateEditorBase() {
        throw unbound("projectUpdateEditorBase");
    }

    @Override
    public ProjectUpdateRepository getProjectUpdateRepository() {
        throw unbound("projectUpdateRepository");
    }

    // Returns the product activity repository through its request alias, despite the accessor's
    // name.
    @Override
    public ProductActivityRequests getProjectUpdateProvider() {
        return productActivityRequestsProvider.get();
    }

    // The first call builds the query object with the DownloadManager looked up from the
    // application context.
    @Override
    public ProviderQuery getProviderQuery() {
        return providerQueryProvider.get();
    }

    // Same contract instance that inject sets as the delegate's repository and that calendar event
    // mapping and the user settings store use.
    @Override
    public ReactionsContract getReactionsContract() {
        return reactionsContractProvider.get();
    }

    @Override
    public ReactionsRequests getReactionsRequests() {
        return reactionsRequestsProvider.get();
    }

    @Override
    public RecentSearchRequests getRecentSearchRequests() {
        return recentSearchRequestsProvider.get();
    }

    @Override
    public RecentSearchSettings getRecentSearchSettings() {
        return recentSearchSettingsProvider.get();
    }

    @Override
    public SavedFilterEditor getSavedFilterEditor() {
        return savedFilterEditorProvider.get();
    }

    @Override
    public SavedFilterRepository getSavedFilterRequests() {
        return savedFilterRepositoryProvider.get();
    }

    // The account's user-defaults preferences, the same instance the defaults repository reads.
    @Override
    public SharedPreferences getSharedPreferences() {
        return userDefaultsPrefsProvider.get();
    }

    @Override
    public SpacesCache getSpacesCache() {
        return spacesCacheProvider.get();
    }

    @Override
    public StatusRepository getStatusRepository() {
        return statusRepository2Provider.get();
    }

    // Tag repository with the memory cache layer; the message poster, the task repository and the
    // module dependencies use the same instance.
    @Override
    public TagRepository getTagRepository() {
        return tagRepository3Provider.get();
    }

    @Override
    public DraftQuickAddTasksRepository getTaskDraftRequests() {
        return draftQuickAddTasksRepositoryProvider.get();
    }

    @Override
    public TaskListMarker getTaskListMarker() {
        return taskListMarkerProvider.get();
    }

    @Override
    public TaskListRepository getTaskListRequests() {
        return taskListRepositoryProvider.get();
    }

    @Override
    public TaskNoteStore getTaskNotesStore() {
        return taskNoteStoreProvider.get();
    }

    @Override
    public TaskOptionsWriter getTaskOptionRequests() {
        return taskOptionsWriterProvider.get();
    }

    // Same task repository that boards use as their tag usage counter and that comments use for
    // task lookups.
    @Override
    public TaskRepository getTaskRequests() {
        return taskRepository2Provider.get();
    }

    @Override
    public app.people2.PersonInfoRepository getPersonInfoRepository() {
        return personInfoRepository2Provider.get();
    }

    // Same object as the user settings store and the account repository's preferences writer.
    @Override
    public app.account.preferences2.UserPreferencesStore getUserPreferencesStore() {
        return userPreferencesStoreProvider.get();
    }

    @Override
    public TimeLogDraftEditor getTimeLogDraftEditor() {
        return timeLogDraftEditorProvider.get();
    }

    @Override
    public TimeLogEditorBase getTimeLogEditorBase() {
        return timeLogEditorBaseProvider.get();
    }

    @Override
    public TimeLogRepository getTimeLogRequests() {
        return timeLogRepository2Provider.get();
    }

    @Override
    public com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate getTimeLogApi() {
        return timeLogServiceDelegateProvider.get();
    }

    @Override
    public TimerDraftEditor getTimerDraftEditor() {
        return timerDraftEditorProvider.get();
    }

    @Override
    public TimerEditorBase getTimerEditorBase() {
        return timerEditorBaseProvider.get();
    }

    @Override
    public TimerRepository getTimerRepository() {
        return timerRepository2Provider.get();
    }

    @Override
    public UploadCallback getUploadCallback() {
        return uploadCallbackProvider.get();
    }

    @Override
    public UploadStateListener getUploadStateListener() {
        return uploadStateListenerProvider.get();
    }

    @Override
    public String getAppVersion() {
        try {
            // Reads versionName from the application context's package info on every call; nothing
            // is cached.
            return AndroidUtils.getPackageInfo(contextProvider.get()).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    // Account data preferences, the same instance the my-day settings read.
    @Override
    public SharedPreferences getPreferences() {
        return dataPrefsProvider.get();
    }

    @Override
    public PersonQueries getPersonQueries() {
        return personQueriesProvider.get();
    }

    // The first call may build the module dependencies and the API registry it receives; the
    // authenticated client is built only once the cache lambda runs.
    @Override
    public LoginStore getLoginStore() {
        return loginStoreProvider.get();
    }

    // AccountSettings is served by the user permissions store through its alias, so it is the same
    // object the account repository reads permissions from.
    @Override
    public app.me.account.AccountSettings getSettings() {
        return permissionsStoreProvider.get();
    }

    // The account repository, built on the first call from the account info cache, the fetcher,
    // the installation session and the permission and preference aliases.
    @Override
    public app.me.MeRepository getMeRepository() {
        return meRepositoryProvider.get();
    }

    /**
     * Fills the account delegate's four members through the setters of its package.
     */
    @Override
    public void inject(AccountLifecycleDelegate lifecycleDelegate) {
        // The setters run in this order, and each get() builds its object on first use. This call
        // can therefore build the API registry first, then the module dependencies with much of
        // the repository graph, then the reactions contract and the user settings store.
        ComponentSetters.setComponent(lifecycleDelegate, peopleDependenciesProvider.get());
        ComponentSetters.setCache(lifecycleDelegate, reactionRepositoryProviderProvider.get());
        ComponentSetters.setRepository(lifecycleDelegate, reactionsContractProvider.get());
        // The router member receives the user settings store, the same instance that
        // getUserPreferencesStore returns.
        ComponentSetters.setRouter(lifecycleDelegate, userPreferencesStoreProvider.get());
    }

    private static final class Builder implements FeatureComponent.FeatureComponentFactory {

        @Override
        public FeatureComponent create(Context appContext, FeatureDependencies api) {
            // Preconditions.checkNotNull throws NullPointerException, so a missing context or
            // global component fails here rather than at some later get().
            Preconditions.checkNotNull(appContext);
            Preconditions.checkNotNull(api);
            return new AppComponent(appContext, api);
        }
    }

    private AppComponent(Context contextParam, FeatureDependencies api) {
        // api is final and set before initialize; the forwarding lambdas and accessors read it
        // only after construction.
        this.api = api;
        // Every provider field is null until this returns. initialize calls get() only inside
        // lambdas, so its own code builds no database, client or repository.
        initialize(contextParam);
    }
}
