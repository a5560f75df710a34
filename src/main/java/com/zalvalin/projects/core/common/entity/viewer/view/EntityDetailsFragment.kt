/*
 * Provides an abstract base for entity detail screens shown as a paginated recycler list with a
 * toolbar. In onAttach the subclass sets up its dependencies, and then the copy-link menu
 * presenter is built from the subclass's click listener. In onCreate the typed arguments are read
 * and handed to the subclass before saved state is restored. onConfigureLayout creates the
 * adapter, setupRecyclerView attaches it, and onDestroyView drops it. Page selections go to the
 * toast messenger, and toggle changes go to the copy-link presenter.
 */
package com.zalvalin.projects.core.common.entity.viewer.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.common.extensions.property.unsafeLazy
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedRecyclerAdapter
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.arguments.requireArguments
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.list.listener.ToggleListener
import com.zalvalin.projects.core.copylink.menu.CopyLinkMenuPresenter
import com.zalvalin.projects.core.listing.PageListener
import com.zalvalin.projects.core.toast.ToastMessenger

abstract class EntityDetailsFragment<ArgumentsType : Parcelable> @JvmOverloads constructor(
    projectsFragmentDelegate: ProjectsFragmentDelegate = ProjectsFragmentDelegate()
) : PaginatedRecyclerViewFragment(projectsFragmentDelegate), PageListener, ToggleListener {

    /**
     * Created from the same delegate that is passed to the base class; it only receives page
     * selections.
     */
    private val objectTypeDelegate =
        ToastMessenger.create(projectsFragmentDelegate)

    /**
     * The lambda builds a message naming the concrete subclass, for use when the typed arguments
     * are missing.
     */
    private val argsLazy = unsafeLazy {
        arguments.requireArguments<ArgumentsType> {
            "Typed arguments must be passed to " + javaClass.name
        }
    }

    private val typedArguments by argsLazy

    /**
     * The JvmName keeps this getter from clashing with the getAdapter() override below. The
     * adapter is null before onConfigureLayout and again after onDestroyView.
     */
    protected var adapter: TypedRecyclerAdapter? = null
        @JvmName("getTypedAdapter") get
        private set

    private lateinit var copyLinkMenuOptionDelegate: CopyLinkMenuPresenter

    /**
     * Throws NullPointerException if called while adapter is null.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> = adapter!!

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ResourceIds2.entityDetailsLayoutId, container, false)
    }

    override fun addToolbarOptionsMenuListeners() {
        addToolbarOptionsMenuListener(copyLinkMenuOptionDelegate)
    }

    override fun onPageSelected(objectTypeRes: Int) {
        objectTypeDelegate.onPageSelected(objectTypeRes)
    }

    override fun onToggled(visible: Boolean) {
        copyLinkMenuOptionDelegate.onToggled(visible)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subclass dependencies are set up before createCopyLinkDelegate is called.
        initDependencies()
        copyLinkMenuOptionDelegate = CopyLinkMenuPresenter(createCopyLinkDelegate())
    }

    protected abstract fun initDependencies()

    protected abstract fun createCopyLinkDelegate(): ClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of the lazy arguments.
        initArguments(typedArguments)
        restoreState(savedInstanceState)
    }

    protected abstract fun initArguments(args: ArgumentsType)

    protected abstract fun restoreState(savedInstanceState: Bundle?)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter together with the view; getAdapter throws until onConfigureLayout
        // runs again.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(ResourceIdConstants.toolbarId)
        setupToolbar(toolbar)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val paginatedAdapter: TypedRecyclerAdapter = PaginatedRecyclerAdapter(layoutInflater)
        adapter = paginatedAdapter
        // RecyclerView rejects setHasStableIds once the adapter has observers, so it is set here
        // before the adapter is attached.
        paginatedAdapter.setHasStableIds(true)
        paginatedAdapter.setDiffCallback(DiffCallback())
        setupAdapter(paginatedAdapter)
    }

    protected abstract fun setupAdapter(adapter: TypedRecyclerAdapter)

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        val linearLayoutManager = ProjectsLinearLayoutManager(context)
        recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            // The qualified this picks the fragment's adapter rather than the recycler view's own
            // property; it is null if onConfigureLayout has not run yet.
            adapter = this@EntityDetailsFragment.adapter
        }
    }

    /**
     * Always false for detail screens.
     */
    override fun isChecked(): Boolean = false

}
