/*
 * Shows a notebook's details screen: a title row, the notebook content and its comments in one
 * recycler adapter, plus a comment composer. initDependencies fills the lateinit presenters, and
 * restoreState then binds them to this fragment under several view interfaces before
 * initPresenters runs. The notebook and comment ids from the arguments go to the presenters in
 * initArguments. Most view-interface methods forward to one of three delegates handed in through
 * the constructor: the composer controller, the comment options menu, or the expandable text
 * wrapper. The companion object gives EntityViewerFragment this fragment's class.
 */
package com.zalvalin.projects.core.notebook.detail.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.comment.ui.CommentOptionsMenu
import com.zalvalin.projects.core.comment.ui.CommentsAdapter
import com.zalvalin.projects.core.comment.ui.CreateCommentController
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.common.entity.viewer.view.title.EntityTitleAdapter
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.notebook.detail.view.adapter.NotebookDetailsAdapter
import com.zalvalin.projects.core.task.search.TaskSearchScreen
import com.zalvalin.projects.core.task.search.TaskSearchView
import com.zalvalin.projects.core.notebook.details.NotebookDetailsModule
import com.zalvalin.projects.core.notebook.model.NotebookContent
import com.zalvalin.projects.core.notebook.model.NotebookDetailsArguments
import com.zalvalin.projects.core.notebook.model.NotebookSummary
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import app.emoji.font.EmojiSource
import app.fresco.controller.ImageLoader
import view.callback.DialogController
import app.ui.adapter.base.TypedRecyclerAdapter
import app.upload.model.UploadNotificationInfo
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The three delegates are taken through a private constructor, so each fragment owns its own
 * composer, options menu and text wrapper before any injection or view creation happens.
 */
class NotebookDetailsFragment private constructor(
        private val createCommentViewDelegate: CreateCommentController,
        private val commentOptionsViewDelegate: CommentOptionsMenu,
        private val expandableTextDecorator: ExpandableTextViewWrapper
) : EntityDetailsFragment<NotebookDetailsArguments>(),
        TaskSearchScreen,
        ReplyListener,
        TaskDetailView,
        ExpandableTextLayout {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one builds a
     * fresh set of delegates for each instance.
     */
    constructor() : this(
            CreateCommentController(),
            CommentOptionsMenu("NotebookCommentReactionPicker"),
            ExpandableTextViewWrapper()
    )

    /**
     * Every lateinit property here is set by injector.inject in initDependencies. Reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var commentNotifiedPeoplePresenter: SelectedPeoplePresenter

    @Inject
    lateinit var createCommentPresenter: CommentListView

    @Inject
    lateinit var presenter: TaskSearchView

    @Inject
    lateinit var expandableTextPresenter: ExpandableTextPresenter

    @Inject
    lateinit var commentMarkdownConfigurator: ItemsAdapter

    @Inject
    lateinit var imageDownloader: ImageLoader

    @Inject
    lateinit var emojiTheme: EmojiSource

    override fun initDependencies() {
        val injector = ProjectsApplication.getCoreComponent().createNotebookDetailsInjector(NotebookDetailsModule())
        injector.inject(this)
    }

    /**
     * Uses the injected presenters, so it must run after initDependencies. Every binding is
     * registered before initPresenters receives the saved state.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        registerDataSetPresenter(this, TaskSearchScreen::class.java, presenter)
        bindView(this, ProjectDetailView::class.java, createCommentPresenter)
        bindView(this, Navigator::class.java, commentNotifiedPeoplePresenter)
        bindView(this, ExpandableTextLayout::class.java, expandableTextPresenter)

        initPresenters(savedInstanceState)
    }

    override fun initPresenters(savedInstanceState: Bundle?) {
        super.initPresenters(savedInstanceState)

        // The wrapper gets its presenter only here, after the superclass step. expand, collapse,
        // reset, refresh and getLineCount all go through this wrapper.
        expandableTextDecorator.presenter = expandableTextPresenter
    }

    /**
     * Registers on the fragment's own adapter property. The !! throws NullPointerException if that
     * property is still null. Each item class maps to exactly one type adapter, which renders rows
     * of that class.
     */
    override fun setupAdapter(adapter: TypedRecyclerAdapter) {
        // The title row uses the no-op title and privacy handlers and the shared expandable text
        // wrapper.
        val titleAdapter = EntityTitleAdapter<NotebookSummary>(
                ::onTitleClick,
                ::onPrivacyClick,
                expandableTextDecorator
        )
        this.adapter!!.registerTypeAdapter(NotebookSummary::class.java, titleAdapter)
        // The bind and unbind lambdas pass this fragment to the presenter, so the presenter's
        // attachment follows the content row's binding in the list.
        val notebookDetailsAdapter = NotebookDetailsAdapter(
                { presenter.isValidQuery(it) },
                { presenter.onBind(this) },
                { presenter.onUnbind(this) }
        )
        this.adapter!!.registerTypeAdapter(NotebookContent::class.java, notebookDetailsAdapter)

        // Each registration gets a new CommentsAdapterDelegate, and rows of CollapsibleListItem
        // use it.
        this.adapter!!.registerTypeAdapter(CollapsibleListItem::class.java, CommentsAdapterDelegate())

        // The renderer list is read once, at adapter setup. Later changes made through setItems
        // are not picked up here.
        val markdownRenderer = commentMarkdownConfigurator.items
        // Tapping a comment row and swiping it both go to presenter.showReply.
        this.adapter!!.registerTypeAdapter(CommentUiModel::class.java, CommentsAdapter(
                markdownRenderer,
                imageDownloader,
                { _, data -> presenter.showComment(data) },
                presenter::showReply,
                presenter::showFile,
                ReactionCountBinder(
                        presenter::showHeader,
                        emojiTheme
                ),
                ParcelableStateCache(),
                object : SwipeableItemAdapter.OnItemEventListener<CommentUiModel> {
                    // A swipe passes only the row's model to showReply. The position is not used.
                    override fun onItemEvent(position: Int, data: CommentUiModel) {
                        presenter.showReply(data)
                    }
                }
        ))
    }

    /**
     * The same presenter serves as the copy-link handler, the pagination source and the action
     * handler.
     */
    override fun createCopyLinkDelegate(): ClickListener = presenter

    /**
     * requireContext throws IllegalStateException if the fragment is detached. If the URI cannot
     * be opened, a general error dialog shows the open_link_error string.
     */
    override fun openUri(uri: Uri) {
        ActivityIntents.openUri(requireContext(), uri, onError = {
            setCategory(DialogController.ErrorCategory.GENERAL, R.string.open_link_error)
        })
    }

    /**
     * The presenter first opens the notebook by id and then selects the comment from the
     * arguments. The composer presenter receives the same notebook id and the fixed "notebook"
     * string.
     */
    override fun initArguments(args: NotebookDetailsArguments) {
        presenter.openTask(args.notebookId)
        presenter.selectTask(args.commentId)
        createCommentPresenter.deleteComment(args.notebookId)
        createCommentPresenter.submitComment("notebook")
    }

    /**
     * The host activity must implement FileSelectionListener; otherwise this cast throws
     * ClassCastException.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        (hostActivity as FileSelectionListener).onFileMoved(fileId, fileVersionId)
    }

    /**
     * Forwards a copy along with its commentId. Like onFileMoved, it relies on the host activity
     * being a FileSelectionListener.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        (hostActivity as FileSelectionListener).onFileCopied(fileId, fileVersionId, commentId)
    }

    /**
     * The mention list is stored on the markdown configurator first, and then shown in the
     * composer's suggestions.
     */
    override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
        commentMarkdownConfigurator.setItems(mentionsPeople)
        createCommentViewDelegate.showSuggestions(mentionsPeople)
    }

    /**
     * The superclass sets up the toolbar first, then the title is fixed to the notebooks string.
     * The subtitle comes later, from setProjectName.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.notebooks)
    }

    override fun getPaginationSource(): MentionsPresenter<*> = presenter

    /**
     * Every result goes to the superclass, then the task presenter, then the composer presenter.
     * Each one gets every requestCode and decides for itself what to handle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
        createCommentPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs at attach time, so presenter and commentMarkdownConfigurator must already be injected
     * here. The options menu gets lambdas instead of values, so this fragment and
     * parentFragmentManager are looked up only when the menu calls them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureMarkdown(context)
        commentOptionsViewDelegate.setFragmentProviders(
                { this },
                { parentFragmentManager }
        )
    }

    /**
     * The composer is reset before the superclass tears down the view it was bound to in
     * onViewCreated.
     */
    override fun onDestroyView() {
        createCommentViewDelegate.reset()
        super.onDestroyView()
    }

    /**
     * The composer is bound to the layout with the id from getCommentId before super.onViewCreated
     * runs. That way any composer call made during the superclass setup finds it already bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view.findViewById<CreateCommentLayout>(getCommentId())
        createCommentViewDelegate.bind(
                createCommentPresenter,
                commentNotifiedPeoplePresenter,
                layout,
                this
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The id of the comment composer's view in this screen's layout.
     */
    override fun getCommentId(): Int = R.id.createCommentLayout

    /**
     * A null projectName clears the subtitle. If there is no toolbar, nothing changes.
     */
    override fun setProjectName(projectName: String?) {
        getToolbar()?.subtitle = projectName
    }

    override fun getActionHandler(): ActionListener = presenter

    /**
     * From here on, composer calls go to createCommentViewDelegate, reply changes go to the
     * options menu, and expandable text calls go to the wrapper.
     */
    override fun setBillable(show: Boolean) = createCommentViewDelegate.setBillable(show)

    override fun onSaved() = createCommentViewDelegate.onSaved()

    override fun setSelectedPeopleIds(selectedPeopleIds: List<Long>) =
            createCommentViewDelegate.setSelectedPeopleIds(selectedPeopleIds)

    override fun showDetails(requestCode: Int, parentId: Long, parentType: String, selectedPeopleIds: List<Long>, availablePeopleIds: List<Long>) =
            createCommentViewDelegate.showDetails(requestCode, parentId, parentType, selectedPeopleIds, availablePeopleIds)

    override fun onPositionSelected(requestCode: Int) = createCommentViewDelegate.onPositionSelected(requestCode)

    /**
     * A reply change carries its reaction settings to the options menu, not to the composer.
     */
    override fun onReplyChanged(requestCode: Int, commentId: Long, enableReactions: Boolean, userReaction: String?) = commentOptionsViewDelegate.onReplyChanged(requestCode, commentId, enableReactions, userReaction)

    override fun hideSendButton() = createCommentViewDelegate.hideSendButton()

    override fun showSendAnimation() = createCommentViewDelegate.showSendAnimation()

    override fun onCancel() = createCommentViewDelegate.onCancel()

    override fun setTitle(text: String) = createCommentViewDelegate.setTitle(text)

    override fun showFileName(attachmentUri: String?) = createCommentViewDelegate.showFileName(attachmentUri)

    override fun createFileItem(fileUri: Uri): UploadNotificationInfo = createCommentViewDelegate.createFileItem(fileUri)

    override fun setOnUriSelected(uriListener: (Uri) -> Unit) = createCommentViewDelegate.setOnUriSelected(uriListener)

    override fun expand() = expandableTextDecorator.expand()

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) =
            createCommentViewDelegate.onButtonClick(fragmentTag, which, extraBundle)

    override fun getLineCount(): Int = expandableTextDecorator.getLineCount()

    override fun showProfile(selectedPeopleUiModel: SelectedPeopleModel) =
            createCommentViewDelegate.showProfile(selectedPeopleUiModel)

    override fun setLoading(show: Boolean) = createCommentViewDelegate.setLoading(show)

    /**
     * A fixed label for this screen, independent of the notebook shown.
     */
    override fun getLabel(): String = "NotebookViewer"

    override fun collapse() = expandableTextDecorator.collapse()

    /**
     * Resets only the expandable text. The composer is reset separately, in onDestroyView.
     */
    override fun reset() = expandableTextDecorator.reset()

    override fun refresh() = expandableTextDecorator.refresh()

    override fun setOnUriCancelled(uriListener: (Uri) -> Unit) = createCommentViewDelegate.setOnUriCancelled(uriListener)

    override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) = createCommentViewDelegate.setOnSendButtonAnimationCompletedListener(func)

    override fun setSendButtonEnabled(isEnabled: Boolean) = createCommentViewDelegate.setSendButtonEnabled(isEnabled)

    override fun onRetry() = createCommentViewDelegate.onRetry()

    override fun getErrorMessage(): String = createCommentViewDelegate.getErrorMessage()

    /**
     * The callbacks are set before render so the configurator is rendered with the presenter
     * already attached.
     */
    private fun configureMarkdown(context: Context) {
        commentMarkdownConfigurator.setCallbacks(presenter)
        commentMarkdownConfigurator.render(context)
    }

    // Title and privacy clicks have no action on notebooks.
    private fun onTitleClick() {}

    private fun onPrivacyClick() {}

    /**
     * Supplies the concrete KClass to EntityViewerFragment, so code using the companion can refer
     * to this fragment type without an instance.
     */
    companion object : EntityViewerFragment<NotebookDetailsFragment, NotebookDetailsArguments>() {
        override val fragmentKClass: KClass<NotebookDetailsFragment> = NotebookDetailsFragment::class
    }
}
