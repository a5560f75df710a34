/*
 * Shows a paginated, sectioned list of statuses and hosts the status creator next to it.
 * Dependencies are injected in onAttach and the presenter is registered and initialised in
 * onCreate. onConfigureLayout then builds a sectioned adapter that maps status items, titled
 * headers and loading placeholders to their own binders, and setupRecyclerView attaches it with a
 * linear layout manager. The presenter serves as the data source, action handler and pagination
 * source, and tapping a row passes the item to presenter.bindStatus. Opening the creator replaces
 * the creator container through the parent fragment manager, and the action button stays hidden
 * while the creator view exists.
 */
package com.zalvalin.projects.core.status.list.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.list.SectionedTextAdapter
import app.ui.list.TextItemBinder
import entity.lifecycle.DiffCallback
import app.ui.feedback.FeedbackListener
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.common.view.grouped.keyed.KeyedItemFactory
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.status.creator.view.StatusCreatorFragment
import com.zalvalin.projects.core.status.detail.StatusDetailView
import com.zalvalin.projects.core.status.detail.TitledStatusView
import com.zalvalin.projects.core.status.compare.StatusItem
import com.zalvalin.projects.core.status.list.factory.StatusRenderer
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.util.FragmentCommitReporter
import javax.inject.Inject

class StatusListFragment : PaginatedRecyclerViewFragment(),
    TitledStatusView,
    FeedbackListener,
    StatusCreatorFragment.StatusCreatorListener {

    companion object {
        fun newInstance() = StatusListFragment()
    }

    @Inject
    lateinit var presenter: StatusDetailView
    @Inject
    lateinit var markdownConfigurator: MentionTextPresenter<StatusItem>
    @Inject
    lateinit var imageDownloader: ImageLoader

    /**
     * Built in onConfigureLayout and dropped in onDestroyView, so getAdapter returns null whenever
     * no layout has been configured for the current view.
     */
    private var adapter: TypedRecyclerAdapter? = null
    private var statusCreatorContainer: ViewGroup by viewBound()

    fun hideActionButton() {
        fab.hide()
    }

    fun showActionButton() {
        fab.show()
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, because onCreate passes the presenter to
        // registerDataSetPresenter and initPresenters.
        ProjectsApplication.getCoreComponent()
            .createStatusListInjector(StatusRenderer())
            .inject(this)
        // The configurator receives the presenter as its callbacks before render runs with the
        // attached context; its items are read later in onConfigureLayout.
        markdownConfigurator.setCallbacks(presenter)
        markdownConfigurator.render(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the presenter as this fragment's TitledStatusView before initPresenters
        // receives the saved state.
        registerDataSetPresenter(this, TitledStatusView::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)
        super.onViewCreated(view, savedInstanceState)
        // Looked up after the superclass has handled the view, and held through the viewBound
        // delegate.
        statusCreatorContainer = view.findViewById(R.id.status_creator_container)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val markdownAdapter = markdownConfigurator.items
        // The row click listener ignores its first argument and hands the tapped item to
        // presenter.bindStatus.
        val statusAdapter = StatusListAdapter(
            markdownAdapter,
            imageDownloader
        ) { _, item -> presenter.bindStatus(item) }
        val headerLayout = R.layout.list_item_status_header
        val textItemBinder = TextItemBinder(headerLayout)
        val builder = SectionedTextAdapter.Builder(
            layoutInflater,
            recyclerView,
            presenter.createIcon(resources)
        )
        builder.setSpanCount(headerLayout)
        builder.setFlat(true)
        builder.setHeaderFactory(KeyedItemFactory())
        val helper = builder.build()
        // Stable ids let the recycler match rows across updates; status rows supply theirs from
        // item.id.
        helper.setHasStableIds(true)
        // Each row class gets its own binder: statuses use statusAdapter, TitledItem headers use
        // the text binder, and LoadingPlaceholder uses the progress binder.
        helper.registerTypeAdapter(
            StatusItem::class.java,
            statusAdapter
        )
        helper.registerTypeAdapter(
            TitledItem::class.java,
            textItemBinder
        )
        helper.registerTypeAdapter(
            LoadingPlaceholder::class.java,
            ProgressItemBinder()
        )
        helper.setDiffCallback(DiffCallback())
        adapter = helper
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        with(recyclerView) {
            // The adapter is qualified because inside with(recyclerView) a bare adapter would name
            // the RecyclerView's own property and assign it to itself.
            adapter = this@StatusListFragment.adapter
            layoutManager = ProjectsLinearLayoutManager(context)
        }
    }

    override fun setTitle(titleId: Int) {
        toolbar?.setTitle(titleId)
    }

    override fun getActionHandler() = presenter

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.status_list_fragment, container, false)

    override fun getPaginationSource() = presenter

    /**
     * Only the DEFAULT state is customised: it yields the empty-status icon here, with the empty
     * title and empty message below; every other state falls back to the superclass.
     */
    override fun getStartPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.drawable.ic_empty_status
            else -> super.getStartPosition(state)
        }

    override fun getEndPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.string.status_list_empty_title
            else -> super.getEndPosition(state)
        }

    override fun getCenterPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.string.status_list_empty_message
            else -> super.getCenterPosition(state)
        }

    /**
     * A refresh just asks the presenter to retry loading.
     */
    fun onRefresh() {
        presenter.onRetry()
    }

    /**
     * The action button stays hidden while the creator view exists and comes back once it is
     * destroyed.
     */
    override fun onCreatorViewReady() {
        hideActionButton()
    }

    override fun onCreatorViewDestroyed() {
        showActionButton()
    }

    override fun showStatusCreator() {
        val fragment = StatusCreatorFragment.newInstance(this)
        // FragmentManager throws if a transaction is committed after the state is saved, so in
        // that case the creator is not shown and the event is only reported.
        if (parentFragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.status_creator_container, fragment)
            // The back-stack entry lets Back pop the creator and restore the container's previous
            // content.
            transaction.addToBackStack("BACKSTACK_TAG_STATUS_CREATOR")
            transaction.commit()
        }
    }

    override fun setDuration(id: Int) {
        // nothing to handle on this screen
    }

    override fun getLabel(): String {
        return "StatusList"
    }

    override fun isDismissible() = true

    /**
     * The action button has no secondary actions here, so a tap on it opens the creator.
     */
    override fun onDismissed() {
        showStatusCreator()
    }
}
