/*
 * A bottom-sheet dialog fragment that shows timers across all projects in a lazy Compose list and
 * sends user actions to a TimerListPresenter. The injection call in onAttach has to run before
 * onCreate, because onCreate reads the lateinit presenter. onCreate registers setListContent as
 * the list's content provider, attaches the view and sets up the sheet, then builds a
 * TimerViewActionDelegate that calls back into the presenter. The presenter pushes items through
 * showTimers into the ContentViewDelegate this fragment shares with its base class. Timer requests
 * and fragment results are handed to the action delegate.
 */
package com.zalvalin.projects.core.time.timer.list.view

import timermodel.TimerModel
import timeraction.TimerViewActionDelegate
import callbacks.DataSetView
import callbacks.SheetDismissal
import res.DimenRes
import res.IdRes
import res.LayoutRes
import contentconfig.ContentConfig
import contentview.ContentViewDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import lt.TimerListPresenter
import lt.TimerListView
import listmodel.ListItemModel
import theme.AppTheme
import theme.Theme
import theme.surfaceColors
import timerui.TimerItemRow

/**
 * The constructor's delegate is passed to the base class and also kept in contentViewDelegate, so
 * both work on one instance.
 */
class AllProjectsTimerListFragment
(
    fragmentContentViewDelegate: ContentViewDelegate = ContentViewDelegate(ContentConfig())
) : BaseBottomSheetDialogFragment(fragmentContentViewDelegate),
    TimerListView,
    DataSetView,
    SheetDismissal {

    override fun getLayoutRes(): Int {
        return LayoutRes.AllProjectsTimerListFragment
    }

    // getContentViewDelegate returns this instance, so the base class and this class render into
    // the same list.
    private val contentViewDelegate: ContentViewDelegate = fragmentContentViewDelegate

    // This is only filled by the injection in onAttach, and reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: TimerListPresenter

    // Helpers
    private lateinit var timerViewActionDelegate: TimerViewActionDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectAllProjectsTimerListFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate calls back here to turn each list of items into rows.
        getContentViewDelegate().setContentProvider(::setListContent)
        attachView(this, TimerListView::class.java, presenter)
        setupSheet(savedInstanceState)

        // Instantiate Helpers
        timerViewActionDelegate = TimerViewActionDelegate.create(
            fragment = this,
            callback = presenter
        )
    }

    // Only TimerModel items produce rows. Any other ListItemModel type is skipped, so a list with
    // no timers renders nothing.
    private fun setListContent(scope: LazyListScope, listItems: List<ListItemModel>) {
        listItems.forEach { listItem ->
            when (listItem) {
                is TimerModel -> scope.showTimerUiModel(timer = listItem)
            }
        }
    }

    private fun LazyListScope.showTimerUiModel(timer: TimerModel) {
        // Keying rows by timer.id lets Compose keep row identity and animate moves through
        // animateItem. Lazy lists reject two items with the same key, so ids must be unique within
        // one list.
        item(key = timer.id, contentType = { TimerModel::class.simpleName }) {
            TimerItemRow(
                modifier = Modifier.animateItem(),
                timer = timer,
                onRefresh = {
                    presenter.onRefreshTimer(timer)
                },
                onStart = {
                    presenter.onStartTimer(timer)
                },
                onStop = {
                    presenter.onStopTimer(timer)
                },
                onDelete = {
                    presenter.onDeleteTimer(timer)
                }
            )
        }
    }

    // The presenter is attached only after onViewCreated has wired the dismiss button and footer,
    // so its first updates land on a fully bound view.
    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup sheet handle dismiss
        view.findViewById<View>(IdRes.dismissButton).setOnClickListener { dismiss() }
        // The footer is bound before onViewReady attaches the presenter.
        bindFooterView(containerView = view)
        onViewReady(view = view, savedInstanceState = savedInstanceState)
    }

    fun onFragmentResult(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        timerViewActionDelegate.onFragmentResult(fragmentTag, which, extraBundle)
    }

    fun onFragmentAction(fragmentTag: String, extraBundle: Bundle?) {
        timerViewActionDelegate.onFragmentAction(fragmentTag, extraBundle)
    }

    override fun getLabel(): String {
        return "TimerList"
    }

    override fun getContentViewDelegate(): ContentViewDelegate {
        return contentViewDelegate
    }

    override fun showTimers(items: List<ListItemModel>) {
        contentViewDelegate.showTimers(items)
    }

    override fun onTimerSelected(timerId: Long) {
        timerViewActionDelegate.onTimerSelected(timerId)
    }

    // Nothing happens here, so removal is expected to show up through a later showTimers call.
    override fun onItemRemoved(itemId: Long) {
        // No action needed
    }

    override fun onTimerRequest(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        timerViewActionDelegate.onTimerRequest(requestCode, projectId, taskId, timerId)
    }

    override fun onTimerAction(requestCode: Int, projectId: Long, taskId: Long, timerId: Long) {
        timerViewActionDelegate.onTimerAction(requestCode, projectId, taskId, timerId)
    }

    override fun onAllTimersRequest() {
        timerViewActionDelegate.onAllTimersRequest()
    }

    @Composable
    private fun FooterButton() {
        AppTheme {
            // The click only goes to the presenter, and it reads presenter when the footer is
            // composed.
            Button(
                onClick = presenter::onLogAllTimersClick,
                modifier = Modifier
                    .padding(
                        start = Theme.spacing.medium,
                        top = Theme.spacing.small,
                        end = Theme.spacing.medium,
                        bottom = Theme.spacing.medium
                    )
                    .height(Theme.spacing.xxLarge),
                colors = ButtonDefaults.buttonColors(
                    containerColor = surfaceColors(Theme.colors).primary,
                    contentColor = surfaceColors(Theme.colors).onPrimary
                )
            ) {
                Text(text = "Log all timers")
            }
        }
    }

    private fun bindFooterView(containerView: View) {
        // The ComposeView is looked up inside the footer container and not in the whole fragment
        // view.
        containerView.findViewById<ViewGroup>(IdRes.footerContainer)
            .findViewById<ComposeView>(IdRes.footerComposeView)
            .apply {
                setContent {
                    FooterButton()
                }
            }
    }

    companion object {

        /**
         * The class name with a suffix gives a stable tag for finding this fragment.
         */
        val TAG: String = AllProjectsTimerListFragment::class.java.name + "_TAG"

        fun newInstance(): AllProjectsTimerListFragment {
            return AllProjectsTimerListFragment()
        }
    }

    override fun setPinToTop(pinToTop: Boolean) {
        contentViewDelegate.setPinToTop(pinToTop)
    }

    // Zero means no content padding resource is applied.
    override fun getContentPaddingRes(): Int {
        return 0
    }

    override fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        // With skipCollapsed set, the sheet goes from expanded straight to hidden and never stops
        // at the peek height.
        behavior.skipCollapsed = true
    }

    override fun onSheetDelegateReady(delegate: BottomSheetDelegate) {
        // The dimension is converted to pixels because View.minimumHeight takes pixels, not dp.
        val minHeight = resources.getDimensionPixelSize(DimenRes.TimerDetailMinHeight)
        delegate.getBottomSheetView().minimumHeight = minHeight
    }

    // Unlike the handle button, which calls dismiss, this path goes through collapse.
    override fun dismissSheet() {
        collapse()
    }

    override fun onRefresh() {
        // Both refresh variants are handed straight to the shared content delegate.
        contentViewDelegate.onRefresh()
    }

    override fun onPullRefresh() {
        contentViewDelegate.onPullRefresh()
    }

}
