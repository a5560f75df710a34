/*
 * Shows one milestone as a list of typed rows (header, title, responsible people, task lists,
 * rich-text body, comments) with a comment composer underneath. Presenters are injected in
 * initDependencies, bound to this fragment in restoreState, and given the milestone and comment
 * ids in initArguments. setupAdapter maps each row model class to a delegate whose clicks forward
 * to the injected presenter. Lifecycle order matters: onAttach configures markdown, onViewCreated
 * binds the composer before the base setup, and onDestroyView resets it. Dialog and activity
 * results come back through onActivityResult and go to both presenters.
 */
package com.zalvalin.projects.core.milestone.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.common.datepicker.SimpleDatePickerDialogFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.common.reaction.view.BottomSheetReactionMenuPickerDialogFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.milestones.details.TaskDetailView as MilestoneDetailsPresenter
import com.zalvalin.projects.core.milestones.details.TaskView
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsFactory
import com.zalvalin.projects.core.emoji.adapter.EmojiAdapter
import com.zalvalin.projects.core.milestone.detail.model.MilestoneDetailsArguments
import com.zalvalin.projects.core.milestone.detail.model.MilestoneHeaderDelegate
import com.zalvalin.projects.core.milestone.detail.model.MilestoneHeaderUiModel
import com.zalvalin.projects.core.milestone.detail.model.ResponsiblePeopleItem
import com.zalvalin.projects.core.milestone.detail.model.TaskListsItem
import com.zalvalin.projects.core.milestone.detail.model.TitleItem
import com.zalvalin.projects.core.milestone.detail.view.delegates.MilestoneRowDelegate
import com.zalvalin.projects.core.milestone.detail.view.delegates.PeopleDelegate
import com.zalvalin.projects.core.milestone.detail.view.delegates.TaskListsDelegate
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.ui.CommentOptionsMenu
import com.zalvalin.projects.core.comment.ui.CommentsAdapter
import com.zalvalin.projects.core.comment.ui.CreateCommentController
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.callback.state.MarkdownViewHolderFactory
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.common.reaction.picker.ReactionMenuPickerArguments
import com.zalvalin.projects.core.mention.people.PersonEntity
import app.emoji.font.EmojiSource
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import java.util.Date
import javax.inject.Inject

/**
 * The primary constructor is private so only the no-argument constructor below can build the
 * fragment. TaskDetailView methods that are not overridden here are forwarded to
 * createCommentViewDelegate through Kotlin interface delegation.
 */
class MilestoneDetailsFragment private constructor(
    private val createCommentViewDelegate: CreateCommentController,
    private val commentOptionsViewDelegate: CommentOptionsMenu
) : EntityDetailsFragment<MilestoneDetailsArguments>(),
    TaskView,
    TaskDetailView by createCommentViewDelegate,
    ReplyListener {

    /**
     * The tags are built from the simple class name, so with an unchanged name the comment options
     * tag reads "MilestoneDetailsFragment_comment_options_dialog".
     */
    companion object : EntityViewerFragment<MilestoneDetailsFragment, MilestoneDetailsArguments>() {
        override val fragmentKClass = MilestoneDetailsFragment::class
        private val className = MilestoneDetailsFragment::class.java.simpleName
        private val commentOptionsDialogTag = "${className}_comment_options_dialog"
        private val dueDatePickerTag = "${className}_due_date_picker"
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one supplies
     * fresh delegates. The reaction picker key must match the literal passed in onReplyChanged.
     */
    constructor() : this(CreateCommentController(),
        CommentOptionsMenu("MilestoneCommentReactionPicker"))

    /**
     * These lateinit fields stay unset until initDependencies injects them, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var bodyMarkdownConfigurator: EmojiAdapter
    @Inject lateinit var commentMarkdownConfigurator: ItemsAdapter
    @Inject lateinit var imageDownloader: ImageLoader
    @Inject lateinit var emojiTheme: EmojiSource
    @Inject lateinit var presenter: MilestoneDetailsPresenter
    @Inject lateinit var createCommentPresenter: CommentListView
    @Inject lateinit var commentNotifiedPeoplePresenter: SelectedPeoplePresenter

    /**
     * Registers the presenter as callbacks on both configurators before render runs. It is called
     * from onAttach, so the injected fields must already be set by then.
     */
    private fun configureMarkdown(context: Context) {
        bodyMarkdownConfigurator.setCallbacks(presenter)
        bodyMarkdownConfigurator.render(context)
        commentMarkdownConfigurator.setCallbacks(presenter)
        commentMarkdownConfigurator.render(context)
    }

    override fun initDependencies() {
        ProjectsApplication.getCoreComponent().createMilestoneDetailsInjector(MilestoneDetailsFactory()).inject(this)
    }

    /**
     * The fragment is registered and bound to all three presenters before initPresenters runs, so
     * restored presenters find their views attached.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        registerDataSetPresenter(this, TaskView::class.java, presenter)
        bindView(this, ProjectDetailView::class.java, createCommentPresenter)
        bindView(this, Navigator::class.java, commentNotifiedPeoplePresenter)
        initPresenters(savedInstanceState)
    }

    /**
     * Registers the delegates on the fragment's own adapter property, not on the parameter. The !!
     * throws NullPointerException if that property is still null.
     */
    override fun setupAdapter(adapter: TypedRecyclerAdapter) {
        this.adapter!!.registerTypeAdapter(
            CollapsibleListItem::class.java,
            CommentsAdapterDelegate()
        )
        this.adapter!!.registerTypeAdapter(MilestoneHeaderUiModel::class.java,
            MilestoneHeaderDelegate { presenter.refreshList() })
        this.adapter!!.registerTypeAdapter(
            TitleItem::class.java, MilestoneRowDelegate(
                { presenter.showEmptyView() }, { presenter.showLoading() }, { presenter.hideLoading() })
        )
        this.adapter!!.registerTypeAdapter(ResponsiblePeopleItem::class.java,
            PeopleDelegate { people -> presenter.showFilters(people) })
        this.adapter!!.registerTypeAdapter(TaskListsItem::class.java, TaskListsDelegate())

        // The body configurator's items feed the markdown factory, and a click on the rendered
        // body calls presenter.finishView().
        val markdownViewHolderFactory = bodyMarkdownConfigurator.items
            .let {
                MarkdownViewHolderFactory(it, imageDownloader, clickListener = {
                    presenter.finishView()
                })
            }
        this.adapter!!.registerTypeAdapter(RichText::class.java, markdownViewHolderFactory)

        val commentsPresenterWithClicks = commentMarkdownConfigurator.items
        // Reaction chips are drawn with the injected emoji source, and tapping one passes that
        // reaction to presenter.showHeader.
        val widgetBinder = ReactionCountBinder({ reaction ->
            presenter.showHeader(reaction)
        }, emojiTheme)

        val parcelableStateCache = ParcelableStateCache()
        // A swipe event on a comment row goes to the same presenter.showReply call as
        // itemClickListener below.
        val replyListener = object : SwipeableItemAdapter.OnItemEventListener<CommentUiModel> {
            override fun onItemEvent(position: Int, model: CommentUiModel) {
                presenter.showReply(model)
            }
        }

        // Each comment callback goes to a separate presenter method: row view clicks to
        // showComment, item clicks and swipes to showReply, attachment clicks to showFile.
        val commentsAdapter = CommentsAdapter(
            commentsPresenterWithClicks, imageDownloader,
            itemViewClickListener = { _, comment -> presenter.showComment(comment) },
            itemClickListener = { comment -> presenter.showReply(comment) },
            attachmentClickListener = { file -> presenter.showFile(file) },
            reactionsBinder = widgetBinder,
            scrollContainer = parcelableStateCache,
            itemListener = replyListener
        )
        this.adapter!!.registerTypeAdapter(CommentUiModel::class.java, commentsAdapter)
    }

    override fun createCopyLinkDelegate(): ClickListener = presenter

    /**
     * The milestone id goes to presenter.openTask and createCommentPresenter.deleteComment. The
     * comment id goes to presenter.removeTask, and the literal "milestone" to submitComment.
     */
    override fun initArguments(args: MilestoneDetailsArguments) {
        presenter.openTask(args.milestoneId)
        presenter.removeTask(args.commentId)
        createCommentPresenter.deleteComment(args.milestoneId)
        createCommentPresenter.submitComment("milestone")
    }

    /**
     * Overrides the delegated method so the mention list reaches the comment markdown configurator
     * as well as the composer controller.
     */
    override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
        commentMarkdownConfigurator.setItems(mentionsPeople)
        createCommentViewDelegate.showSuggestions(mentionsPeople)
    }

    /**
     * super runs first so this title replaces whatever the base class sets.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.milestoneTitle)
    }

    override fun getPaginationSource(): MentionsPresenter<*> = presenter

    /**
     * Shows the date picker with request code 1, titled dueDateTitle and preset to the current due
     * date, under dueDatePickerTag.
     */
    override fun setDueDate(currentDate: Date) {
        showDialog(1,
            SimpleDatePickerDialogFragment.newInstance(R.string.dueDateTitle, currentDate),
            dueDatePickerTag)
    }

    /**
     * Builds a reaction picker for one comment, passing the user's current reaction, which may be
     * null, and whether reactions are enabled.
     */
    override fun onReplyChanged(requestCode: Int,
                                commentId: Long,
                                enableReactions: Boolean,
                                userReaction: String?) {
        BottomSheetReactionMenuPickerDialogFragment.newInstance(
            ReactionMenuPickerArguments(R.menu.reaction_picker, commentId, enableReactions,
                userReaction, "MilestoneCommentReactionPicker")).apply {
            // Making this fragment the target with requestCode lets the dialog address its result
            // back here. It is shown on the parent fragment manager under the comment options tag.
            setTargetFragment(this@MilestoneDetailsFragment, requestCode)
            show(parentFragmentManager, commentOptionsDialogTag)
        }
    }

    /**
     * Every result goes to both presenters whatever the request code, so each presenter must
     * ignore codes it does not own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
        createCommentPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment managers are passed as lambdas, so childFragmentManager is read only when the
     * menu needs it, after attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureMarkdown(context)
        commentOptionsViewDelegate.setFragmentProviders({ this }) { childFragmentManager }
    }

    /**
     * The composer controller is reset before the base class tears the view down.
     */
    override fun onDestroyView() {
        createCommentViewDelegate.reset()
        super.onDestroyView()
    }

    /**
     * The composer widget is looked up by getCommentId and bound to both comment presenters before
     * super.onViewCreated, so it is wired before the base setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val createCommentWidget = view.findViewById<CreateCommentLayout>(getCommentId())
        createCommentViewDelegate.bind(createCommentPresenter, commentNotifiedPeoplePresenter,
            createCommentWidget, this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The id of the comment composer's view in this screen's layout.
     */
    override fun getCommentId(): Int = R.id.createCommentLayout

    /**
     * Does nothing when the toolbar is null, and a null projectName clears the subtitle.
     */
    override fun setProjectName(projectName: String?) {
        toolbar?.subtitle = projectName
    }

    /**
     * The presenter handles this screen's actions, just as it serves as the copy-link delegate and
     * pagination source above.
     */
    override fun getActionHandler(): ActionListener = presenter

    /**
     * Fixed label string for this viewer.
     */
    override fun getLabel(): String = "MilestoneViewer"

    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        // The cast throws ClassCastException if the host activity does not implement
        // FileSelectionListener.
        val listener = hostActivity as FileSelectionListener
        listener.onFileMoved(fileId, fileVersionId)
    }

    /**
     * Works like onFileMoved, with the same cast, and also passes on the id of the comment the
     * file came from.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        (hostActivity as FileSelectionListener).onFileCopied(fileId, fileVersionId, commentId)
    }
}
