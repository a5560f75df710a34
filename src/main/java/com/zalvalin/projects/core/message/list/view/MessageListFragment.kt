/*
 * Shows a project's messages as a filterable list and sends the user on to message details or to
 * message creation. The project id goes from newInstance into the arguments, and handleArguments
 * passes it to both injected presenters, which createSwitcherPresenter also pairs.
 * onConfigureLayout builds the adapter, setupRecyclerView attaches it, and row taps go back to
 * presenter.showDetails. Delegated TaskCreatorNavigator calls go through a DelegatingNavigator
 * that is filled in onAttach and cleared in onDetach.
 */
package com.zalvalin.projects.core.message.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.message.creator.view.MessageCreatorActivity
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.adapter.MessageItemDelegate
import com.zalvalin.projects.core.message.list.view.adapter.MessageViewHolder
import com.zalvalin.projects.core.message.convert.MessageDetailsArguments
import com.zalvalin.projects.core.taskview.TaskDetailView
import com.zalvalin.projects.core.taskview.TaskItemView
import com.zalvalin.projects.core.taskview.TaskListView
import com.zalvalin.projects.core.messages.model.MessageItemUiModel
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.task.list.TaskNavigator
import javax.inject.Inject
import entity.lifecycle.ItemDiffCallback

// Navigation calls are forwarded to the same navigator that receives the activity navigator in onAttach.
class MessageListFragment private constructor(
    globalNavigatorView: DelegatingNavigator
) : BaseTextFilterViewFragment<TextFilterSwitcherPresenter<TaskItemView>>(),
    TaskItemView, TaskCreatorNavigator by globalNavigatorView {

    private var adapter: TextFilterController? = null
    /**
     * This is the same instance the class delegates TaskCreatorNavigator to, so calling
     * setNavigator on it changes where those delegated calls go.
     */
    private val navigator: DelegatingNavigator = globalNavigatorView

    /**
     * The framework recreates fragments through this public no-argument constructor, and each
     * instance gets its own DelegatingNavigator.
     */
    constructor() : this(DelegatingNavigator())

    /**
     * Injected in onAttach; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TaskDetailView

    @Inject
    lateinit var textFilterPresenter: TaskListView

    override fun updateRange(messageId: Long, projectId: Long) {
        // Opens the details screen for one message, using hostActivity as the intent's context and
        // putting the message id before the project id in MessageDetailsArguments.
        startActivity(
            MessageDetailsActivity.newIntent(
                hostActivity, MessageDetailsArguments(
                    messageId,
                    projectId
                )
            )
        )
    }

    override fun createSwitcherPresenter(): TextFilterSwitcherPresenter<TaskItemView> {
        return TextFilterSwitcherPresenter(presenter, textFilterPresenter)
    }

    override fun handleArguments(args: Bundle?) {
        // Reads back the id newInstance stored under projectIdArgKey and gives it to both
        // presenters, so the list and the text filter work on the same project.
        val projectId = BaseProjectsFragment.requireLongArgument(args, projectIdArgKey)
        presenter.onProjectChanged(projectId)
        textFilterPresenter.onProjectChanged(projectId)
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        // Null until onConfigureLayout runs, and null again after onDestroyView.
        return adapter
    }

    /**
     * Registers the list presenter as the data set presenter; setupSwitcher runs it first, before
     * the base class checks the registration in initPresenters.
     */
    private fun attachPresenter() {
        registerPresenter(this, TaskItemView::class.java, presenter)
    }

    override fun setupSwitcher(
        switcherPresenter: TextFilterSwitcherPresenter<TaskItemView>
    ) {
        attachPresenter()
        registerTextAndSwitcherPresenters(
            this,
            TaskItemView::class.java,
            textFilterPresenter,
            presenter,
            switcherPresenter
        )
    }

    override fun getStartPosition(state: LoadStatus): Int {
        // Only DEFAULT gets message-list resources, and every other state keeps the base class's
        // choice; the two overrides below follow the same pattern.
        return when (state) {
            LoadStatus.DEFAULT -> ResourceIds.messageListStateImage
            else -> super.getStartPosition(state)
        }
    }

    override fun getEndPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> StringIds.messageListStateTitle
            else -> super.getEndPosition(state)
        }
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> StringIds.messageListStateMessage
            else -> super.getCenterPosition(state)
        }
    }

    /**
     * The add button opens the creator for the list's project; its RESULT_OK reloads the list.
     */
    override fun onDismissed() {
        setLevel(CREATE_MESSAGE_REQUEST_CODE, presenter.projectId)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(StringIds.messageListTitle)
    }

    override fun setLevel(requestCode: Int, projectId: Long) {
        // Started for a result, so onActivityResult later receives the request code passed in
        // here, which is CREATE_MESSAGE_REQUEST_CODE (701) when called from onDismissed.
        startActivityForResult(
            MessageCreatorActivity.createIntent(
                hostActivity,
                projectId
            ), requestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the presenter unfiltered, with the request and result codes exactly
        // as received.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Injection runs first, so both presenters are set before super.onAttach and the navigator
        // setup below run.
        ProjectsApplication.getCoreComponent().injectMessageListFragment(this)
        super.onAttach(context)
        // The host activity must implement TaskNavigator and ProjectRemovalListener,
        // otherwise these casts throw ClassCastException.
        navigator.setNavigator(
            ActivityNavigator(
                this,
                requireActivity() as TaskNavigator,
                requireActivity() as ProjectRemovalListener,
                requireContext()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter was built around the old recyclerView, so clearing it lets onConfigureLayout
        // build a fresh one for the next view.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the ActivityNavigator built in onAttach, so the navigator no longer holds this
        // fragment or its activity after detach.
        navigator.setNavigator(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is looked up again in each newly created view, then gets the base setup plus
        // the list title.
        val toolbarView = view.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbarView)
    }

    override fun setProjectName(projectName: String) {
        // When toolbar is null, the project name is dropped and not kept for later.
        toolbar?.setSubtitle(projectName)
    }

    override fun getLabel(): String {
        return "MessageList"
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val itemViewAdapter = PaginatedTextFilterView(layoutInflater, recyclerView)
        itemViewAdapter.registerTypeAdapter(
            MessageItemUiModel::class.java,
            MessageItemDelegate(object : SwipeableItemAdapter.OnItemEventListener<MessageItemUiModel> {
                // The row position is ignored, and only the tapped model goes to the presenter.
                override fun onItemEvent(position: Int, message: MessageItemUiModel) {
                    presenter.showDetails(message)
                }
            })
        )
        itemViewAdapter.setDiffCallback(ItemDiffCallback())
        adapter = itemViewAdapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.layoutManager =
            ProjectsLinearLayoutManager(context)
        // Tells RecyclerView that changes to the adapter do not alter its own size, so it can skip
        // re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true)
        // Relies on onConfigureLayout having already stored the adapter; if it is still null here,
        // the list has no adapter.
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Both keys are prefixed with the class name (for example
         * "…MessageListFragment_ARG_project_id"), which keeps them apart from other fragments'
         * keys.
         */
        val tagKey = MessageListFragment::class.java.name + "_TAG"
        private val projectIdArgKey = MessageListFragment::class.java.name + "_ARG_project_id"
        private const val CREATE_MESSAGE_REQUEST_CODE = 701
        /**
         * Puts the project id into the arguments bundle, where handleArguments reads it back.
         */
        fun newInstance(projectId: Long): MessageListFragment {
            val arguments = Bundle()
            arguments.putLong(projectIdArgKey, projectId)
            val messageListFragment = MessageListFragment()
            messageListFragment.setArguments(arguments)
            return messageListFragment
        }
    }

    /**
     * Does nothing for this list.
     */
    override fun setDuration(id: Int) = Unit
}
