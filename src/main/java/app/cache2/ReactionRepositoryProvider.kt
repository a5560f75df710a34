/*
 * Holds the account's repositories behind dagger.Lazy handles and drives them as one group.
 * initialize starts the two event listeners. clear stops those listeners and then clears every
 * repository. clearMemoryCache forwards clearMemoryCache to every repository and leaves the
 * listeners alone. The two listeners, the task repository and the entity page order store, are
 * also in the repository list, so both loops reach them.
 */
package app.cache2

import app.activity.ProductActivityRequests
import app.board.card2.BoardCardRequests
import app.board.column2.BoardColumnRequests
import app.cache.Clearable
import app.cache.ClearableCache
import app.calendar2.CalendarRequests
import app.comments.params.CommentRepository
import app.comments.params.DraftComment2
import app.draft.store3.DraftStore
import app.events.EventListener
import app.files.FileRepository
import app.filters.SavedFilterRepository
import app.links.LinkParamsBase
import app.me.MeRepository
import app.message.params.MessageRepository
import app.milestone.params.MilestoneRepository
import app.notebook.NotebookRepository
import app.notifications.product.ProductNotificationRepository
import app.order.events.EntityPageOrderStore
import app.people2.PersonInfoRepository
import app.people2.PersonQueries
import app.project.ProjectRepository
import app.push2.ProjectsPushRepository
import app.reactions.contract.ReactionsContract
import app.search3.RecentSearchRequests
import app.tags.params.TagRepository
import app.tasklist.query.TaskListRepository
import app.timelog.query.TimeLogRepository
import category.CategoryRepository
import clockin.ClockInRepository
import dagger.Lazy
import status.StatusRepository
import task.TaskRepository
import task.draft.SpacesCache

/**
 * Holds the account's data repositories: starts the ones that listen for events when the account
 * component is created, and clears them all when it is destroyed.
 */
class ReactionRepositoryProvider(
    meRepository: Lazy<MeRepository>,
    settingsRepository: Lazy<ReactionsContract>,
    pushRepository: Lazy<ProjectsPushRepository>,
    draftStore: Lazy<DraftStore>,
    personQueries: Lazy<PersonQueries>,
    personInfoRepository: Lazy<PersonInfoRepository>,
    calendarRequests: Lazy<CalendarRequests>,
    projectRepository: Lazy<ProjectRepository>,
    private val taskRepository: Lazy<TaskRepository>,
    spacesCache: Lazy<SpacesCache>,
    taskListRepository: Lazy<TaskListRepository>,
    milestoneRepository: Lazy<MilestoneRepository>,
    messageRepository: Lazy<MessageRepository>,
    linkRepository: Lazy<LinkParamsBase>,
    categoryRepository: Lazy<CategoryRepository>,
    tagRepository: Lazy<TagRepository>,
    commentRepository: Lazy<CommentRepository>,
    draftComment: Lazy<DraftComment2>,
    fileRepository: Lazy<FileRepository>,
    boardColumnRequests: Lazy<BoardColumnRequests>,
    notificationRepository: Lazy<ProductNotificationRepository>,
    statusRepository: Lazy<StatusRepository>,
    activityRequests: Lazy<ProductActivityRequests>,
    timeLogRepository: Lazy<TimeLogRepository>,
    savedFilterRepository: Lazy<SavedFilterRepository>,
    private val entityPageOrderStore: Lazy<EntityPageOrderStore>,
    boardCardRequests: Lazy<BoardCardRequests>,
    clockInRepository: Lazy<ClockInRepository>,
    notebookRepository: Lazy<NotebookRepository>,
    recentSearchRequests: Lazy<RecentSearchRequests>,
) : ClearableCache {
    /**
     * Every constructor parameter is placed in this list. A repository added to the constructor
     * must also be added here, or clear and clearMemoryCache never reach it. Each entry must be a
     * Clearable for the list to compile.
     */
    private val repositories: List<Lazy<out Clearable>> = listOf(
        meRepository, settingsRepository, pushRepository, draftStore, personQueries,
        personInfoRepository, calendarRequests, projectRepository, taskRepository, spacesCache,
        taskListRepository, milestoneRepository, messageRepository, linkRepository,
        categoryRepository, tagRepository, commentRepository, draftComment, fileRepository,
        boardColumnRequests, notificationRepository, statusRepository, activityRequests,
        timeLogRepository, savedFilterRepository, entityPageOrderStore, boardCardRequests,
        clockInRepository, notebookRepository, recentSearchRequests,
    )

    /**
     * These two Lazy handles are the same objects that sit in repositories. Since a dagger Lazy
     * returns the same instance on every get, starting, stopping and clearing all act on one
     * object.
     */
    private val listeners: List<Lazy<out EventListener>> = listOf(taskRepository, entityPageOrderStore)

    fun initialize() {
        // Calling get here creates each listener repository if nothing has asked for it yet.
        listeners.forEach { it.get().onStart() }
    }

    override fun clear() {
        // The listeners are stopped first, so neither is still started while its own data and the
        // other repositories are cleared.
        listeners.forEach { it.get().onStop() }
        // Calling get on a Lazy that was never used builds that repository only to clear it. An
        // exception from one clear ends the loop, and the repositories after it are not cleared.
        repositories.forEach { it.get().clear() }
    }

    override fun clearMemoryCache() {
        // This runs in the same order as clear and also forces creation of unused repositories,
        // but no listener is stopped, so event handling goes on afterwards.
        repositories.forEach { it.get().clearMemoryCache() }
    }
}
