/*
 * Binds the user-scoped API holders to Retrofit services built by ApiServiceFactory.
 * loadLocalAccount first initializes the factory's base Retrofit, then records each holder
 * together with the service interface it should receive. registerApis wires the push-notification
 * holder directly and then defers to the base registry, and unregisterApis defers the reset to it
 * as well. The registry works with the same factory object it was given, because
 * createDataComponent returns the injected instance instead of building one.
 */
package app.network.services

import app.account.api.AccountApi
import app.account.api.ProjectsAccountDelegate
import app.account.base.ApiServiceRegistry
import app.account.data.SessionInfo
import app.activity.api.ActivityApi
import app.activity.api.ActivityApiClient
import app.auth.Identity
import app.board.card.api.BoardCardApi
import app.board.card.api.BoardCardApiClient
import app.boardcolumn.api.BoardColumnApiImpl
import app.boardcolumn.api.BoardColumnService
import app.cache.annotation.TaskListApi
import app.cache.annotation.TaskListApiClient
import app.cache.store.config.FeedbackApi
import app.cache.store.config.FeedbackApiClient
import app.calendar.data.config.CalendarApi
import app.calendar.data.config.CalendarApiClient
import app.category.network.CategoryApi
import app.category.network.CategoryNetworkService
import app.clockin.api.ClockInApi
import app.clockin.api.ClockInSummaryRemoteSource
import app.comment.api.CommentApi
import app.comment.api.CommentApiDelegate
import app.comment.fileversion.FileVersionCommentApi
import app.comment.fileversion.FileVersionCommentDelegate
import app.data.cache.ProjectsApi
import app.data.cache.ProjectsApiClient
import app.di.core.settings.TimersApi
import app.di.core.settings.TimersApiClient
import app.di.provider.MessageApi
import app.di.provider.MessageApiClient
import app.di.store.model.MilestoneService
import app.di.store.model.MilestoneServiceWrapper
import app.files.repository.api.FilesApi
import app.files.repository.api.FilesApiAdapter
import app.filter.provider.SavedFiltersApi
import app.filter.provider.SavedFiltersApiDelegate
import app.inject.model.NotebookApi
import app.inject.model.NotebookApiClient
import app.link.api.LinkApi
import app.link.api.LinkApiClient
import app.milestone.comments.api.MilestoneCommentsApi
import app.milestone.comments.api.MilestoneCommentsClient
import app.notebook.comments.api.NotebookCommentsApi
import app.notebook.comments.api.NotebookCommentsClient
import app.notification.api.NotificationApi
import app.notification.api.NotificationApiClient
import app.people.provider.PeopleApi
import app.people.provider.PeopleApiService
import app.provider.third.TaskCommentsApi
import app.provider.third.TaskCommentsClient
import app.push.api.DeviceApi
import app.push.api.PushNotificationsApiImpl
import app.reply.api.MessageReplyApi
import app.reply.api.MessageReplyApiDelegate
import app.search.factory.SearchApi
import app.search.factory.SearchApiClient
import app.status.api.StatusApi
import app.status.api.StatusApiClient
import app.tag.remote.TagApi
import app.tag.remote.TagRemoteService
import app.upload.remote.PendingFilesApi
import app.upload.remote.PendingFilesApiWrapper
import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.adapter.BaseApiClient
import com.zalvalin.projects.data.stats.api.GlobalUserStatsApi
import com.zalvalin.projects.data.stats.api.UserStatsApiClient
import com.zalvalin.projects.data.time.log.api.TimeLogService
import com.zalvalin.projects.data.time.log.api.TimeLogServiceDelegate
import task.api.service.TaskApiClient
import task.api.service.TaskService
import timber.log.Timber

/**
 * Registry of the API services bound to the current user.
 */
internal class UserBoundApiRegistry(
    credentialsProvider: Identity,
    accountRepo: SessionInfo,
    private val apiFactory: ApiServiceFactory,
    private val pushNotificationsApi: PushNotificationsApiImpl,
    private val currentUserApi: ProjectsAccountDelegate,
    private val peopleApi: PeopleApiService,
    private val calendarEventsApi: CalendarApiClient,
    private val projectsApi: ProjectsApiClient,
    private val taskListsApi: TaskListApiClient,
    private val tasksApi: TaskApiClient,
    private val milestonesApi: MilestoneServiceWrapper,
    private val messagesApi: MessageApiClient,
    private val messageReplyApi: MessageReplyApiDelegate,
    private val notebooksApi: NotebookApiClient,
    private val linksApi: LinkApiClient,
    private val categoriesApi: CategoryNetworkService,
    private val filesApi: FilesApiAdapter,
    private val fileCommentsApi: FileVersionCommentDelegate,
    private val fileUploaderApi: PendingFilesApiWrapper,
    private val tagsApi: TagRemoteService,
    private val commentsApi: CommentApiDelegate,
    private val taskCommentsApi: TaskCommentsClient,
    private val milestoneCommentsApi: MilestoneCommentsClient,
    private val boardColumnApi: BoardColumnApiImpl,
    private val notificationsApi: NotificationApiClient,
    private val statusesApi: StatusApiClient,
    private val activitiesApi: ActivityApiClient,
    private val statsApi: UserStatsApiClient,
    private val timeLogsApi: TimeLogServiceDelegate,
    private val savedFiltersApi: SavedFiltersApiDelegate,
    private val boardCardsApi: BoardCardApiClient,
    private val clockInApi: ClockInSummaryRemoteSource,
    private val timersApi: TimersApiClient,
    private val feedbackApi: FeedbackApiClient,
    private val notebookCommentsApi: NotebookCommentsClient,
    private val searchApi: SearchApiClient
) : ApiServiceRegistry<BaseApiClient>(credentialsProvider, accountRepo), PeopleDependencies {

    // Returns the injected factory rather than a new client, so every caller of
    // createDataComponent, loadLocalAccount included, works with the same ApiServiceFactory whose
    // getService routes file uploads to their own client.
    override fun createDataComponent(): BaseApiClient = apiFactory

    // Initializes the base Retrofit before any registration, then registers the holder and
    // interface pairs one after another. PushNotificationsApiImpl is not among them; it is wired
    // separately in registerApis.
    override fun loadLocalAccount() {
        // Initialize the base client with the launchpad URL.
        val apiClient = createDataComponent()
        // Goes through createDataComponent, so the launchpad URL is set on the same factory object
        // injected as apiFactory; the per-user base URL comes separately from getUserBaseUrl.
        apiClient.initBaseRetrofit("https://www.launchpad.example/launchpad/")

        // In each call T is fixed by the invariant apiClass parameter, so the holder must serve
        // that interface; a mismatched pair does not compile.
        registerService(this, ProjectsAccountDelegate::class.java, currentUserApi, AccountApi::class.java)

        // Holder and interface names do not follow one pattern, e.g. PeopleApiService pairs with
        // PeopleApi and TaskApiClient with TaskService, so a new entry needs both classes checked
        // rather than inferred from the name.
        registerService(this, PeopleApiService::class.java, peopleApi, PeopleApi::class.java)
        registerService(this, CalendarApiClient::class.java, calendarEventsApi, CalendarApi::class.java)
        registerService(this, ProjectsApiClient::class.java, projectsApi, ProjectsApi::class.java)
        registerService(this, TaskListApiClient::class.java, taskListsApi, TaskListApi::class.java)
        // The holder class comes first and the service interface last; swapping a holder between
        // two lines of this list only compiles if the interfaces also match.
        registerService(this, TaskApiClient::class.java, tasksApi, TaskService::class.java)
        registerService(this, MilestoneServiceWrapper::class.java, milestonesApi, MilestoneService::class.java)
        registerService(this, MessageApiClient::class.java, messagesApi, MessageApi::class.java)
        registerService(this, MessageReplyApiDelegate::class.java, messageReplyApi, MessageReplyApi::class.java)
        registerService(this, NotebookApiClient::class.java, notebooksApi, NotebookApi::class.java)
        registerService(this, LinkApiClient::class.java, linksApi, LinkApi::class.java)
        registerService(this, CategoryNetworkService::class.java, categoriesApi, CategoryApi::class.java)
        registerService(this, FilesApiAdapter::class.java, filesApi, FilesApi::class.java)
        registerService(this, FileVersionCommentDelegate::class.java, fileCommentsApi, FileVersionCommentApi::class.java)
        // PendingFilesApi is the interface that ApiServiceFactory.getService builds with the
        // upload OkHttpClient, so this holder's service uses that client whenever it is created
        // through the factory's getService.
        registerService(this, PendingFilesApiWrapper::class.java, fileUploaderApi, PendingFilesApi::class.java)
        registerService(this, TagRemoteService::class.java, tagsApi, TagApi::class.java)
        registerService(this, CommentApiDelegate::class.java, commentsApi, CommentApi::class.java)
        registerService(this, TaskCommentsClient::class.java, taskCommentsApi, TaskCommentsApi::class.java)
        registerService(this, MilestoneCommentsClient::class.java, milestoneCommentsApi, MilestoneCommentsApi::class.java)
        registerService(this, BoardColumnApiImpl::class.java, boardColumnApi, BoardColumnService::class.java)
        registerService(this, NotificationApiClient::class.java, notificationsApi, NotificationApi::class.java)
        registerService(this, StatusApiClient::class.java, statusesApi, StatusApi::class.java)
        registerService(this, ActivityApiClient::class.java, activitiesApi, ActivityApi::class.java)
        registerService(this, UserStatsApiClient::class.java, statsApi, GlobalUserStatsApi::class.java)
        registerService(this, TimeLogServiceDelegate::class.java, timeLogsApi, TimeLogService::class.java)
        registerService(this, BoardCardApiClient::class.java, boardCardsApi, BoardCardApi::class.java)
        registerService(this, SavedFiltersApiDelegate::class.java, savedFiltersApi, SavedFiltersApi::class.java)
        registerService(this, ClockInSummaryRemoteSource::class.java, clockInApi, ClockInApi::class.java)
        registerService(this, TimersApiClient::class.java, timersApi, TimersApi::class.java)
        registerService(this, FeedbackApiClient::class.java, feedbackApi, FeedbackApi::class.java)
        registerService(this, NotebookCommentsClient::class.java, notebookCommentsApi, NotebookCommentsApi::class.java)
        // Last pair; a holder added to the constructor is not registered by this method unless it
        // also gets a registerService line here.
        registerService(this, SearchApiClient::class.java, searchApi, SearchApi::class.java)
    }

    // The parameter shadows the apiFactory field, so the DeviceApi service below is built by
    // whichever client the caller passes, not necessarily the injected one.
    override fun registerApis(apiFactory: BaseApiClient) {
        Timber.i("Registering user bound API services")
        // The push holder is not registered in loadLocalAccount, so it receives its DeviceApi
        // service here, and this happens before super.registerApis runs for the registered
        // holders.
        pushNotificationsApi.setService(apiFactory.getService(DeviceApi::class.java))

        super.registerApis(apiFactory)
    }

    // Only logs and defers to the base registry for the reset; nothing specific to this class is
    // cleared here.
    override fun unregisterApis() {
        Timber.i("Resetting user bound API")
        super.unregisterApis()
    }

    companion object {
        /**
         * Forwards its three arguments unchanged to the given registry's registerApi, so every
         * registration in loadLocalAccount goes through this single generic signature with the
         * registry passed explicitly.
         */
        fun <T, H : ServiceHolder<T>> registerService(
                registry: UserBoundApiRegistry,
                holderClass: Class<H>,
                holder: H,
                apiClass: Class<T>
        ) {
            registry.registerApi(holderClass, holder, apiClass)
        }
    }
}
