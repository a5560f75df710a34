/*
 * Shows a bottom sheet for jumping to one feature screen of a project, such as task lists, board,
 * messages, files or people. The presenter is injected in onAttach and attached in onCreate, then
 * loads the project named in the arguments. It sets the header through showProjectName and the
 * selector state through updateState, which the Compose list reads. A pill click goes to the
 * presenter, which answers with one of the show* methods. Each of those builds the feature
 * fragment, hands it to HomeActivity with slide animations, and dismisses the sheet. Tapping the
 * title opens the project options sheet on top instead.
 */
package com.zalvalin.projects.core.project.selector.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zalvalin.projects.core.board.model.BoardArguments
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.activities.project.view.ProjectActivitiesFragment
import com.zalvalin.projects.core.board.view.BoardFragment
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment
import com.zalvalin.projects.core.people.list.view.ProjectPeopleListFragment
import com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import fragment.FragmentCompanion
import javax.inject.Inject
import navigation.NavigationViewDelegate
import optionsmodel.ProjectOptionsArguments
import resources.R
import selector.ProjectFeatureSelectorPresenter
import selector.ProjectFeatureSelectorView
import selectormodel.ProjectFeatureSelectorArguments
import selectormodel.ProjectFeatureSelectorState
import selectorui.ProjectFeatureSelectorList
import theme.ThemeColorKey

/**
 * The internal constructor lets a caller supply the navigation delegate. Fragment recreation goes
 * through the no-argument constructor below, which creates a new delegate.
 */
class ProjectFeatureSelectorFragment internal constructor(
    private val navigationDelegate: NavigationViewDelegate,
) : BaseBottomSheetDialogFragment(R.id.fragmentContainer, R.layout.fragment_bottom_sheet_dialog), ProjectFeatureSelectorView {

    companion object : FragmentCompanion<ProjectFeatureSelectorFragment, ProjectFeatureSelectorArguments>() {
        override val screenClass = ProjectFeatureSelectorFragment::class
        val screenTag = screenClass.simpleName + "_TAG"

        /**
         * The getter builds a new set on every access. It holds the same tags that the show*
         * methods below pass to showFragment.
         */
        val FeatureTags: Set<String>
            get() = setOf(
                TaskListsFragment.tag,
                BoardFragment.screenTag,
                ProjectActivitiesFragment.TAG,
                MessageListFragment.tagKey,
                MilestoneListFragment.TAG,
                ProjectsFileListFragment.TAG,
                NotebookListFragment.tag,
                ProjectTimeLogListFragment.FRAGMENT_TAG,
                ProjectPeopleListFragment.getListTag(),
            )
    }

    /**
     * Assigned in bindSheetViews. Until then it is null, so a showProjectName call that arrives
     * earlier has no effect.
     */
    private var titleView: TextView? = null

    /**
     * Set by injection in onAttach; onCreate depends on that having already happened.
     */
    @Inject
    public lateinit var presenter: ProjectFeatureSelectorPresenter

    private val viewModel: ProjectFeatureSelectorArguments by lazyArguments(this)

    /**
     * Starts as null. Reads through selectorState inside setContent subscribe the composition, so
     * each updateState write recomposes the list.
     */
    private val stateHolder = mutableStateOf<ProjectFeatureSelectorState?>(null)

    val selectorState: ProjectFeatureSelectorState?
        get() = stateHolder.value

    constructor() : this(NavigationViewDelegate())

    private fun bindSheetViews(sheetView: View) {
        val closeButton: View = sheetView.findViewById(R.id.buttonClose)
        titleView = sheetView.findViewById(R.id.textViewTitle)
        closeButton.setOnClickListener {
            dismiss()
        }
        titleView?.let {
            // Tints the title's compound drawables with the header text colour list.
            // requireContext succeeds here because views are bound only after the fragment is
            // attached.
            TextViewCompat.setCompoundDrawableTintList(it, ContextCompat.getColorStateList(requireContext(), R.color.box_header_text))
        }
        // Tapping the title opens the options sheet for the same project; this selector stays
        // open.
        titleView?.setOnClickListener {
            openProjectOptions()
        }
    }

    private fun openProjectOptions() {
        // Uses the parent manager and does not dismiss, so the options sheet opens alongside this
        // one for the same project id.
        ProjectOptionsFragment.newInstance(ProjectOptionsArguments(viewModel.projectId))
            .show(parentFragmentManager, ProjectOptionsFragment.screenTag)
    }

    private fun setupComposeView(container: View) {
        container.findViewById<ComposeView>(R.id.fragmentContainer).setContent {
            // featureItems come straight from the arguments, while selectorState changes with each
            // presenter update. onClose opens the project itself through openProject, which also
            // dismisses the sheet.
            ProjectFeatureSelectorList(
                featureItems = viewModel.selectedFeature,
                selectorState = selectorState,
                onClose = {
                    openProject(viewModel.projectId)
                },
                onPillClicked = { presenter.onFeatureClicked(it) },
            )
        }
    }

    private fun showFragment(
        fragment: BaseTeamworkFragment<*>,
        tag: String,
    ) {
        // If the sheet is hosted by any other activity, the homeActivity getter throws
        // IllegalStateException, and dismiss below is never reached.
        homeActivity.showFragment(
            fragment = fragment,
            tag = tag,
            entryAnimation = R.anim.enter_from_right,
            exitAnimation = R.anim.exit_to_left,
        )
        // The sheet is dismissed only after the fragment has been handed to the activity.
        dismiss()
    }

    override fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        with(behavior) {
            skipCollapsed = true
            // 3 is BottomSheetBehavior.STATE_EXPANDED; together with skipCollapsed, the sheet
            // opens fully and never rests collapsed.
            state = 3
        }
    }

    override fun getContentPaddingRes(): Int = 0

    override val inflateRes: Int
        get() = R.layout.fragment_composable_dialog

    override fun bindContent(
        context: Context,
        container: View,
        layoutInflater: LayoutInflater,
    ) {
        setupComposeView(container)
    }

    override fun getLabel(): String = "ProjectGoTo"

    override fun createSheetConfig() = ThemeColorKey.defaultPalette()

    override fun showProjectName(name: CharSequence) {
        // Ignored when called before bindSheetViews has found the title view.
        titleView?.text = name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectProjectFeatureSelectorFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate registered with observeShowFragment in onCreate.
        navigationDelegate.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached and saved presenter state restored before load runs for the
        // argument project id.
        attachView(this, ProjectFeatureSelectorView::class.java, presenter)
        restorePresenters(savedInstanceState)
        presenter.load(viewModel.projectId)
        NavigationViewDelegate.observeShowFragment(this, navigationDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSheetViews(view)
        // Invoked after the header is bound, so the presenter's onViewCreated runs with the title
        // view already available for showProjectName.
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    override fun updateState(state: ProjectFeatureSelectorState?) {
        stateHolder.value = state
    }

    /**
     * Each show* method pairs a feature fragment with the tag also listed in FeatureTags; here
     * that tag is ProjectActivitiesFragment.TAG.
     */
    override fun showActivities(projectId: Long) {
        showFragment(
            fragment = ProjectActivitiesFragment.newInstance(projectId),
            tag = ProjectActivitiesFragment.TAG,
        )
    }

    override fun showBoard(projectId: Long) {
        // The board is the only feature here whose fragment takes an arguments object rather than
        // a bare project id.
        showFragment(
            fragment = BoardFragment.newInstance(BoardArguments(projectId)),
            tag = BoardFragment.screenTag,
        )
    }

    override fun showMessages(projectId: Long) {
        showFragment(
            fragment = MessageListFragment.newInstance(projectId = projectId),
            tag = MessageListFragment.tagKey,
        )
    }

    override fun showFiles(projectId: Long) {
        showFragment(
            fragment = ProjectsFileListFragment.newInstance(projectId = projectId),
            tag = ProjectsFileListFragment.TAG,
        )
    }

    override fun showMilestones(projectId: Long) {
        showFragment(
            fragment = MilestoneListFragment.newInstance(projectId = projectId),
            tag = MilestoneListFragment.TAG,
        )
    }

    override fun showNotebooks(projectId: Long) {
        showFragment(
            fragment = NotebookListFragment.newInstance(projectId = projectId),
            tag = NotebookListFragment.tag,
        )
    }

    override fun showTimeLogs(projectId: Long) {
        showFragment(
            fragment = ProjectTimeLogListFragment.newInstance(projectId = projectId),
            tag = ProjectTimeLogListFragment.FRAGMENT_TAG,
        )
    }

    override fun showTaskLists(projectId: Long) {
        showFragment(
            fragment = TaskListsFragment.newInstance(projectId = projectId),
            tag = TaskListsFragment.tag,
        )
    }

    /**
     * The people tag comes from a function call, both here and in FeatureTags.
     */
    override fun showPeople(projectId: Long) {
        showFragment(
            fragment = ProjectPeopleListFragment.newInstance(projectId = projectId),
            tag = ProjectPeopleListFragment.getListTag(),
        )
    }

    /**
     * Opens the chosen project and dismisses this dialog.
     */
    override fun openProject(projectId: Long) {
        // Navigation goes through the delegate rather than showFragment, so this path does not
        // require the host to be HomeActivity.
        navigationDelegate.openProject(projectId = projectId)
        dismiss()
    }

    /**
     * These three declare Nothing as their return type because every call throws
     * UnsupportedOperationException.
     */
    override fun showTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean): Nothing = throw UnsupportedOperationException()

    override fun showProjectOverview(projectId: Long): Nothing = throw UnsupportedOperationException()

    override fun showUser(userId: Long): Nothing = throw UnsupportedOperationException()

    /**
     * Retrieves the HomeActivity instance attached to this fragment.
     *
     * @return The HomeActivity instance associated with this fragment.
     * @throws IllegalStateException If the parent activity is not an instance of HomeActivity.
     */
    private val homeActivity: HomeActivity
        get() = activity as? HomeActivity
            ?: throw IllegalStateException("Parent activity must be HomeActivity")

}
