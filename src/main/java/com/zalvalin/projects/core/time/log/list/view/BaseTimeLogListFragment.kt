package com.zalvalin.projects.core.time.log.list.view

import adapter.BaseItemAdapter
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
import binders.DividerBinder
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.time.common.editor.TimeEditorActivity
import com.zalvalin.projects.core.time.common.editor.TimeEditorArguments
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import compose.ComposableMapper
import dialogs.TimeLogDialogs
import kotlinx.coroutines.launch
import multitype.MultiTypeAdapter
import pager.TimeLogPagerItem
import pagination.PaginationHandler
import paging.PaginatedPresenter
import peoplepicker.PeoplePickerArguments
import resources.R
import screen.ScreenStatePresenter
import screenstate.ScreenState
import timelog.TimeLogListView
import timelog.TimeLogPresenter
import timelogitems.HeaderItem
import timelogitems.HeaderItemBinder
import timelogitems.SummaryItem
import timelogitems.SummaryItemBinder
import timelogitems.TimeLogItem
import timelogitems.TimeLogItemBinder
import timelogpager.TimeLogPager
import uiutils.resetRecyclerView
import uiutils.resolveColor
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
     * Assigned in setupAdapter and cleared in onDestroyView, so the adapter never outlives the
     * view.
     */
    private var dataAdapter: BaseItemAdapter? = null

    /**
     * Created on the first composition of the pager item and never set back to null here, so later
     * compositions reuse the same state.
     */
    private var pagerState: PagerState? = null

    /**
     * Sets the pager state and forwards every change of its current page to the presenter.
     */
    private fun setPagerState(value: PagerState) {
        pagerState = value
        // Collection runs in the fragment's lifecycleScope. snapshotFlow emits the current page
        // first and then only on changes, so the presenter also receives the starting page.
        lifecycleScope.launch {
            snapshotFlow { pagerState?.currentPage ?: 0 }.collect {
                presenter.onPageChanged(it)
            }
        }
    }

    /**
     * Always a single-element list holding the pager item currently held by the presenter's flow.
     */
    private fun selectedItems() = listOf(presenter.pagerItemFlow().value)

    /**
     * Throws if called before setupAdapter or after onDestroyView.
     */
    override fun getDataAdapter(): RecyclerView.Adapter<*> = dataAdapter!!

    override fun getPaginatedPresenter(): PaginatedPresenter = presenter

    override fun getScreenStatePresenter(): ScreenStatePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before readArguments, so subclasses can configure it there.
        // Saved state is restored after that.
        attachPresenter(this, TimeLogListView::class.java, presenter)
        readArguments(arguments)
        restoreInstanceState(savedInstanceState)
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
        resetRecyclerView(requireBody())
    }

    /**
     * Any dismissal resets the list, whatever the dialog tag.
     */
    override fun onDialogDismissed(fragmentTag: String, extraBundle: Bundle?) {
        resetList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(
            requestCode, resultCode,
            data
        )
    }

    override fun onDialogButtonClicked(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // Button clicks from other dialogs are ignored.
        if (fragmentTag == TimeLogDialogs.dialogTag()) {
            presenter.onDialogResult(which, extraBundle)
        }
    }

    override fun getStateTitle(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.time_log_list_empty_title
        else -> super.getStateTitle(state)
    }

    override fun getStateMessage(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.time_log_list_empty_message
        else -> super.getStateMessage(state)
    }

    override fun getStateImage(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.drawable.time_log_list_empty_image
        else -> super.getStateImage(state)
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun scrollToPage(page: Int) {
        lifecycleScope.launch {
            // Does nothing until the pager has been composed and pagerState exists.
            pagerState?.scrollToPage(page)
        }
    }

    override fun onItemSelected(id: Int) {
    }

    override fun showTimeLogDialog(requestCode: Int, timeLogId: Long) {
        val dialog = AlertDialogFragment.newInstance(
            getString(R.string.time_log_dialog_title),
            getString(R.string.time_log_dialog_message),
            getString(R.string.time_log_dialog_positive),
            getString(R.string.time_log_dialog_negative),
            Bundle().apply {
                // The id travels with the dialog, so its result can refer back to this log.
                putLong(TimeLogDialogs.timeLogIdKey(), timeLogId)
            }
        )
        // The request code set on the target lets the dialog's result come back to this fragment.
        dialog.setTargetFragment(this, requestCode)
        dialog.showSafely(parentFragmentManager, TimeLogDialogs.dialogTag())
    }

    override fun setupViews(context: Context, inflater: LayoutInflater) {
        super.setupViews(context, inflater)
        requireBody().run {
            layoutManager = ProjectsLinearLayoutManager(context)
            adapter = dataAdapter
            // Item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
        }
    }

    private fun startTimeEditor(requestCode: Int, editorArguments: TimeEditorArguments) {
        startActivityForResult(
            TimeEditorActivity.createIntent(requireHostContext(), editorArguments),
            requestCode
        )
    }

    override fun openTimeLogEditor(requestCode: Int, timeLogId: Long) {
        startTimeEditor(
            requestCode, TimeEditorArguments(
                TimeEditorArguments.Mode.TIME_LOG_EDITOR, timeLogId
            )
        )
    }

    override fun openTimeLogCreator(requestCode: Int, projectId: Long) {
        startTimeEditor(
            requestCode, TimeEditorArguments(
                TimeEditorArguments.Mode.TIME_LOG_CREATOR, projectId = projectId
            )
        )
    }

    override fun showPersonPicker(
        requestCode: Int,
        projectId: Long,
        parentType: String,
        selectedId: Long
    ) {
        showDialog(
            requestCode,
            AvailablePeoplePickerDialogFragment.newInstance(
                PeoplePickerArguments(
                    projectId = projectId,
                    projectType = parentType,
                    peoplePickerTitle = getString(R.string.time_log_person_picker_title),
                    idToSelect = listOf(selectedId),
                    isMultiSelect = false
                )
            ),
            PERSON_PICKER_DIALOG_TAG
        )
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        MultiTypeAdapter(layoutInflater, requireBody()).apply {
            dataAdapter = this
            // Stable ids require every registered item type to supply a consistent id.
            setHasStableIds(true)
            setDividerBinder(DividerBinder())
            // rememberPagerState is called inside the composable on first render, starting at the
            // presenter's initial page. The huge page count lets the user swipe either way from
            // there.
            registerTypeAdapter(TimeLogPagerItem::class.java, ComposableMapper({ _: TimeLogPagerItem ->
                if (pagerState == null) {
                    // The page count is effectively unbounded.
                    setPagerState(rememberPagerState(presenter.initialPage()) { 10000000 })
                }
                // pagerState is assigned just above on first composition.
                TimeLogPager(pagerState!!, presenter.pagerItemFlow()) {
                    presenter.onPagerItemClicked()
                }
            }, { it }))
            registerTypeAdapter(HeaderItem::class.java, HeaderItemBinder())
            registerTypeAdapter(SummaryItem::class.java, SummaryItemBinder())
            registerTypeAdapter(
                TimeLogItem::class.java,
                TimeLogItemBinder(
                    { _, item -> presenter.onItemClicked(item!!) },
                    { _, item -> presenter.onItemActionClicked(item.id) }
                )
            )

            addDividerDecoration(
                requireBody(),
                R.drawable.time_log_list_divider, resolveColor(
                    requireThemedContext().theme,
                    R.attr.time_log_list_divider_color
                )
            ) { item: TimeLogItem -> item.isDividerVisible() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is assigned before the base view setup runs.
        setToolbar(view.findViewById<Toolbar>(R.id.toolbar))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataAdapter = null
    }

    override fun setTitle(titleRes: Int) {
        // Without a toolbar the title is dropped.
        toolbar?.setTitle(titleRes)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        toolbar?.run {
            this.subtitle = subtitle
        }
    }

    /**
     * The adapter is passed as a function reference, so each call resolves the current adapter
     * instead of holding one that onDestroyView clears.
     */
    override fun createPaginationHandler() = PaginationHandler(this::getDataAdapter, {
        selectedItems()
    })

    companion object {
        // Built from the class name so the derived tags do not clash with other fragments.
        private val TAG = BaseTimeLogListFragment::class.java.name + "_TAG"

        /**
         * Tag to use person picker dialog.
         */
        private val PERSON_PICKER_DIALOG_TAG = TAG + "_PERSON_PICKER_DIALOG"
    }
}
