/*
 * Shows one project's notebooks in a text-filterable, paginated list. newInstance stores the
 * project id in the arguments, and handleArguments passes that id to both injected presenters,
 * which the switcher presenter then combines. onCreate injects dependencies, onConfigureLayout
 * builds the adapter, setupRecyclerView attaches it, and onDestroyView drops it, so the adapter
 * exists only while a view does. Row clicks go to presenter.onItemRemoved with the item id, and
 * task navigation is handed to the host activity through TaskSearchCallback.
 */
package com.zalvalin.projects.core.notebook.list.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.task.search.TaskSearchCallback
import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsPresenter
import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsView
import com.zalvalin.projects.core.notebook.details.contract.NotebookItemListener
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModel
import com.zalvalin.projects.core.notebook.list.view.adapter.NotebookListItemAdapter
import com.zalvalin.projects.core.status.LoadStatus
import entity.lifecycle.DiffCallback
import javax.inject.Inject

class NotebookListFragment : BaseTextFilterViewFragment<TextFilterSwitcherPresenter<NotebookDetailsView>>(), NotebookDetailsView {

    @Inject
    lateinit var  presenter : NotebookDetailsPresenter

    @Inject
    lateinit var textFilterPresenter: NotebookItemListener

    /**
     * List adapter, released in onDestroyView
     */
    private var adapter: TextFilterController? = null

    /**
     * Registers NotebookListItemAdapter for NotebookItemUiModel rows and returns the same adapter
     * so it can be used inside apply; the row callback sends the clicked item's id to
     * presenter.onItemRemoved.
     */
    private fun setupAdapterClicks(adapter: TypedRecyclerAdapter): TypedRecyclerAdapter =
            adapter.apply {
                registerTypeAdapter(NotebookItemUiModel::class.java, NotebookListItemAdapter {
                    presenter.onItemRemoved(it.id)
                })
            }

    /**
     * Reads both lateinit presenters, so it throws if it runs before injection in onCreate.
     */
    override fun createSwitcherPresenter(): TextFilterSwitcherPresenter<NotebookDetailsView> = TextFilterSwitcherPresenter(presenter,textFilterPresenter)

    override fun handleArguments(args: Bundle?) {
        // Reads the id that newInstance stored under PROJECT_ID_KEY; both presenters get the same
        // id inside apply, where this is that Long.
        BaseProjectsFragment.requireLongArgument(args, PROJECT_ID_KEY).apply {
            presenter.onItemSelected(this)
            textFilterPresenter.onItemClicked(this)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun initPresenters(savedInstanceState: Bundle?) {
        // The details presenter is registered with this view before the base class initialises its
        // own presenters.
        registerPresenter(this, NotebookDetailsView::class.java, presenter)
        super.initPresenters(savedInstanceState)
    }

    override fun setupSwitcher(switcherPresenter: TextFilterSwitcherPresenter<NotebookDetailsView>) {
        registerTextAndSwitcherPresenters(this, NotebookDetailsView::class.java,textFilterPresenter, presenter, switcherPresenter)
    }

    /**
     * Only the DEFAULT state uses the notebook-specific drawable; every other state falls back to
     * the base class, and the two overrides below follow the same pattern for title and message.
     */
    override fun getStartPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> R.drawable.notebook_list_default_state
        else -> super.getStartPosition(state)
    }

    override fun getEndPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> R.string.notebook_list_default_state_title
        else -> super.getEndPosition(state)
    }

    override fun getCenterPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> R.string.notebook_list_default_state_message
        else -> super.getCenterPosition(state)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        toolbar.setTitle(R.string.notebooks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenters are set if the base
        // class touches them during onCreate.
        ProjectsApplication.getCoreComponent().injectNotebookListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the view is destroyed so no adapter outlives its list view. onConfigureLayout
        // builds a new one for the next view.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up, including the notebooks title, before super.onViewCreated runs.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        setupToolbar(toolbar)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun setProjectName(projectName: String) {
        // If toolbar is null the project name is not shown and nothing is thrown.
        toolbar?.subtitle = projectName
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)

        // The local adapter shadows the field until it is stored below; it is built against the
        // current recyclerView, with stable ids, a DiffCallback and the click handlers set.
        val adapter = PaginatedTextFilterView(layoutInflater, recyclerView)
            .apply {
                setHasStableIds(true)
                setDiffCallback(DiffCallback())
                setupAdapterClicks(this)
            }

        this.adapter = adapter
    }

    override fun onTaskOpened(notebookId: Long) {
        // The host activity must implement TaskSearchCallback, otherwise this cast
        // throws ClassCastException.
        val callback = hostActivity as TaskSearchCallback
        callback.onTaskOpened(notebookId)
    }

    /**
     * Same requirement as onTaskOpened: the host activity must implement TaskSearchCallback or the
     * cast throws.
     */
    override fun onTaskMoved(notebookId: Long, commentId: Long) {
        (hostActivity as TaskSearchCallback).onTaskMoved(notebookId, commentId)
    }

    override fun setupRecyclerView(context: Context, layoutInflater: LayoutInflater) {
        super.setupRecyclerView(context, layoutInflater)

        recyclerView.apply {
            val linearLayoutManager = ProjectsLinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // The qualified this is needed because inside apply, adapter would mean the
            // RecyclerView's own property; the field is null if onConfigureLayout has not run yet.
            adapter = this@NotebookListFragment.adapter
            setHasFixedSize(true)
        }
    }

    override fun getLabel(): String = "NotebookList"

    companion object {

        private val CLASS_NAME = NotebookListFragment::class.java.simpleName

        private val TAG_KEY = CLASS_NAME + "_TAG"
        /**
         * The tag is the class simple name plus "_TAG", so it is the same for every instance.
         */
        val tag: String get() = TAG_KEY

        private val PROJECT_ID_KEY = CLASS_NAME + "_PROJECT_ID"

        /**
         * Stores the project id under PROJECT_ID_KEY, the key handleArguments reads.
         */
        fun newInstance(
            projectId: Long
        ): NotebookListFragment {

            return NotebookListFragment().apply {
                arguments = Bundle().apply {
                    putLong(PROJECT_ID_KEY, projectId)
                }
            }
        }
    }
}
