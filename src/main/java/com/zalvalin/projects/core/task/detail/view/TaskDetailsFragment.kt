/*
 * Shows a task's details in a typed recycler list, with a comment composer and a task timer view
 * in the layout. initDependencies fills the injected fields. restoreState binds this view to its
 * presenters before initPresenters runs. initArguments hands the task id to the task and comment
 * presenters, and setupAdapter wires every row click to the task presenter, cast to
 * TaskDetailPresenter. The presenter's callbacks open picker dialogs or activities, and their
 * results return through onActivityResult. The timer loads without cache and is redrawn after each
 * start, pause, resume, tick or edit.
 */
package com.zalvalin.projects.core.task.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.board.column.picker.view.BoardColumnPickerDialogFragment
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.picker.result.PickerState
import com.zalvalin.projects.core.presentation.navigation.SubtasksNavigator
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment
import com.zalvalin.projects.core.task.common.picker.date.view.TaskDatePickerDialogFragment
import com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragment
import com.zalvalin.projects.core.task.detail.assignee.TaskAssigneePickerDialogFragment
import com.zalvalin.projects.core.task.detail.description.TaskDescriptionEditorFragment
import com.zalvalin.projects.core.task.detail.title.TaskTitleEditorFragment
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.ui.CommentsAdapter
import com.zalvalin.projects.core.comments.cache.TaskDetailPresenter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.time.TimeSummaryUiModel
import com.zalvalin.projects.core.detail.row.AssigneesDetail
import com.zalvalin.projects.core.detail.row.CreatedByDetail
import com.zalvalin.projects.core.detail.row.DateDetail
import com.zalvalin.projects.core.detail.row.FilesDetail
import com.zalvalin.projects.core.detail.row.ProgressDetail
import com.zalvalin.projects.core.field.detail.BoardColumnField
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.EstimatedTimeField
import com.zalvalin.projects.core.field.detail.FollowersField
import com.zalvalin.projects.core.field.detail.PriorityField
import com.zalvalin.projects.core.field.detail.PrivacyField
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.subtasks.model.SystemTimeSource
import com.zalvalin.projects.core.subtasks.model.Subtask
import com.zalvalin.projects.core.tag.add.TagGroupViewHolderFactory
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.task.detail.view.item.ActionAdapter
import com.zalvalin.projects.core.task.detail.view.item.CheckMarkAdapter
import com.zalvalin.projects.core.task.detail.view.item.DraftTaskAdapter
import com.zalvalin.projects.core.task.detail.view.item.FileItemDelegate
import com.zalvalin.projects.core.task.detail.view.item.IconTextDelegate
import com.zalvalin.projects.core.task.detail.view.item.TaskDetailsDelegate
import com.zalvalin.projects.core.task.detail.view.item.TextAdapter
import com.zalvalin.projects.core.task.detail.view.item.TextDetailsDelegate
import com.zalvalin.projects.core.task.detail.view.item.TimeSummaryDelegate
import com.zalvalin.projects.core.task.detail2.AddFileSpec
import com.zalvalin.projects.core.task.detail2.AddTimeLogSpec
import com.zalvalin.projects.core.task.detail2.TaskDetailItem
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.comment.update.common.view.CommentInputView
import com.zalvalin.projects.core.comment.ui.CommentOptionsMenu
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.projects.core.comment.ui.CreateCommentController
import com.zalvalin.projects.core.comments.cache.CommentPositionCache
import com.zalvalin.projects.core.comments.emoji.EmojiRenderDelegate
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.draft.task.creator.ActionsContract
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import com.zalvalin.projects.core.taskdetails.di.TaskViewerModule
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsContract
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.ui.components.view.context.ClipboardCopier
import app.concurrent.MainHandler
import app.emoji.font.EmojiSource
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.TimerRepository
import app.inject.rx.SchedulerProvider
import app.timer.events.TimerEventListener
import app.timer.events.TimerTicker
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.core.task.detail.view.compose.TaskTimerComposeView
import timber.log.Timber
import timermodel.TimerUiModel
import app.fresco.controller.ImageLoader
import app.locale.ExtendedContract
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.html.HtmlAdapter
import java.util.Date
import javax.inject.Inject

/**
 * The task viewer: the root screen of TaskDetailsActivity. Its fields are filled by
 * TaskDetailsFragmentInjector (TaskDetailsBinder), and the task presenter drives it as its
 * TaskDetailsContract view.
 */
class TaskDetailsFragment private constructor(
    private val createCommentViewDelegate: CreateCommentController,
    private val commentOptionsViewDelegate: CommentOptionsMenu,
    private val navigationViewDelegate: ActivityNavigator
) : EntityDetailsFragment<TaskDetailsArguments>(),
    TaskDetailsContract,
    TaskDetailView by createCommentViewDelegate,
    AggregateView by navigationViewDelegate,
    ReplyListener, AlertDialogFragment.ClickListener {

    /**
     * Android recreates fragments through the public no-arg constructor, so the delegates are
     * built here.
     */
    constructor() : this(
        CreateCommentController(),
        CommentOptionsMenu("TaskCommentReactionPicker"),
        ActivityNavigator()
    )

    /**
     * These fields are set in initDependencies. Reading any of them before that has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var clipboardDelegate: ClipboardCopier
    @Inject lateinit var commentFollowersPresenter: SelectedPeoplePresenter
    /**
     * Holds the mention candidates: showSuggestions sets its items, and setupAdapter hands its
     * items list to the comments adapter.
     */
    @Inject lateinit var commentMarkdownConfigurator: ItemsAdapter
    @Inject lateinit var commentMarkdownRenderer: HtmlAdapter<RichText>
    @Inject lateinit var commentPositionFinder: CommentPositionCache
    @Inject lateinit var createCommentPresenter: CommentListView
    @Inject lateinit var createSubtaskPresenter: ActionsContract
    @Inject lateinit var emojiTheme: EmojiSource
    @Inject lateinit var imageDownloader: ImageLoader
    @Inject lateinit var richTextRenderer: ExtendedContract
    @Inject lateinit var taskHeaderMarkdownConfigurator: EmojiRenderDelegate
    @Inject lateinit var taskHeaderMarkdownRenderer: HtmlAdapter<TaskDetailHeader>
    /**
     * Declared as DetailView, but cast to TaskDetailPresenter at several points, and each cast
     * throws ClassCastException if the injected object is not one. It is also returned as the
     * copy-link listener, the pagination source and the action handler.
     */
    @Inject lateinit var taskPresenter: DetailView
    /**
     * Serves the timer summary lookup in loadTimer and the resume and pause requests from the
     * timer view's buttons.
     */
    @Inject lateinit var timers: TimerRepository

    /**
     * Every timer request callback is posted through this handler before it touches the view.
     */
    private val timerHandler = MainHandler()

    /** Each second of the running timer shows its time again. */
    private val timerTicker = TimerTicker(SchedulerProvider.mainScheduler, SchedulerProvider.computationScheduler).apply {
        // dispatch runs the given block on a listener whose onTimerStopped redraws the view
        // through showTime and whose onTimerStarted does nothing. Each dispatched event therefore
        // ends as a redraw or a no-op.
        setListener(object : TimerTicker.TickCallback {
            override fun dispatch(listener: (TimerEventListener) -> Unit) = listener(object : TimerEventListener {
                override fun onTimerStarted(timer: ProjectsTimer) = Unit
                override fun onTimerStopped(timer: ProjectsTimer) = showTime(timer)
            })
        })
    }

    /**
     * Set in initArguments. openTaskSubtasks and loadTimer read it, so both throw if they run
     * before the arguments are set.
     */
    private lateinit var typedArgs: TaskDetailsArguments

    override fun initDependencies() {
        // Builds the task viewer's injector with a module over this fragment's Context, then fills
        // the @Inject fields. requireContext throws if the fragment is not attached.
        ProjectsApplication.getCoreComponent().createTaskDetailsInjector(TaskViewerModule(requireContext())).inject(this)
    }

    /**
     * Views are bound to their presenters before initPresenters(), as on the other detail screens;
     * the task presenter is the screen's data set presenter, which its list base requires.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        registerPresenter(this, TaskDetailsContract::class.java, taskPresenter)
        bindView(this, ProjectDetailView::class.java, createCommentPresenter)
        bindView(this, Navigator::class.java, commentFollowersPresenter)
        initPresenters(savedInstanceState)
    }

    /**
     * One delegate per row type of the task's sections: the header, tags, section titles,
     * subtasks, detail fields, files, time logs and comments.
     */
    override fun setupAdapter(adapter: TypedRecyclerAdapter) {
        // One cast is shared by every click lambda below, so it fails at setup, not at the first
        // click, if taskPresenter is not a TaskDetailPresenter.
        val presenter = taskPresenter as TaskDetailPresenter
        // The lambdas are positional: assignees, a null slot, completion (passed the clicked
        // value), title, description, project, task list and parent task. This order must match
        // TaskDetailsDelegate's constructor.
        adapter.registerTypeAdapter(TaskDetailHeader::class.java, TaskDetailsDelegate(taskHeaderMarkdownRenderer,
            imageDownloader, { presenter.onAssigneesClicked() }, null, { presenter.onCompletionClicked(it) },
            { presenter.onTitleClicked() }, { presenter.onDescriptionClicked() }, { presenter.onProjectClicked() },
            { presenter.onTaskListClicked() }, { presenter.onParentTaskClicked() }))
        adapter.registerTypeAdapter(TagFilter::class.java, TagGroupViewHolderFactory { presenter.onTagsClicked() })
        // Section title rows pass only their section's id to onSectionSelected; the first lambda
        // argument is ignored.
        adapter.registerTypeAdapter(CollapsibleListItem::class.java,
            CommentsAdapterDelegate { _, section -> presenter.onSectionSelected(section.id) })
        // A tap opens the subtask through onSubtaskClicked. The second lambda reports a toggle to
        // onSubtaskToggled with true as its second argument.
        adapter.registerTypeAdapter(Subtask::class.java, CheckMarkAdapter({ _, subtask -> presenter.onSubtaskClicked(subtask) },
            { presenter.onSubtaskToggled(it, true) }))
        // SystemTimeSource rows get the subtask presenter's accepts and the task presenter's
        // showDetails as method references.
        adapter.registerTypeAdapter(SystemTimeSource::class.java, DraftTaskAdapter(createSubtaskPresenter::accepts, presenter::showDetails))
        // One listener serves every field row below. It forwards only the field's type to
        // onItemSelected, so the presenter tells fields apart by type, not by row class.
        val fieldClicks = SwipeableItemAdapter.OnItemEventListener<DetailField> { _, field -> presenter.onItemSelected(field.type) }
        // These nine classes share the icon-and-text row. A new field class must be added to this
        // list to get that row.
        listOf(DetailField::class.java, AssigneesDetail::class.java, FollowersField::class.java, DateDetail::class.java,
            BoardColumnField::class.java, PrivacyField::class.java, EstimatedTimeField::class.java,
            CreatedByDetail::class.java, ProgressDetail::class.java).forEach {
            adapter.registerTypeAdapter(it, IconTextDelegate(fieldClicks))
        }
        // PriorityField alone uses ActionAdapter, with the same field listener.
        adapter.registerTypeAdapter(PriorityField::class.java, ActionAdapter(fieldClicks))
        adapter.registerTypeAdapter(FilesDetail::class.java, FileItemDelegate(imageDownloader) { presenter.onFileSelected(it) })
        // The add-file and add-time-log rows share this listener, which forwards only the item's
        // type.
        val addClicks = SwipeableItemAdapter.OnItemEventListener<TaskDetailItem> { _, item -> presenter.onItemSelected(item.type) }
        adapter.registerTypeAdapter(AddFileSpec::class.java, TextAdapter(addClicks))
        adapter.registerTypeAdapter(AddTimeLogSpec::class.java, TextAdapter(addClicks))
        adapter.registerTypeAdapter(TimeSummaryUiModel::class.java, TimeSummaryDelegate())
        adapter.registerTypeAdapter(TimeLogUiModel::class.java, TextDetailsDelegate(null))
        // A tap on the comment view goes to showComment, and both itemClickListener and
        // itemListener go to showReply. An attachment goes to showFile, and a reaction count goes
        // to showHeader.
        adapter.registerTypeAdapter(CommentUiModel::class.java, CommentsAdapter(commentMarkdownConfigurator.items, imageDownloader,
            itemViewClickListener = { _, comment -> presenter.showComment(comment) },
            itemClickListener = { comment -> presenter.showReply(comment) },
            attachmentClickListener = { file -> presenter.showFile(file) },
            reactionsBinder = ReactionCountBinder({ reaction -> presenter.showHeader(reaction) }, emojiTheme),
            scrollContainer = ParcelableStateCache(),
            itemListener = { _, comment -> presenter.showReply(comment) }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate gets lambdas, not the objects, so requireActivity runs only when a provider
        // is invoked.
        navigationViewDelegate.configureWithoutFragments({ requireActivity() }, { this })
    }

    // The pickers: each result comes back through onActivityResult with the request code the
    // presenter passed (1 assignees, 2 priority, 3 tags, 5 start date, 6 due date, 7 board column,
    // 8 title, 9 description, 10 time log).

    override fun setAssignees(i: Int, id: Long, list: List<Long>) {
        // The assignee picker gets the entity id, the "task" type, its title and the current ids.
        // Every picker is shown under the one pickerDialogTag.
        val state = PickerState(id, "task", getString(R.string.task_assigned_to), list)
        showDialog(i, TaskAssigneePickerDialogFragment.newInstance(state), pickerDialogTag)
    }

    override fun setTags(i: Int, list: List<Long>) {
        // Builds the picker state from the task_priority title and the given ids, then shows the
        // priority picker.
        val content = PickerBaseState(getString(R.string.task_priority), list)
        showDialog(i, PriorityPickerDialogFragment.newInstance(content), pickerDialogTag)
    }

    /**
     * The presenter's delete asks first: the answer comes back through onButtonClick.
     */
    override fun setPriority(id: Int) {
        // The confirmation has no title. It is shown under deleteDialogTag, the tag onButtonClick
        // checks, and it targets this fragment with the given code.
        val fragment = AlertDialogFragment.create(null, getString(R.string.task_delete_alert_message),
            getString(R.string.general_delete), getString(R.string.general_cancel))
        fragment.setTargetFragment(this, id)
        fragment.show(parentFragmentManager, deleteDialogTag)
    }

    override fun onButtonClick(tag: String, which: Int, extras: Bundle?) {
        // Only the delete dialog's answer is handled, and the pressed button value goes to
        // onCollapseChanged as is. Answers under any other tag are ignored.
        if (tag == deleteDialogTag) (taskPresenter as TaskDetailPresenter).onCollapseChanged(which)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.task_details, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than the delete action falls to the superclass. The delete action calls
        // the presenter's onCollapseToggled and consumes the event.
        if (item.itemId != R.id.task_delete_action) return super.onOptionsItemSelected(item)
        (taskPresenter as TaskDetailPresenter).onCollapseToggled()
        return true
    }

    override fun setTagIds(i: Int, list: List<Long>) {
        val content = PickerBaseState(getString(R.string.tags), list)
        showDialog(i, TagPickerDialogFragment.newInstance(content), pickerDialogTag)
    }

    /**
     * The start date: the presenter's showStartDate passes the start date as the edited one.
     */
    override fun setDueDates(i: Int, start: Date?, end: Date?, priority: Date?) {
        // start, end and priority pass unchanged to the start-date factory. setDates below differs
        // only in using the due-date factory.
        showDialog(i, TaskDatePickerDialogFragment.createStartDateFragment(start, end, priority), pickerDialogTag)
    }

    override fun setDates(i: Int, start: Date?, end: Date?, priority: Date?) {
        showDialog(i, TaskDatePickerDialogFragment.createDueDateFragment(start, end, priority), pickerDialogTag)
    }

    override fun setOwners(i: Int, id: Long, list: List<Long>) {
        // toMutableList copies the ids into a new list, so the picker arguments do not share the
        // caller's list.
        val arguments = BoardColumnPickerArguments(id, getString(R.string.board_column_picker_title), list.toMutableList())
        showDialog(i, BoardColumnPickerDialogFragment.newInstance(arguments), pickerDialogTag)
    }

    override fun updateComment(i: Int, id: Long, text: String?) {
        // A null text opens the title editor empty.
        showDialog(i, TaskTitleEditorFragment.newInstance(id, text.orEmpty()), pickerDialogTag)
    }

    override fun setComment(i: Int, id: Long, comment: String?) {
        // A null comment opens the description editor empty.
        showDialog(i, TaskDescriptionEditorFragment.newInstance(id, comment.orEmpty()), pickerDialogTag)
    }

    /**
     * Logs time on the task: the time log editor's result comes back with the request code.
     */
    override fun setPriorityFor(field: Int, listId: Long, id: Long) {
        // Opens the time editor for listId and id, with field as the request code that
        // onActivityResult later receives.
        startActivityForResult(TimeEditorActivity.createIntent(requireContext(), listId, id), field)
    }

    /**
     * The task's subtasks, on the activity's SubtasksNavigator.
     */
    override fun openSubtasks(parentTaskId: Long, projectId: Long) {
        (hostActivity as SubtasksNavigator).openSubtasks(parentTaskId, projectId)
    }

    override fun openTaskSubtasks() {
        // Uses the ids from the screen's arguments. openSubtasks then casts the host activity to
        // SubtasksNavigator, which throws if the activity does not implement it.
        openSubtasks(typedArgs.taskId, typedArgs.projectId)
    }

    /**
     * The task is being deleted: the screen closes.
     */
    override fun reload() {
        // finish closes the whole activity, not only this fragment.
        requireActivity().finish()
    }

    /**
     * The options menu (edit actions) shows only for a task the user can edit.
     */
    override fun setEditable(editable: Boolean) {
        // setMenuVisibility shows or hides this fragment's options menu items, the delete action
        // among them.
        setMenuVisibility(editable)
    }

    /**
     * Copies a text of the task to the clipboard, as the event screen does.
     */
    override fun setTextAt(position: Int, chars: CharSequence) {
        clipboardDelegate.setTextAt(position, chars)
        // position is also used as a string resource id for the toast's label, so callers must
        // pass a valid string id.
        makeToastText(getString(R.string.copied_to_clipboard, getString(position)), true)
    }

    /**
     * The task presenter is the copy-link listener here, and also the pagination source and action
     * handler below.
     */
    override fun createCopyLinkDelegate(): ClickListener = taskPresenter

    /**
     * The comment input is scoped to the task id and the "task" type, so comments are posted
     * against this entity.
     */
    override fun initArguments(args: TaskDetailsArguments) {
        // Stored first, so the timer and subtask calls can read the ids later.
        typedArgs = args
        taskPresenter.setTaskId(args.taskId)
        createCommentPresenter.deleteComment(args.taskId)
        createCommentPresenter.submitComment("task")
    }

    override fun getPaginationSource(): MentionsPresenter<*> = taskPresenter

    override fun getActionHandler(): ActionListener = taskPresenter

    override fun getLabel(): String = "TaskViewer"

    /**
     * Every result reaches both presenters whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a timer edit, code 11, reloads the timer. The picker codes run from 1 to 10, so
        // they never trigger it.
        if (requestCode == timerEditRequest) loadTimer()
        (taskPresenter as TaskDetailPresenter).onActivityResult(requestCode, resultCode, data)
        createCommentPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The mention candidates go to both the comment markdown configurator and the input widget, so
     * suggestions and rendered mentions use the same list.
     */
    override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
        commentMarkdownConfigurator.setItems(mentionsPeople)
        createCommentViewDelegate.showSuggestions(mentionsPeople)
    }

    override fun onReplyChanged(requestCode: Int, commentId: Long, enableReactions: Boolean, userReaction: String?) {
        commentOptionsViewDelegate.onReplyChanged(requestCode, commentId, enableReactions, userReaction)
    }

    /**
     * The markdown configurators need a Context, so they are set up at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The configurator gets the task presenter as its callbacks, then renders with this
        // Context.
        commentMarkdownConfigurator.setCallbacks(taskPresenter)
        commentMarkdownConfigurator.render(context)
        // The options menu gets lambdas for this fragment and its parent fragment manager, so both
        // are read when the menu uses them.
        commentOptionsViewDelegate.setFragmentProviders({ this }) { parentFragmentManager }
    }

    /**
     * The controller is reset before super.onDestroyView(), while the comment widget it was bound
     * to still exists.
     */
    override fun onDestroyView() {
        // The ticker stops with the view, since its ticks only redraw the view's timer.
        timerTicker.stop()
        createCommentViewDelegate.reset()
        super.onDestroyView()
    }

    /**
     * The comment widget is bound before super.onViewCreated() runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must hold a CreateCommentLayout under getCommentId(). Its parent must be a
        // ViewGroup for the composer added below.
        val createCommentWidget = view.findViewById<CreateCommentLayout>(getCommentId())
        createCommentViewDelegate.bind(createCommentPresenter, commentFollowersPresenter, createCommentWidget, this)
        // The task's comment bar is the rich composer, in the layout's place for it.
        val commentInput = CommentInputView(view.context, null)
        (createCommentWidget.parent as ViewGroup).addView(commentInput, createCommentWidget.layoutParams)
        // The composer is added to the widget's parent with the widget's layout params, then bound
        // to the same controller as a second input.
        createCommentViewDelegate.bind(commentInput)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base view setup is done first. The layout must hold a
        // TaskTimerComposeView under R.id.task_timer.
        bindTimer(view.findViewById(R.id.task_timer))
    }

    /**
     * The task's timer in the toolbar: its button starts a timer on the task as the project hub's action does
     * (through the task presenter's timers), and stops and resumes it as the timer rows do; a tap on it opens the
     * timer editor.
     */
    private fun bindTimer(timer: TaskTimerComposeView) {
        // Each callback gets the timer the view shows. Resume and pause send a request whose
        // success redraws the timer. Edit opens the timer editor with timerEditRequest, so
        // onActivityResult reloads the timer afterwards.
        timer.setClickListeners(
            onStartTimerClick = { (taskPresenter as TaskDetailPresenter).onTimeEntryUpdated() },
            onResumeTimerClick = { timers.resumeTimer(it.id).showTimer("Timer ${it.id} did not resume") },
            onStopTimerClick = { timers.pauseTimer(it.id).showTimer("Timer ${it.id} did not stop") },
            onEditTimerClick = {
                startActivityForResult(TimeEditorActivity.createProjectsTimerIntent(requireContext(), it.id,
                    it.projectId, it.taskId), timerEditRequest)
            },
        )
        // Loads once at bind time. setFlag and a return from the timer editor load again.
        loadTimer()
    }

    /**
     * The task's timer presenter reports a started or changed timer of the task here, so the timer view reloads.
     */
    override fun setFlag(newFlagState: Boolean) {
        super.setFlag(newFlagState)
        loadTimer()
    }

    private fun loadTimer() {
        // NO_CACHE makes each load fetch fresh. The first timer in the page that is not deleted is
        // shown; a null or empty page, or one with only deleted timers, shows nothing.
        timers.getTimerSummary(ProjectsTimerParams(1, 1, null, typedArgs.taskId)).setStrategy(DataStrategy.NO_CACHE)
            .useDefaultContext()
            .setSimpleSuccessCallback { page -> timerHandler.post { showTimer(page?.list()?.firstOrNull { !it.isDeleted }) } }
            .setErrorCallback { e -> Timber.e(e, "The task's timer did not load") }
            .execute()
    }

    /**
     * The shared tail of the resume and pause requests: success posts the returned timer to
     * showTimer, and failure logs the given message.
     */
    private fun <T : ProjectsTimer?> DataRequest.DataRequestBuilder<T>.showTimer(failure: String) =
        useDefaultContext()
            .setSimpleSuccessCallback { timer -> timerHandler.post { showTimer(timer) } }
            .setErrorCallback { e -> Timber.e(e, failure) }
            .execute()

    private fun showTimer(timer: ProjectsTimer?) {
        // A null timer, such as when the task has none, leaves both the view and the ticker as
        // they are.
        if (timer == null) return
        // The timer ticks while it runs.
        if (timer.isRunning) timerTicker.startFirstRunning(listOf(timer)) else timerTicker.stop()
        // A paused timer is still drawn once, with its elapsed seconds frozen.
        showTime(timer)
    }

    private fun showTime(timer: ProjectsTimer) {
        // The view is looked up on each call, so nothing happens once it is gone.
        view?.findViewById<TaskTimerComposeView>(R.id.task_timer)
            ?.bind(TimerUiModel(timer.id, timer.projectId, timer.taskId, timer.elapsedTimeSeconds, timer.isRunning))
    }

    /**
     * The id of the comment composer's view in this screen's layout.
     */
    override fun getCommentId(): Int = R.id.createCommentLayout

    override fun setProjectName(projectName: String?) {
        // toolbar is nullable, so without a toolbar the subtitle is skipped. A null projectName
        // sets no subtitle text.
        toolbar?.subtitle = projectName
        // The timer shows once the task's project is known, as a timer starts on the task's project.
        view?.findViewById<View>(R.id.task_timer)?.visibility = View.VISIBLE
    }

    companion object : EntityViewerFragment<TaskDetailsFragment, TaskDetailsArguments>() {
        override val fragmentKClass = TaskDetailsFragment::class
        /**
         * The two tags differ, and onButtonClick relies on that to pick out the delete dialog's
         * answer.
         */
        private val pickerDialogTag = "${TaskDetailsFragment::class.java.simpleName}_picker_dialog"
        private val deleteDialogTag = "${TaskDetailsFragment::class.java.simpleName}_delete_dialog"
        /**
         * The timer editor's request code, distinct from the picker codes 1 to 10.
         */
        private const val timerEditRequest = 11
    }
}
