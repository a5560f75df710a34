/*
 * Shows inbox notification entries as a paginated list whose rows are drawn with Compose, while
 * the injected InboxListPresenter serves as both pagination source and action handler. onCreate
 * injects the presenter, attaches the navigation delegate, registers the presenter for this view
 * and initializes presenters. onConfigureLayout creates the adapter and setupRecyclerView attaches
 * it; the adapter lives only as long as the view. Menu clicks go to the presenter.
 */
package com.zalvalin.projects.core.inbox.list.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import binder.ComposableBinder
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import components.InboxEntryRow
import composeutils.localResources
import decoration.DividerBinder
import extensions.handled
import formatting.formattedDate
import inbox.InboxListPresenter
import inbox.InboxListView
import javax.inject.Inject
import app.ui.adapter.base.TypedRecyclerAdapter as ItemAdapter
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel as InboxEntry
import multitype.MultiTypeAdapter
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.ui.action.ActionListener
import navigation.NavigationView
import navigator.NavigationDelegate
import state.ScreenState

/**
 * NavigationView calls are forwarded to navigationViewDelegate, which is attached in onCreate and
 * detached in onDestroy. Because the only parameter has a default, Kotlin also emits a no-argument
 * constructor, which the fragment framework uses when it re-creates the fragment.
 */
class InboxListFragment(private val navigationViewDelegate: NavigationDelegate = NavigationDelegate()) :
    PaginatedRecyclerViewFragment(),
    InboxListView,
    NavigationView by navigationViewDelegate {

    companion object {
        private val TAG = InboxListFragment::class.java.name + "_TAG"

        fun newInstance() = InboxListFragment()

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The core component sets this in onCreate before super.onCreate; reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: InboxListPresenter

    override fun getActionHandler(): ActionListener = presenter
    override fun getPaginationSource(): MentionsPresenter<*> = presenter
    override fun getLabel() = "InboxList"
    /**
     * For ScreenState.DEFAULT the three position hooks return the inbox empty title, message and
     * drawable resources; every other state falls back to the superclass value.
     */
    override fun getEndPosition(state: ScreenState) = if (state == ScreenState.DEFAULT)
        R.string.inbox_empty_title else super.getEndPosition(state)

    override fun getCenterPosition(state: ScreenState) = if (state == ScreenState.DEFAULT)
        R.string.inbox_empty_message else super.getCenterPosition(state)

    override fun getStartPosition(state: ScreenState) = if (state == ScreenState.DEFAULT)
        R.drawable.inbox_empty else super.getStartPosition(state)

    /**
     * Created in onConfigureLayout and cleared in onDestroyView. The adapter is built with
     * recyclerView, so keeping it after the view is destroyed would keep that view reachable.
     */
    private var adapter: ItemAdapter? = null

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)

        recyclerView.apply {
            // The label is needed because inside apply the bare name adapter means the
            // RecyclerView's own property. This assigns the fragment's field, which is still null
            // if onConfigureLayout has not run.
            adapter = this@InboxListFragment.adapter
            layoutManager = ProjectsLinearLayoutManager(context)
            // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
            setHasFixedSize(true)
        }
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)

        adapter = MultiTypeAdapter(layoutInflater, recyclerView, layoutRes = R.layout.inbox_list_item).apply {
            setOverrideLoadStateEnabled(true)
            setDividerBinder(DividerBinder())

            // Each InboxEntry gets a ComposableBinder whose composable resolves every display
            // value from the entry on each composition, using the fragment's resources and
            // colorResource. It then passes the values positionally to InboxEntryRow.
            registerTypeAdapter(
                InboxEntry::class.java,
                ComposableBinder({
                    val packageName = requireContext().packageName
                    val title = it.titleRes()
                    val iconColor = colorResource(it.iconColorRes())
                    val iconBackgroundColor = colorResource(it.iconBackgroundColorRes())
                    val badgeLabel = it.badgeLabel(localResources(), packageName!!)
                    val date = it.formattedDate(resources).toString()
                    val comment = it.comment().toString()
                    val threadLine = it.threadLine(resources)
                    val projectLabel = it.projectLabel(resources, packageName)
                    val taskLabel = it.taskLabel(resources)
                    val hasBadge = it.hasBadge()
                    val options = it.options(resources)

                    InboxEntryRow(
                        title,
                        iconColor,
                        iconBackgroundColor,
                        badgeLabel,
                        date,
                        comment,
                        threadLine,
                        projectLabel,
                        taskLabel,
                        hasBadge,
                        options,
                        { option -> presenter.onOptionSelected(it, option.id) },
                        { presenter.onItemClicked(it) }
                    )
                }) { it }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate, so the delegate stays attached across view
        // recreation.
        navigationViewDelegate.detach()
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.inbox_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.inbox_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_mark_all_read -> {
                // Both menu ids go to the presenter; any other id goes to the superclass handler.
                presenter.onMarkAllReadClicked().handled()
            }

            R.id.action_settings -> {
                presenter.onSettingsClicked().handled()
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupToolbar(view.findViewById(R.id.toolbar))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the registration and initPresenters calls below read
        // presenter, and the lateinit would throw if it were still unset.
        ProjectsApplication.getCoreComponent().injectInboxListFragment(this)
        super.onCreate(savedInstanceState)
        NavigationDelegate.attach(this, navigationViewDelegate)
        registerDataSetPresenter(this, InboxListView::class.java, presenter)
        initPresenters(savedInstanceState)
    }
}
