/*
 * Runs a bottom-sheet screen for creating a task: title and description fields, a tag strip, a
 * date range, a people summary, a path chooser and a column of tappable detail rows. User input is
 * forwarded to taskCreatorPresenter, and the presenter calls back through the view interfaces to
 * open picker dialogs or refresh rows. onCreate injects the presenters, builds the path and
 * text-scanner helpers and binds the presenters. onViewCreated then assigns the bindings and
 * listeners, and onDestroyView removes them. Detail rows exist only after setDetailFields has
 * added them, because every row setter finds its row by the TaskSection stored in the row's tag.
 */
package com.zalvalin.projects.core.task.creator.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.attachment.AttachmentFilePicker
import com.zalvalin.projects.core.attachment.UploadDialogView
import com.zalvalin.projects.core.board.column.picker.view.BoardColumnPickerDialogFragment
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.common.view.task.DatesUiModel
import com.zalvalin.projects.core.common.view.task.TaskDatesView
import com.zalvalin.projects.core.databinding.TaskCreatorBottomButtonsBinding
import com.zalvalin.projects.core.databinding.TaskCreatorPeekLayoutBinding
import com.zalvalin.projects.core.tasklists.timer.TaskListPickerHelper
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.imagepicker.TextDisplay
import com.zalvalin.projects.core.draft.ImagePickerPresenter
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.task.common.picker.date.view.TaskDatePickerDialogFragment
import com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragment
import com.zalvalin.projects.core.task.creator.picker.people.PeopleSelection
import com.zalvalin.projects.core.task.creator.picker.people.TaskCreatorPeoplePickerDialogFragment
import com.zalvalin.projects.core.task.creator.picker.people.alternative.TaskCreatorPeopleToNotifyFragment
import com.zalvalin.projects.core.task.detail.view.item.IconTextViewHolder
import com.zalvalin.projects.core.task.detail.view.item.ImageActionViewHolder
import com.zalvalin.projects.core.taskdetail.contract.TaskCreatorView
import com.zalvalin.projects.core.taskdetail.contract.TaskDetailScreen
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorModule
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorResult
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsScreen
import com.zalvalin.projects.core.detail.row.DateDetail
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.PriorityField
import com.zalvalin.projects.core.textscan.view.TextScanView
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import app.ui.util.TextChangeListener
import app.ui.util.ThemeUtils
import java.util.Date
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The attachment picker is passed in through the private constructor, and every UploadDialogView
 * call is forwarded to it; the public no-argument constructor supplies a fresh
 * AttachmentFilePicker.
 */
class TaskCreatorFragment private constructor(
    private val uploadAttachmentViewDelegate: AttachmentFilePicker
) : BottomSheetCreatorFragment<TaskDetailFieldsScreen, TaskCreatorResult>(), TaskDetailScreen, TextDisplay,
    UploadDialogView {
    /**
     * Supplies typed argument handling for this fragment class, plus the fragment tags built from
     * its class name. pickerDialogTag is "TAG_" + class name + "_picker_dialog" and is shared by
     * every picker dialog shown here, so each picker is told apart by its request code rather than
     * by its tag.
     */
    companion object : TypedFragmentArguments<TaskCreatorFragment, TaskCreatorArguments>() {
        val TAG = "TAG_" + TaskCreatorFragment::class.java.name
        private val pickerDialogTag = TAG + "_picker_dialog"
        private val fileRemoveDialogTag = TAG + "_file_remove_dialog"

        override val fragmentKClass: KClass<TaskCreatorFragment> = TaskCreatorFragment::class
    }

    /**
     * Android re-creates fragments through a no-argument constructor, so this one must exist and
     * builds its own picker.
     */
    constructor() : this(AttachmentFilePicker())

    /**
     * Filled by injection at the start of onCreate; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var taskCreatorPresenter: TaskDetailFieldsScreen

    @Inject
    lateinit var textScannerPresenter: ImagePickerPresenter

    /**
     * Written with its full name so it is not confused with the imported TextScanView helper
     * class, which receives this object in onCreate.
     */
    @Inject
    lateinit var textScannerAnalytics: com.zalvalin.projects.core.textscan.view.analytics.TextScanView

    private lateinit var textScannerDelegate: TextScanView

    private lateinit var selectedPathDelegate: TaskListPickerHelper

    /**
     * The watchers and the dates listener are kept as fields so that releaseViews can remove the
     * same instances that onViewCreated added.
     */
    private val titleWatcher = TitleWatcher()
    private val descriptionWatcher = DescriptionWatcher()
    private val datesListener = DatesListener()

    /**
     * Read only by bindPresenter, which runs only when there is no saved state.
     */
    private val taskCreatorArguments by typedArguments()

    /**
     * Assigned in onViewCreated; every method that touches the peek layout depends on that having
     * run first.
     */
    private var peekBinding: TaskCreatorPeekLayoutBinding by viewBound()

    private var bottomBinding: TaskCreatorBottomButtonsBinding by viewBound()

    private var taskCreatorDetails: ViewGroup by viewBound()

    /**
     * Also passed to the text scanner as its screen name in onCreate.
     */
    override fun getLabel(): String {
        return "TaskCreator"
    }

    override val presenter: TaskDetailFieldsScreen
        get() = taskCreatorPresenter
    override val sendButton: ProjectsSendButton
        get() = bottomBinding.taskCreatorSendButton

    override val collapsedHeight: Int
        get() = R.layout.task_creator_bottom_buttons

    override val detailsLayoutId: Int
        get() = R.layout.task_creator_details

    override val contentLayoutId: Int
        get() = R.layout.task_creator_peek_layout

    override fun onPositionSelected(requestCode: Int) {
        uploadAttachmentViewDelegate.onPositionSelected(requestCode)
    }
    override fun showFileName(attachmentUri: String?) {
       uploadAttachmentViewDelegate.showFileName(attachmentUri)
    }
    override fun createFileItem(fileUri : Uri) = uploadAttachmentViewDelegate.createFileItem(fileUri)
    override fun onButtonClick(fragmentTag:String,which:Int,extraBundle:Bundle?) {
         return uploadAttachmentViewDelegate.onButtonClick(fragmentTag, which, extraBundle)
    }
    override fun setOnUriSelected(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.setOnUriSelected(uriListener)
    }
    override fun setOnUriCancelled(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.setOnUriCancelled(uriListener)
    }



    /**
     * The secondary icon's badge shows the number given by the presenter; the primary icon's badge
     * is set from the assignee count in showAssignees.
     */
    override fun setOptionBadgeNumber(number: Int) {
        bottomBinding.secondaryIcon.badgeNumber = number
    }

    /**
     * Wraps the tag picker's title and the already selected tag ids in a PickerBaseState, then
     * shows the dialog under the shared picker tag with this request code.
     */
    override fun showTagPicker(requestCode: Int, selectedTags: List<Long>) {
        val content =
            PickerBaseState(getString(R.string.tags), selectedTags)
        val fragment: TagPickerDialogFragment =
            TagPickerDialogFragment.newInstance(content)
        showDialog(requestCode, fragment, pickerDialogTag)
    }

    override fun hideTags() {
        peekBinding.taskCreatorTags.visibility = View.GONE
    }

    override fun showTags(tagsUiModel: List<TagItemUiModel>) {
        with(peekBinding.taskCreatorTags) {
            visibility = View.VISIBLE
            setTags(tagsUiModel)
        }
    }

    /**
     * Opens the start-date picker but passes both bounds and the selected date, so the picker
     * knows the whole current range.
     */
    override fun setDates(requestCode: Int, startDate: Date?, dueDate: Date?, selectedDate: Date?) {
        showDialog(
            requestCode,
            TaskDatePickerDialogFragment.createStartDateFragment(startDate, dueDate, selectedDate),
            pickerDialogTag
        )
    }

    /**
     * Same as setDates, except that it opens the due-date variant of the picker.
     */
    override fun setTimeline(requestCode: Int, startDate: Date?, dueDate: Date?, selectedDate: Date?) {
        showDialog(
            requestCode,
            TaskDatePickerDialogFragment.createDueDateFragment(startDate, dueDate, selectedDate),
            pickerDialogTag
        )

    }

    /**
     * Delegates to the path helper, which shows its picker with currentSelectedId marked as
     * chosen.
     */
    override fun onItemChanged(requestCode: Int, currentSelectedId: Long) {
        selectedPathDelegate.showPickerDialog(
            this,
            pickerDialogTag,
            requestCode,
            currentSelectedId
        )
    }


    /**
     * Writes the start and due texts into the value views of the DETAIL_START_DATE and
     * DETAIL_DUE_DATE rows, then rebinds the peek date view. It throws if setDetailFields has not
     * yet added those rows.
     */
    override fun showDates(dateRange: DatesUiModel, startDate: DateDetail, dueDate: DateDetail) {
        val detail = findDetailView(TaskSection.DETAIL_START_DATE).findViewById<TextView>(R.id.value)
        detail.text = startDate.toDisplayText(resources)
        val dueDetail = findDetailView(TaskSection.DETAIL_DUE_DATE).findViewById<TextView>(R.id.value)
        dueDetail.text = dueDate.toDisplayText(resources)
        peekBinding.taskDates.bind(dateRange, datesListener)
    }

    /**
     * Besides filling the people summary, copies the assignee count onto the primary icon badge;
     * for example, a count of 3 shows 3 on that icon.
     */
    override fun showAssignees(assigneesUiModel: PeopleBadgeModel) {
        peekBinding.peopleSummary.bindUiModel(assigneesUiModel)
        bottomBinding.primaryIcon.badgeNumber = assigneesUiModel.count
    }


    /**
     * Removes the watcher instances and clears the add-tag listener so the destroyed views no
     * longer call into the presenter.
     */
    private fun releaseViews() {
        with(peekBinding) {
            taskCreatorTitle.removeTextChangedListener(titleWatcher)
            taskCreatorDescription.removeTextChangedListener(descriptionWatcher)
            taskCreatorTags.setAddTagClickListener(null)
        }
    }

    /**
     * Appends one row per model without clearing existing rows, so a second call adds duplicates
     * and findDetailView then returns the first match. For the models [START_DATE, PRIORITY], the
     * first is inflated from task_detail_item and bound by IconTextViewHolder, and the second from
     * task_detail_priority_item and bound by ImageActionViewHolder.
     */
    override fun setDetailFields(uiModels: List<DetailField>) {
        val layoutInflater = LayoutInflater.from(requireContext())
        for (model in uiModels) {
            val (holder, view) = if (model.type != TaskSection.DETAIL_PRIORITY) {
                // Passing the container with attachToRoot false gives the row the container's
                // layout params; the row itself is added later by addView.
                layoutInflater.inflate(
                    R.layout.task_detail_item,
                    taskCreatorDetails,
                    false
                ).let {
                    IconTextViewHolder(it) to it
                }
            } else {
                layoutInflater.inflate(
                    R.layout.task_detail_priority_item,
                    taskCreatorDetails,
                    false
                ).let {
                    ImageActionViewHolder(it) to it
                }
            }
            holder.bind(model)
            // The section stored as the tag is what findDetailView matches on later.
            view.tag = model.type
            view.setOnClickListener {
                // Moves focus to the tapped row before the presenter handles the click.
                it.requestFocusFromTouch()
                taskCreatorPresenter.onFieldClicked(model)
            }
            taskCreatorDetails.addView(view)
        }
    }

    /**
     * Builds a new holder around the existing priority row and rebinds it with the new priority.
     */
    override fun setPriority(priority: PriorityField) {
        val view = findDetailView(TaskSection.DETAIL_PRIORITY)
        val holder = ImageActionViewHolder(view)
        holder.bind(priority)
    }

    override fun showBoardColumnPicker(
        requestCode: Int, projectId: Long,
        selectedBoardColumn: List<Long>
    ) {
        // The selected column ids are copied into a mutable list for the picker arguments.
        val boardColumnPickerArguments = BoardColumnPickerArguments(
            projectId,
            getString(R.string.board_column_picker_title),
            selectedBoardColumn.toMutableList()
        )
        showDialog(
            requestCode,
            BoardColumnPickerDialogFragment.newInstance(boardColumnPickerArguments),
            pickerDialogTag
        )
    }

    override fun setBoardColumnName(name: CharSequence) {
        val view = findDetailView(TaskSection.DETAIL_BOARD_COLUMN).findViewById<TextView>(R.id.value)
        view.text = name
    }

    override fun setBusy(enabled: Boolean) {
        textScannerDelegate.setBusy(enabled)
    }

    /**
     * Shows the privacy people as text in the DETAIL_PRIVACY row's value view; it throws if that
     * row is missing.
     */
    override fun setPeopleInPrivacy(peopleInPrivacyUiModel: PeopleBadgeModel) {
        findDetailView(TaskSection.DETAIL_PRIVACY).findViewById<TextView>(R.id.value).text =
            peopleInPrivacyUiModel.peopleText(requireContext().resources)
    }

    /**
     * Opens the people picker titled with the assignee label and the current selection, scoped by
     * project and task list.
     */
    override fun showAssigneesPicker(requestCode: Int, projectId: Long,
                           taskListId: Long ,selectedPeople: List<Long>

    ) {
        val dialogTitle: String = getString(R.string.task_assigned_to)

        val promptDialogFragment =
            TaskCreatorPeoplePickerDialogFragment.newInstance(
                PeopleSelection(
                    projectId,
                    taskListId,
                    dialogTitle,
                    selectedPeople
                )
            )
        showDialog(requestCode, promptDialogFragment, pickerDialogTag)
    }

    /**
     * Uses the same people picker as showAssigneesPicker; only the title and the request code
     * differ.
     */
    override fun showPrivacyPicker(requestCode: Int, projectId: Long,
                          taskListId: Long,selectedPeople: List<Long>) {
        val dialogTitle: String = getString(R.string.task_privacy)
        val selection =
            PeopleSelection(projectId, taskListId, dialogTitle, selectedPeople)
        showDialog(
            requestCode, TaskCreatorPeoplePickerDialogFragment.newInstance(selection),
            pickerDialogTag
        )
    }

    /**
     * Uses a different dialog and also passes the assignee ids along with the selected ids in
     * PeopleSelection.
     */
    override fun showPeopleToNotifyPicker(requestCode: Int, projectId: Long,
                             taskListId: Long,
                             selectedPeople: List<Long>, assigneesPeople: List<Long>) {
        val dialogTitle: String = getString(R.string.task_creator_notified_people)
        val selection =
            PeopleSelection(projectId, taskListId, dialogTitle, selectedPeople, assigneesPeople)
        showDialog(
            requestCode,
            TaskCreatorPeopleToNotifyFragment.create(
                selection
            ),
            pickerDialogTag
        )
    }

    /**
     * Setting text here also fires descriptionWatcher, so the presenter receives
     * onDescriptionChanged with the same text.
     */
    override fun setDescription(description: CharSequence?) {
        peekBinding.taskCreatorDescription.setText(description)
    }

    /**
     * Places the caret after the last character; titleWatcher still reports the change to the
     * presenter.
     */
    override fun setTitle(title: CharSequence?) {
        peekBinding.taskCreatorTitle.setTextWithCaretOnEnd(title)
    }

    override fun showPriorityPicker(requestCode: Int, selectedPriorities: List<Long>) {
        val content =
            PickerBaseState(getString(R.string.task_priority), selectedPriorities)
        val fragment: PriorityPickerDialogFragment =
            PriorityPickerDialogFragment.newInstance(content)
        showDialog(requestCode, fragment, pickerDialogTag)
    }

    /**
     * The path helper opens the task-list picker for projectId, with currentSelectedId
     * preselected.
     */
    override fun showTaskListPicker(requestCode: Int, projectId: Long, currentSelectedId: Long) {
        selectedPathDelegate.showTaskListPicker(
            this,
            pickerDialogTag,
            requestCode,
            projectId,
            currentSelectedId
        )
    }

    /**
     * setLabel, reset and showMessage all update the same path chooser through the helper: a
     * task-list label, the default label, or a root label.
     */
    override fun setLabel(name: CharSequence) {
        selectedPathDelegate.setTaskListLabel(peekBinding.taskCreatorChooser, name)
    }

    override fun reset() {
        selectedPathDelegate.showDefaultTaskListLabel(peekBinding.taskCreatorChooser)
    }

    override fun showMessage(name: CharSequence) {
        selectedPathDelegate.setPathRootLabel(
            peekBinding.taskCreatorChooser,
            name
        )
    }

    /**
     * Shows a snackbar with an action; tapping the action calls onFirstLevelClicked, the same call
     * made by the chooser's first-level click.
     */
    override fun close() {
        makeSnackbarWithClick(
            R.string.task_creator_path_required_message,
            0,
            R.string.task_creator_path_required_action
        ) {
            taskCreatorPresenter.onFirstLevelClicked()
        }
    }

    /**
     * Both TextDisplay methods act on the description field whatever targetTextId is given, which
     * is the field initTextScanner hands to the scanner.
     */
    override fun setItemText(targetTextId: Int, text: CharSequence?) {
        peekBinding.taskCreatorDescription.setText(text)
    }

    override fun getItemText(targetTextId: Int): CharSequence? {
        return peekBinding.taskCreatorDescription.text
    }

    override fun refresh() {
        textScannerDelegate.refresh()
    }

    override fun dismissView() {
        textScannerDelegate.dismissView()
    }

    /**
     * Gives the scanner its button and its target field before calling attach.
     */
    private fun initTextScanner() {
        val scannerButton = peekBinding.buttonTextScanner.scanButton
        textScannerDelegate.scannerButton = scannerButton
        textScannerDelegate.targetEditText = peekBinding.taskCreatorDescription
        textScannerDelegate.attach(this)
    }

    /**
     * Results reach the presenter after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        taskCreatorPresenter.onActivityResult(requestCode, resultCode, intent)
    }


    /**
     * Listeners are removed before super.onDestroyView while the bindings can still be read; the
     * scanner is released last.
     */
    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
        textScannerDelegate.release()
    }

    /**
     * Injection comes first because attachPresenters and the TextScanView construction below both
     * read the injected presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ProjectsApplication.getCoreComponent().createTaskCreatorInjector(TaskCreatorModule())
            .inject(this)
        super.onCreate(savedInstanceState)
        selectedPathDelegate = TaskListPickerHelper(resources)
        // The lambda defers reading childFragmentManager until the scanner actually needs it.
        textScannerDelegate = TextScanView(
            textScannerPresenter,
            textScannerAnalytics
        ) { childFragmentManager }
        textScannerDelegate.setScreenName(getLabel())
        attachPresenters(savedInstanceState)
    }

    /**
     * Registers this fragment as the TaskDetailScreen of the task presenter and as the TextDisplay
     * of the scanner presenter. Arguments are pushed only when there is no saved state; after a
     * recreation the presenters get only the saved bundle through initPresenters.
     */
    private fun attachPresenters(savedInstanceState: Bundle?) {
        bindView(this, TaskDetailScreen::class.java, taskCreatorPresenter)
        bindView(this, TextDisplay::class.java, textScannerPresenter)
        initPresenters(savedInstanceState)
        if (savedInstanceState == null) {
            bindPresenter()
        }
    }

    private fun bindPresenter() {
        taskCreatorPresenter.setArguments(taskCreatorArguments)
    }

    /**
     * The bindings and the details container are assigned before super.onViewCreated, so
     * overridden members that read them, such as sendButton, already work if the base class uses
     * them there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        peekBinding = TaskCreatorPeekLayoutBinding.bind(view.findViewById(R.id.task_creator_fields))
        bottomBinding = TaskCreatorBottomButtonsBinding.bind(view.findViewById(R.id.task_creator_bottom_layout))

        taskCreatorDetails = view.findViewById<ViewGroup>(R.id.details_container)
        uploadAttachmentViewDelegate.bind(bottomBinding.taskCreatorAttachButton, this, taskCreatorPresenter)
        super.onViewCreated(view, savedInstanceState)

        // The theme attribute's colour is resolved once and used to tint the date drawables.
        val tintColor = ThemeUtils.resolveAttrValue(requireContext().theme, R.attr.taskCreatorIconTint)

        setupPathChooser()

        peekBinding.run {
            taskDates.drawableColor = tintColor
        }
        bottomBinding.run {
            val presenter = taskCreatorPresenter
            // Tapping the people summary and tapping the primary icon both lead to the same
            // assignee flow.
            peekBinding.peopleSummary.setOnClickListener { presenter.onAssigneesClicked() }
            primaryIcon.setOnClickListener { presenter.onAssigneesClicked() }
            secondaryIcon.setOnClickListener { presenter.onOptionClicked() }
            menuButton.setOnClickListener { presenter.onPickerClicked() }
            taskCreatorAttachButton.setOnClickListener { presenter.hideLoading() }

            with(peekBinding) {
                // The tag strip's add button calls the same onPickerClicked as menuButton.
                taskCreatorTags.setAddTagClickListener { presenter.onPickerClicked() }
                with(taskCreatorTitle) {
                    addTextChangedListener(titleWatcher)
                    // The title is made single-line with wrapping after its watcher is attached.
                    configureSingleLineWithLineWrapping(null)
                }
                taskCreatorDescription.addTextChangedListener(descriptionWatcher)
            }

            val fileRemoveDialog =
                parentFragmentManager.findFragmentByTag(fileRemoveDialogTag) as AlertDialogFragment?
            initTextScanner()
        }
    }

    /**
     * Sets the empty text for the first level and routes first- and second-level clicks to the
     * presenter.
     */
    private fun setupPathChooser() {
        val multiLevelPathView = peekBinding.taskCreatorChooser
        with(multiLevelPathView) {
            firstLevelEmptyMessage = R.string.task_creator_path_empty
            setFirstLevelClickListener {
                taskCreatorPresenter.onFirstLevelClicked()
            }
            setSecondLevelClickListener {
                taskCreatorPresenter.onSecondLevelClicked()
            }
        }
    }

    /**
     * Forwards both date actions from the peek date view to the presenter.
     */
    private inner class DatesListener : TaskDatesView.OnDateClickListener {
        override fun onSelectDate() {
            taskCreatorPresenter.onSelectDate()
        }

        override fun onClearDate() {
            taskCreatorPresenter.onClearDate()
        }
    }

    /**
     * Sends the whole description text after each edit, including edits made by setText.
     */
    private inner class DescriptionWatcher : TextChangeListener() {

        override fun afterTextChanged(editable: Editable) {
            taskCreatorPresenter.onDescriptionChanged(editable.toString())
        }
    }

    /**
     * Sends the whole title text after each edit, including edits made by setTitle.
     */
    private inner class TitleWatcher : TextChangeListener() {

        override fun afterTextChanged(editable: Editable) {
            taskCreatorPresenter.onTitleChanged(editable.toString())
        }
    }

    /**
     * Scans the container's children in order and returns the first one whose tag is the very same
     * TaskSection instance (===). If none matches, for example when a setter runs before
     * setDetailFields, it throws IllegalArgumentException.
     */
    private fun findDetailView(type: TaskSection): View {
        for (i in 0 until taskCreatorDetails.childCount) {
            val child = taskCreatorDetails.getChildAt(i)
            val tag = child.tag
            if (tag != null && tag === type) {
                return taskCreatorDetails.getChildAt(i)
            }
        }
        throw IllegalArgumentException("There is no item with $type type.")
    }

}
