/*
 * Base fragment that shows a paginated time log list and routes user events to an injected
 * presenter, which drives the screen back through the TimeLogListView methods. A subclass must
 * inject presenter before super.onCreate, because onCreate registers the view, calls readArguments
 * and then initPresenters. The multi-type adapter is built in onConfigureLayout and dropped in
 * onDestroyView. It renders a Compose pager row, date headers, summary rows and time log rows.
 * Activity results from the editor and results from the time log dialog go back to the presenter
 * with the request code or button they came with.
 */
package com.zalvalin.projects.core.time.log.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.NextPageLoadingRemover
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView as BaseItemAdapter
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView as MultiTypeAdapter
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.picker.result.PickerState
import com.zalvalin.projects.core.status.LoadStatus as ScreenState
import com.zalvalin.projects.core.ui.action.ActionListener
import app.ui.util.ThemeUtils.resolveAttrResourceId as resolveColor
import com.zalvalin.projects.core.util.resetItemTouchHelpers
import com.zalvalin.projects.core.util.showSafely
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import compose.ComposableMapper
import dialogs.TimeLogDialogs
import kotlinx.coroutines.launch
import pager.TimeLogPagerItem
import com.zalvalin.projects.core.R
import timelog.TimeLogListView
import timelog.TimeLogPresenter
import com.zalvalin.projects.core.timelog.list.DateHeaderItem as HeaderItem
import com.zalvalin.projects.core.timelog.list.TimeLogDateHeaderViewFactory as HeaderItemBinder
import com.zalvalin.projects.core.timelog.list.TimeLogSectionItem as SummaryItem
import com.zalvalin.projects.core.timelog.list.TimeEntryTypeItem as SummaryItemBinder
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel as TimeLogItem
import com.zalvalin.projects.core.timelog.list.TimeLogItemViewFactory as TimeLogItemBinder
import timelogpager.TimeLogPager
import javax.inject.Inject

/**
 * A base fragment to show a time log list based on a [TimeLogPresenter].
 */
abstract class BaseTimeLogListFragment<Presenter : TimeLogPresenter> :
    PaginatedRecyclerViewFragment(), TimeLogListView {
    /**
     * The current presenter bound to this view.
     */
    @Inject
    lateinit var presenter: TimeLogPresenter

    /**
     * Set in onConfigureLayout and cleared in onDestroyView, so getAdapter and createAdapter's
     * reference throw while it is null.
     */
    private var dataAdapter: BaseItemAdapter? = null

    /**
     * Created lazily the first time the pager row is composed, then kept by the fragment and
     * reused on every later composition.
     */
    private var pagerState: PagerState? = null

    /**
     * Sets the pager state and forwards every change of its current page to the presenter.
     */
    private fun setPagerState(value: PagerState) {
        pagerState = value
        // This collector runs in the fragment's lifecycleScope, not a view scope. snapshotFlow
        // emits the current page once, then only when it changes; swiping from page 5 to 6 calls
        // onPageChanged(6) a single time. A null state reads as page 0.
        lifecycleScope.launch {
            snapshotFlow { pagerState?.currentPage ?: 0 }.collect {
                presenter.onPageChanged(it)
            }
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = dataAdapter!!

    override fun getPaginationSource(): MentionsPresenter<*> = presenter

    override fun getActionHandler(): ActionListener = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration needs presenter already injected, since the lateinit throws otherwise.
        // readArguments runs before initPresenters so subclass state, such as the user id, is set
        // before saved state is restored.
        registerDataSetPresenter(this, TimeLogListView::class.java, presenter)
        readArguments(arguments)
        initPresenters(savedInstanceState)
    }

    /**
     * A hook to read extra arguments or modify the current state of the presenter using
     * the given [Bundle].
     *
     * @param args Bundle with the given arguments.
     */
    protected open fun readArguments(args: Bundle?) {
    }

    override fun resetList() {
        recyclerView.resetItemTouchHelpers()
    }

    override fun onDismissed(fragmentTag: String, extraBundle: Bundle?) {
        // Any dismissed dialog, whatever its tag, resets the list's item touch helpers.
        resetList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(
            requestCode, resultCode,
            data
        )
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // Only the time log dialog's buttons reach the presenter. Person picker results and other
        // tags are ignored here.
        if (fragmentTag == TimeLogDialogs.dialogTag()) {
            presenter.onDialogResult(which, extraBundle)
        }
    }

    /**
     * In the DEFAULT state these three overrides give the time-log-specific empty title, message
     * and image. Every other state uses the base class values.
     */
    override fun getEndPosition(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.time_log_list_empty_title
        else -> super.getEndPosition(state)
    }

    override fun getCenterPosition(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.time_log_list_empty_message
        else -> super.getCenterPosition(state)
    }

    override fun getStartPosition(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.drawable.time_log_list_empty_image
        else -> super.getStartPosition(state)
    }

    override fun onAction() {
        presenter.refresh()
    }

    override fun scrollToPage(page: Int) {
        // scrollToPage suspends, so it needs a coroutine. Before the pager row has been composed,
        // pagerState is null and nothing scrolls.
        lifecycleScope.launch {
            pagerState?.scrollToPage(page)
        }
    }

    override fun onItemSelected(id: Int) {
    }

    override fun showTimeLogDialog(requestCode: Int, timeLogId: Long) {
        val dialog = AlertDialogFragment.create(
            getString(R.string.time_log_dialog_title),
            getString(R.string.time_log_dialog_message),
            getString(R.string.time_log_dialog_positive),
            getString(R.string.time_log_dialog_negative),
            Bundle().apply {
                // The id goes into the dialog's extra bundle. onButtonClick passes whatever
                // extraBundle it receives to the presenter unchanged.
                putLong(TimeLogDialogs.timeLogIdKey(), timeLogId)
            }
        )
        // The request code is attached to this fragment as target. The tag below is the one
        // onButtonClick matches against.
        dialog.setTargetFragment(this, requestCode)
        dialog.showSafely(parentFragmentManager, TimeLogDialogs.dialogTag())
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.run {
            layoutManager = ProjectsLinearLayoutManager(context)
            adapter = dataAdapter
            // This tells RecyclerView that adapter changes do not alter its own size, so item
            // updates skip a full relayout.
            setHasFixedSize(true)
        }
    }

    private fun startTimeEditor(requestCode: Int, editorIntent: Intent) {
        // The result returns through onActivityResult, which hands the same requestCode to
        // presenter.handleActivityResult.
        startActivityForResult(
            editorIntent,
            requestCode
        )
    }

    /**
     * Editing passes the existing timeLogId, while openTimeLogCreator passes only the projectId to
     * create a new entry.
     */
    override fun openTimeLogEditor(requestCode: Int, timeLogId: Long) {
        startTimeEditor(
            requestCode, TimeEditorActivity.createIntent(
                hostActivity, timeLogId = timeLogId
            )
        )
    }

    override fun openTimeLogCreator(requestCode: Int, projectId: Long) {
        startTimeEditor(
            requestCode, TimeEditorActivity.createIntent(
                hostActivity, projectId = projectId
            )
        )
    }

    override fun showPersonPicker(
        requestCode: Int,
        projectId: Long,
        parentType: String,
        selectedId: Long
    ) {
        // The current person is preselected as a one-element list. The dialog is shown under
        // PERSON_PICKER_DIALOG_TAG, which onButtonClick does not forward.
        showDialog(
            requestCode,
            AvailablePeoplePickerDialogFragment.newInstance(
                PickerState(
                    groupId = projectId,
                    parentType = parentType,
                    title = getString(R.string.time_log_person_picker_title),
                    selectedIds = listOf(selectedId)
                )
            ),
            PERSON_PICKER_DIALOG_TAG
        )
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        MultiTypeAdapter(layoutInflater, recyclerView).apply {
            dataAdapter = this
            setHasStableIds(true)
            // The pager row is a composable. On its first composition it creates the state at
            // presenter.initialPage() and starts the page-change collector, and later compositions
            // skip that block.
            registerTypeAdapter(TimeLogPagerItem::class.java, ComposableMapper({ _: TimeLogPagerItem ->
                if (pagerState == null) {
                    // The page count is effectively unbounded.
                    setPagerState(rememberPagerState(presenter.initialPage()) { 10000000 })
                }
                // The !! holds because the block above sets pagerState whenever it was null.
                TimeLogPager(pagerState!!, presenter.pagerItemFlow()) {
                    presenter.onPagerItemClicked()
                }
            }, { it }))
            registerTypeAdapter(HeaderItem::class.java, HeaderItemBinder())
            registerTypeAdapter(SummaryItem::class.java, SummaryItemBinder())
            // Row clicks pass the whole item, and the !! throws if it is null. Action clicks pass
            // only the item's id.
            registerTypeAdapter(
                TimeLogItem::class.java,
                TimeLogItemBinder(
                    { _, item -> presenter.onItemClicked(item!!) },
                    { _, item -> presenter.onItemActionClicked(item.id) }
                )
            )

            // The divider color comes from the current theme attribute. The final lambda returns
            // isEditable for each TimeLogItem, so only editable time logs pass the helper's check.
            attachDragHelper(
                recyclerView,
                R.drawable.time_log_list_divider, resolveColor(
                    requireContext().theme,
                    R.attr.time_log_list_divider_color
                )
            ) { item: TimeLogItem -> item.isEditable }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds the inflater and recycler view, so it is dropped with the view. A new
        // one is built the next time onConfigureLayout runs.
        dataAdapter = null
    }

    override fun setTitle(titleRes: Int) {
        // toolbar is accessed with safe calls, so titles and subtitles set before onViewCreated
        // configures the toolbar are silently skipped.
        toolbar?.setTitle(titleRes)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        toolbar?.run {
            this.subtitle = subtitle
        }
    }

    /**
     * getAdapter is passed as a function reference, so the current dataAdapter is read each time
     * it is invoked rather than captured once.
     */
    override fun createAdapter() = NextPageLoadingRemover(this::getAdapter)

    companion object {
        // The tag is the fully qualified class name plus "_TAG". The picker tag therefore ends in
        // "BaseTimeLogListFragment_TAG_PERSON_PICKER_DIALOG".
        private val TAG = BaseTimeLogListFragment::class.java.name + "_TAG"

        /**
         * Tag to use person picker dialog.
         */
        private val PERSON_PICKER_DIALOG_TAG = TAG + "_PERSON_PICKER_DIALOG"
    }
}
