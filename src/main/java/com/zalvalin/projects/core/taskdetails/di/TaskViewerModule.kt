/*
 * Builds the Task Viewer's presenters, renderers and interactors from arguments the caller
 * supplies. Four delegated properties each hold a lambda that picks one member out of a
 * CoreComponent2, and the matching provide methods pass the caller's component to get on that
 * property. The create methods construct a concrete class and return it under an interface type.
 * Some outputs fit later inputs: the TaskDetailPresenter2 from createTaskProcessorDelegate fits
 * createCommentsPresenter's processorDelegate, and the DraftCommentView from
 * provideCreateCommentInteractor fits createCommentCreator.
 */
package com.zalvalin.projects.core.taskdetails.di

import android.content.Context
import android.content.res.Resources
import app.account.preferences.UserSessionLabels
import app.comment.draft.DraftCommentView
import app.task.creator.DraftTaskOperations
import app.task.detail.TaskListView
import app.timer.TimerRepository
import app.emoji.font.EmojiSource
import app.ui.html.HtmlAdapter
import app.ui.html.HtmlRenderer
import app.observable.Identifiable
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource
import com.zalvalin.projects.core.comment.interactor.CreateCommentInteractorHolder
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.people.source.PersonInfoSource
import com.zalvalin.projects.core.people.source.PersonInfoLazySource
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.comment.presenter.CommentPresenter
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.comment.processor.CommentListProcessor
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2
import com.zalvalin.projects.core.subtasks.model.SubtasksUiModelProcessor
import com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryItemPresenter
import com.zalvalin.projects.core.timer.list.presenter.TimersListPresenter
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * Provides the Task Viewer's dependencies.
 */
class TaskViewerModule(private val themedContext: Context) : CreateCommentInteractorHolder() {

    /**
     * The lambda receives the CoreComponent2 given to provideCommentRenderer and returns its
     * uploadQueue, which must be an HtmlAdapter<RichText> for this to compile.
     */
    private val commentMarkdownRenderer by
        LazyArgumentSingletons.create<CoreComponent2, HtmlAdapter<RichText>> { coreComponent -> coreComponent.uploadQueue }

    /**
     * Same pattern as the comment renderer, but typed HtmlAdapter<TaskDetailHeader> and read from
     * the component's cacheStore; provideHeaderRenderer is its only reader.
     */
    private val headerMarkdownRenderer by
        LazyArgumentSingletons.create<CoreComponent2, HtmlAdapter<TaskDetailHeader>> { coreComponent -> coreComponent.cacheStore }

    private val createSubtaskInteractor by
        LazyArgumentSingletons.create<CoreComponent2, DraftTaskOperations> { it.sessionStore }

    private val taskDetailsInteractor by
        LazyArgumentSingletons.create<CoreComponent2, TaskListView> { coreComponent -> coreComponent.clock }

    /**
     * Wraps the comment interactor in an AttachmentUploadPresenter and returns it as an
     * AttachmentView; the argument has the type that provideCreateCommentInteractor returns.
     */
    fun createCommentCreator(createCommentInteractor: DraftCommentView): AttachmentView =
        AttachmentUploadPresenter(createCommentInteractor)

    /**
     * The arguments go to TimersListPresenter positionally and in the same order, and callers see
     * only the TimeEntryItemPresenter type.
     */
    fun createTimersPresenter(
        interactor: TimerRepository,
        hapticFeedbackManager: HapticFeedbackController,
        timersAnalytics: TimeEntryItemActions
    ): TimeEntryItemPresenter = TimersListPresenter(interactor, hapticFeedbackManager, timersAnalytics)

    /**
     * All seven arguments go to CommentPresenter positionally, unchanged and in the same order, so
     * any reordering of CommentPresenter's parameters must be mirrored here.
     */
    fun createCommentsPresenter(
        interactor: TaskListView,
        createCommentInteractor: DraftCommentView,
        activeAccountSettingsInteractor: UserSessionLabels,
        processorDelegate: TaskDetailPresenter2,
        entityActionsPresenter: EntityLinkView,
        scrollToItemHelper: ItemScrollPresenter<Identifiable>,
        currentUserHandleProvider: HtmlRenderer.TextSource
    ): CommentView = CommentPresenter(
        interactor,
        createCommentInteractor,
        activeAccountSettingsInteractor,
        processorDelegate,
        entityActionsPresenter,
        scrollToItemHelper,
        currentUserHandleProvider
    )

    /**
     * With no declared return type, callers get the concrete ItemsAdapter; the renderer can be the
     * one that provideCommentRenderer returns.
     */
    fun createEmojiPresenter(renderer: HtmlAdapter<RichText>, emojiTheme: EmojiSource) =
        ItemsAdapter(renderer, emojiTheme)

    fun provideCommentRenderer(component: CoreComponent2): HtmlAdapter<RichText> =
        commentMarkdownRenderer.get(component)

    /**
     * Unlike the other provide methods, this reads createCommentInteractor, a property not
     * declared in this class, through the same get(component) call.
     */
    fun provideCreateCommentInteractor(component: CoreComponent2): DraftCommentView {
        return createCommentInteractor.get(component)
    }

    fun provideCreateSubtaskInteractor(component: CoreComponent2): DraftTaskOperations =
        createSubtaskInteractor.get(component)

    fun provideHeaderRenderer(component: CoreComponent2): HtmlAdapter<TaskDetailHeader> =
        headerMarkdownRenderer.get(component)

    fun provideTaskDetailsInteractor(component: CoreComponent2): TaskListView =
        taskDetailsInteractor.get(component)

    /**
     * The resources come from the context passed to the constructor, so they follow that context's
     * configuration and theme.
     */
    fun getThemedResources(): Resources = themedContext.resources

    /**
     * The arguments reach TaskDetailPresenter2 positionally; assigneesProcessor and
     * followersProcessor share the type PersonInfoSource, so swapping them would still compile but
     * would put each processor in the other's slot.
     */
    fun createTaskProcessorDelegate(
        taskProcessor: TaskDetailPresenter,
        assigneesProcessor: PersonInfoSource,
        availablePeopleProcessor: PersonListAdapter,
        subtasksProcessor: SubtasksUiModelProcessor,
        projectsFilesProcessor: ProjectsFileConverterAdapter,
        commentsUiModelProcessor: CommentListProcessor,
        followersProcessor: PersonInfoSource,
        createdByProcessor: PersonInfoLazySource,
        boardColumnProcessor: BoardColumnUiDataSource,
        timeLogsProcessorDelegate: TimeLogItemsFactory
    ): TaskDetailPresenter2 = TaskDetailPresenter2(
        taskProcessor,
        assigneesProcessor,
        availablePeopleProcessor,
        subtasksProcessor,
        commentsUiModelProcessor,
        followersProcessor,
        createdByProcessor,
        boardColumnProcessor,
        timeLogsProcessorDelegate
    )

}
