package com.zalvalin.projects.core.message.detail.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.emoji.font.EmojiSource
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.core.MenuLayouts
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.ui.CommentOptionsMenu
import com.zalvalin.projects.core.comment.ui.CommentsAdapter
import com.zalvalin.projects.core.comment.ui.CreateCommentController
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.list.view.FileListAdapter
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.message.view.MessageDetailsScreen
import com.zalvalin.projects.core.message.view.MessageDetailsView
import com.zalvalin.projects.core.message.reply.di.MessageReplyModule
import com.zalvalin.projects.core.itemloader.factory.ItemLoader
import com.zalvalin.projects.core.message.convert.MessageBodyUiModel
import com.zalvalin.projects.core.message.convert.MessageCategoryAndPeopleUiModel
import com.zalvalin.projects.core.message.convert.MessageDetailsArguments
import com.zalvalin.projects.core.message.convert.MessageTitleUiModel
import com.zalvalin.projects.core.message.detail.person.PersonUiModel
import com.zalvalin.projects.core.message.detail.view.adapter.AuthorAdapter
import com.zalvalin.projects.core.message.detail.view.adapter.ContentAdapter
import com.zalvalin.projects.core.message.detail.view.adapter.NotifiedPeopleCategoryAdapter
import com.zalvalin.projects.core.message.detail.view.adapter.TitleAdapter
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.tag.add.TagGroupViewHolderFactory
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Message detail screen: the message, its files and tags, and its replies, with a reply composer
 * at the bottom. The composer and the reply options menu are passed in as delegates, and most view
 * methods forward to one of them.
 */
class MessageDetailsFragment private constructor(
        createCommentViewDelegate: CreateCommentController,
        commentOptionsViewDelegate: CommentOptionsMenu
) : EntityDetailsFragment<MessageDetailsArguments>(), MessageDetailsScreen, ReplyListener, TaskDetailView {

    /**
     * Android recreates fragments through a public no-arg constructor, so the delegates are built
     * here rather than passed in by callers.
     */
    constructor() : this(
            CreateCommentController(
                    commentTypeRes = StringIds.messageReplyTitle,
                    notifiedPeopleTitleRes = StringIds.messageReplyHint),
            CommentOptionsMenu("MessageViewer", MenuLayouts.commentOptionsMenu))

    /**
     * The message presenter also serves as the copy-link handler, the pagination source and the
     * action handler.
     */
    override fun createCopyLinkDelegate(): ClickListener = presenter

    companion object : EntityViewerFragment<MessageDetailsFragment, MessageDetailsArguments>() {
        private val kotlinClass = MessageDetailsFragment::class

        override val fragmentKClass: KClass<MessageDetailsFragment>
            get() = kotlinClass
    }

    @Inject
    lateinit var presenter: MessageDetailsView
    @Inject
    lateinit var createReplyPresenter: CommentListView
    @Inject
    lateinit var replyFollowersPresenter: SelectedPeoplePresenter
    @Inject
    lateinit var bodyMarkdownConfigurator: ItemLoader
    @Inject
    lateinit var commentMarkdownConfigurator: ItemsAdapter
    @Inject
    lateinit var imageDownloader: ImageLoader
    @Inject
    lateinit var emojiTheme: EmojiSource

    override fun getLabel(): String = "MessageViewer"
    private val createCommentViewDelegate = createCommentViewDelegate

    /**
     * Created in onAttach, so showReply must not run before attach or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageOptionsDelegate: CommentOptionsMenu
    private val commentOptionsViewDelegate = commentOptionsViewDelegate

    /**
     * The parameter shadows the field, so this.presenter, the injected presenter, becomes the
     * markdown callback target.
     */
    private fun configureMarkdown(presenter: MentionTextPresenter<*>, context: Context) {
        presenter.setCallbacks(this.presenter)
        presenter.render(context)
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) = createCommentViewDelegate.onButtonClick(fragmentTag, which, extraBundle)

    /**
     * Message-level reaction changes go to the message reaction menu. Reply-level changes use
     * commentOptionsViewDelegate in onReplyChanged.
     */
    override fun showReply(requestCode: Int, reactionsOwnerId: Long, enableReactions: Boolean, userReaction: String?) = messageOptionsDelegate.onReplyChanged(requestCode, reactionsOwnerId, enableReactions, userReaction)

    override fun initDependencies() {
        // Every lateinit @Inject field is unset until this runs.
        ProjectsApplication.getCoreComponent().createMessageDetailsInjector(MessageReplyModule()).inject(this)
    }

    // Binds the presenters to this view before restoring the saved state.
    override fun restoreState(savedInstanceState: Bundle?) {
        bindView(this, MessageDetailsScreen::class.java, presenter)
        bindView(this, ProjectDetailView::class.java, createReplyPresenter)
        bindView(this, Navigator::class.java, replyFollowersPresenter)
        initPresenters(savedInstanceState)
    }

    override fun setupAdapter(adapter: TypedRecyclerAdapter) {
        adapter.registerTypeAdapter(PersonUiModel::class.java, AuthorAdapter())
        adapter.registerTypeAdapter(MessageTitleUiModel::class.java, TitleAdapter())
        // Message reactions and reply reactions use separate binders so clicks reach
        // onMessageReactionClick and onReactionClick respectively.
        val reactionCountBinder = ReactionCountBinder({ reactionUiModel -> presenter.setAdapter(reactionUiModel) }, emojiTheme)
        adapter.registerTypeAdapter(MessageBodyUiModel::class.java, ContentAdapter(
                bodyMarkdownConfigurator.items,
            imageDownloader,
            object : SwipeableItemAdapter.OnItemEventListener<MessageBodyUiModel> {
            // Any swipe event on the body, whatever its id, reloads the whole screen.
            override fun onItemEvent(id: Int, dataItem: MessageBodyUiModel) {
                presenter.refresh()
            }
        },
            {
                presenter.refresh()
            }, reactionCountBinder))
        adapter.registerTypeAdapter(MessageCategoryAndPeopleUiModel::class.java, NotifiedPeopleCategoryAdapter())
        adapter.registerTypeAdapter(TagFilter::class.java, TagGroupViewHolderFactory {})
        // The file list and the replies list each get their own ParcelableStateCache, so their
        // saved item states never mix.
        val cache = ParcelableStateCache()
        val fileAdapter = FileListAdapter(cache, imageDownloader, { fileUiModel -> presenter.onFileSelected(fileUiModel) })
        adapter.registerTypeAdapter(FileListModel::class.java, fileAdapter)
        adapter.registerTypeAdapter(CollapsibleListItem::class.java, CommentsAdapterDelegate())

        val commentReactionCountBinder = ReactionCountBinder({ presenter.showHeader(it) }, emojiTheme)
        val commentsAdapter = CommentsAdapter(
            commentMarkdownConfigurator.items,
            imageDownloader,
            { _, commentUiModel -> presenter.showComment(commentUiModel) },
            presenter::showReply,
            presenter::onFileSelected,
            commentReactionCountBinder,
            ParcelableStateCache(),
            object : SwipeableItemAdapter.OnItemEventListener<CommentUiModel> {
                override fun onItemEvent(id: Int, dataItem: CommentUiModel) {
                    presenter.showReply(dataItem)
                }
            }
        )
        adapter.registerTypeAdapter(CommentUiModel::class.java, commentsAdapter)
    }

    /**
     * The message id is set before openMessage and selectMessage run. The reply presenter is
     * pointed at the same id with parent type "message", so new replies attach to this message.
     */
    /**
     * The reply the screen was opened at (-2 for none), as the comment screen contract reads it.
     */
    private var openedReplyId = -2L

    override fun getCommentId(): Int = openedReplyId.toInt()

    override fun initArguments(args: MessageDetailsArguments) {
        val messageId = args.messageId
        presenter.setMessageId(messageId)
        presenter.openMessage(args.projectId)
        presenter.selectMessage(args.replyId)
        openedReplyId = args.replyId
        createReplyPresenter.deleteComment(messageId)
        createReplyPresenter.submitComment("message")
    }

    /**
     * Reply-level counterpart of showReply; it uses the comment options menu, not the message one.
     */
    override fun onReplyChanged(requestCode: Int, commentId: Long, enableReactions: Boolean, userReaction: String?) = commentOptionsViewDelegate.onReplyChanged(requestCode, commentId, enableReactions, userReaction)

    /**
     * The host activity must implement FileSelectionListener; otherwise this cast throws
     * ClassCastException.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        (hostActivity as FileSelectionListener).onFileMoved(fileId, fileVersionId)
    }

    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        (hostActivity as FileSelectionListener).onFileCopied(fileId, fileVersionId, commentId)
    }

    /**
     * One mention list feeds the body renderer, the reply renderer and the composer, so all three
     * resolve the same people.
     */
    override fun showSuggestions(mentionsPeople: MutableList<PersonEntity>) {
        bodyMarkdownConfigurator.showMentions(mentionsPeople)
        commentMarkdownConfigurator.setItems(mentionsPeople)
        createCommentViewDelegate.showSuggestions(mentionsPeople)
    }
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(StringIds.messageDetailsTitle)
    }

    override fun getPaginationSource(): MentionsPresenter<*> = presenter

    /**
     * Every result reaches both the reply presenter and the message presenter, in that order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        createReplyPresenter.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The markdown configurators need a Context, so they are set up here rather than at
     * construction. The menu providers are lambdas so the fragment manager is read when a menu
     * opens, not at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureMarkdown(bodyMarkdownConfigurator, context)
        configureMarkdown(commentMarkdownConfigurator, context)
        // A new message menu is built on every attach. The reply menu is kept from construction.
        messageOptionsDelegate = CommentOptionsMenu("MessageReactionPicker", MenuLayouts.messageReactionMenu)
        messageOptionsDelegate.setFragmentProviders({ this }, { parentFragmentManager })
        commentOptionsViewDelegate.setFragmentProviders({ this }, { parentFragmentManager })
    }

    /**
     * The composer is reset before the base view teardown.
     */
    override fun onDestroyView() {
        createCommentViewDelegate.reset()
        super.onDestroyView()
        setActivityProgress(visible = true, animate = true)
    }

    /**
     * The composer is bound to its layout and presenters before the base onViewCreated runs, so it
     * is ready for anything that setup triggers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val createCommentLayout = view.findViewById<CreateCommentLayout>(ResourceIdConstants.createCommentView)
        createCommentViewDelegate.bind(createReplyPresenter, replyFollowersPresenter, createCommentLayout, this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setProjectName(projectName: String) {
        // Does nothing when no toolbar is present.
        toolbar?.subtitle = projectName
    }

    override fun getActionHandler(): ActionListener = presenter

    /**
     * From here on, composer-related view calls forward unchanged to createCommentViewDelegate.
     */
    override fun setBillable(show: Boolean) = createCommentViewDelegate.setBillable(show)

    override fun onSaved() = createCommentViewDelegate.onSaved()

    override fun setSelectedPeopleIds(selectedPeopleIds: List<Long>) = createCommentViewDelegate.setSelectedPeopleIds(selectedPeopleIds)

    override fun showDetails(requestCode: Int, parentId: Long, parentType: String, selectedPeopleIds: MutableList<Long>, availablePeopleIds: MutableList<Long>) = createCommentViewDelegate.showDetails(requestCode, parentId, parentType, selectedPeopleIds, availablePeopleIds)

    override fun onPositionSelected(requestCode: Int) = createCommentViewDelegate.onPositionSelected(requestCode)

    override fun hideSendButton() = createCommentViewDelegate.hideSendButton()

    override fun showSendAnimation() = createCommentViewDelegate.showSendAnimation()

    override fun onCancel() = createCommentViewDelegate.onCancel()

    override fun setTitle(text: String) = createCommentViewDelegate.setTitle(text)

    override fun getErrorMessage(): String = createCommentViewDelegate.getErrorMessage()

    override fun showFileName(attachmentUri: String?) = createCommentViewDelegate.showFileName(attachmentUri)

    override fun createFileItem(fileUri: Uri): UploadNotificationInfo = createCommentViewDelegate.createFileItem(fileUri)

    override fun showProfile(selectedPeopleUiModel: SelectedPeopleModel) = createCommentViewDelegate.showProfile(selectedPeopleUiModel)

    override fun setLoading(show: Boolean) = createCommentViewDelegate.setLoading(show)

    override fun setOnUriSelected(uriListener: (Uri) -> Unit) = createCommentViewDelegate.setOnUriSelected(uriListener)

    override fun setOnUriCancelled(uriListener: (Uri) -> Unit) = createCommentViewDelegate.setOnUriCancelled(uriListener)

    override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) = createCommentViewDelegate.setOnSendButtonAnimationCompletedListener(func)

    override fun setSendButtonEnabled(isEnabled: Boolean) = createCommentViewDelegate.setSendButtonEnabled(isEnabled)

    override fun onRetry() = createCommentViewDelegate.onRetry()

}
