/*
 * Shows the filterable list of projects on top of a base text-filter fragment and routes what the
 * user does on it. The injected presenters are registered in initPresenters and wrapped in a
 * ProjectListCombinedPresenter that backs switcherPresenter. A star tap on a row selects the
 * project through that presenter, while a swipeable item event removes it through the host's
 * ProjectRemovalListener. The host activity must implement both ProjectRemovalListener and
 * TaskNavigator: onAttach wires them into a DelegatingNavigator that receives the navigation
 * calls, and onDetach unwires it. The list adapter exists only between setupRecyclerView and
 * onDestroyView.
 */
package com.zalvalin.projects.core.project.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.projects.list.ProjectDetailView
import com.zalvalin.projects.core.projects.list.ProjectListItemView
import com.zalvalin.projects.core.projects.list.ProjectPresenterView
import com.zalvalin.projects.core.project.list.data.ProjectItem
import com.zalvalin.projects.core.project.list.presenter.ProjectListCombinedPresenter
import com.zalvalin.projects.core.project.list.view.adapter.ProjectsListAdapter
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.util.HapticFeedbackController
import app.ui.util.KeyboardUtils
import entity.lifecycle.DiffCallback
import javax.inject.Inject

class ProjectsListFragment : BaseTextFilterViewFragment<ProjectListCombinedPresenter>(), TaskCreatorNavigator,
    ProjectDetailView {

    /**
     * Registered as the ProjectDetailView presenter and wrapped in the combined presenter; it also
     * gets activity results and the showContent call after a dismissal.
     */
    @Inject
    lateinit var presenter: ProjectPresenterView

    @Inject
    lateinit var textFilterPresenter: ProjectListItemView

    @Inject
    lateinit var entityCreatedPresenter: ComposeController

    @Inject
    lateinit var util: HapticFeedbackController

    /**
     * Created with the fragment, so navigation calls always have an object to reach. The
     * ActivityNavigator behind it is set only between onAttach and onDetach.
     */
    private val navigatorView: DelegatingNavigator = DelegatingNavigator()

    /**
     * Set from the attached context in onAttach and cleared in onDetach. onProjectRemoved
     * dereferences it with !!, so a call outside that window throws NullPointerException.
     */
    private var hubListener: ProjectRemovalListener? = null

    /**
     * Holds the PaginatedTextFilterView built in setupRecyclerView. It is null before that and
     * after onDestroyView, and getAdapter reports exactly this value.
     */
    private var adapter: TextFilterController? = null

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun initPresenters(savedInstanceState: Bundle?) {
        // Registers the main presenter against ProjectDetailView before the base class checks
        // that a data set presenter is there.
        registerPresenter(this,
            ProjectDetailView::class.java, presenter)
        bindView(this,
            ComposeView::class.java, entityCreatedPresenter)
        super.initPresenters(savedInstanceState)
    }

    /**
     * Both injected presenters go into the combined presenter, so they must already be injected
     * when the base class asks for it.
     */
    override fun createSwitcherPresenter(): ProjectListCombinedPresenter {
        return ProjectListCombinedPresenter(
            presenter,
            textFilterPresenter
        )
    }

    override fun setupSwitcher(switcherPresenter: ProjectListCombinedPresenter) {
        // Registers the text filter presenter and the main presenter together with the combined
        // one, under the same ProjectDetailView key used in initPresenters.
        registerTextAndSwitcherPresenters(this,
            ProjectDetailView::class.java,
            textFilterPresenter, presenter, switcherPresenter)
    }

    override fun getStartPosition(state: LoadStatus): Int {
        return when(state) {
            LoadStatus.DEFAULT -> R.drawable.ui_text_enabled_primary_selected
            else -> super.getStartPosition(state)
        }
    }

    override fun getEndPosition(state: LoadStatus): Int {
        return when(state) {
            LoadStatus.DEFAULT -> R.string.MembersActivity_notification_invite_cancelled_message
            else -> super.getEndPosition(state)
        }
    }

    override fun getSearchViewHintRes(): Int {
        return R.string.projects_list_filter_hint
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return when(state) {
            LoadStatus.DEFAULT -> R.string.MessageItemAction_item_action_remove
            else -> super.getCenterPosition(state)
        }
    }

    override fun onDismissed() {
        presenter.showContent()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.MessageItemAction_item_action_edit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ProjectRemovalListener, or attaching fails at once with
        // IllegalStateException rather than later on a project removal.
        if (context !is ProjectRemovalListener) {
            throw IllegalStateException("$context must implement ProjectRemovalListener")
        }
        hubListener = context
        // The activity must also implement TaskNavigator; otherwise this cast throws
        // ClassCastException.
        val navigator: TaskNavigator = requireActivity() as TaskNavigator
        // The check above tests the passed context, but this line casts requireActivity() again.
        // The navigator wraps the fragment, the activity in both of its roles, and the context.
        navigatorView.setNavigator(ActivityNavigator(
            this, navigator, requireActivity() as ProjectRemovalListener, requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that any base-class code reached from it finds
        // the lateinit fields set. Reading one that is still unset throws
        // UninitializedPropertyAccessException.
        ProjectsApplication.getCoreComponent().injectProjectsListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment keeps no adapter built for the destroyed view; setupRecyclerView builds a
        // new one for the next view.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        navigatorView.setNavigator(null)
        hubListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        // The ProjectItem adapter is registered on this PaginatedTextFilterView. The view, not
        // ProjectsListAdapter, becomes the RecyclerView's adapter and the value getAdapter
        // returns.
        val view = PaginatedTextFilterView(inflater, recyclerView)
        // Swipeable item events ignore the position and remove the project by id, whereas star
        // taps select it through the combined presenter.
        val listener: (Int, ProjectItem) -> Unit = {_, project -> onProjectRemoved(project.id)}
        val adapter = ProjectsListAdapter(ItemClickAdapter(listener)) {
            item -> switcherPresenter.onProjectSelected(item.id)
        }
        view.setHasStableIds(true)
        view.registerTypeAdapter(ProjectItem::class.java, adapter)
        view.setDiffCallback(DiffCallback())
        this.adapter = view
        val fillItemDecoration = ProjectsLinearLayoutManager(context)
        // Tells RecyclerView that changes to its items do not change its own size, so item updates
        // need no layout pass for the whole RecyclerView.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = this.adapter
        recyclerView.layoutManager = fillItemDecoration
    }

    override fun onProjectChanged(projectId: Long) {
        entityCreatedPresenter.onProjectChanged(projectId)
    }

    companion object {
        fun newInstance(): ProjectsListFragment {
            return ProjectsListFragment()
        }
    }

    override fun onProjectRemoved(projectId: Long) {
        // The soft keyboard is hidden before the host handles the removal. requireView() throws
        // IllegalStateException if the fragment has no view at that moment.
        KeyboardUtils.hideKeyboard(requireView())
        hubListener!!.onProjectRemoved(projectId)
    }

    /**
     * These navigation overrides forward their arguments unchanged to navigatorView, whose
     * ActivityNavigator is set in onAttach and cleared in onDetach.
     */
    override fun moveTask(messageId: Long, projectId: Long) {
        navigatorView.moveTask(messageId, projectId)
    }

    override fun deleteTask(calendarEventId: Long) {
        navigatorView.deleteTask(calendarEventId)
    }

    override fun editTask(projectId: Long) {
        navigatorView.editTask(projectId)
    }

    override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) {
        navigatorView.navigateToTaskCreator(requestCode, args)
    }

    override fun openTaskTab(requestCode: Int) {
        navigatorView.openTaskTab(requestCode)
    }

    override fun moveTaskToList(taskListId: Long, projectId: Long) {
        navigatorView.moveTaskToList(taskListId, projectId)
    }

    override fun selectTab(requestCode: Int) {
        navigatorView.selectTab(requestCode)
    }

    override fun setTabPosition(requestCode: Int) {
        navigatorView.setTabPosition(requestCode)
    }

    override fun setDuration(id: Int) {
    }

    override fun linkTasks(taskId: Long, projectId: Long) {
        navigatorView.linkTasks(taskId, projectId)
    }

    override fun showTabCount(requestCode: Int) {
        navigatorView.showTabCount(requestCode)
    }

    override fun getLabel(): String {
        return "ProjectList"
    }

    override fun hideTab(requestCode: Int) {
        navigatorView.hideTab(requestCode)
    }
}
