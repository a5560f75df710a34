/*
 * Hosts a Compose list or grid inside a ComposeView and connects it to the view-based list
 * fragment machinery. Fragment callbacks for scroll and refresh enablement, slow loading, bottom
 * padding and app bar offset write into MutableState fields. The composition built in
 * onContextReady reads those fields, so each callback makes the UI recompose. The content delegate
 * is created in onAttach before the superclass runs. Views are bound in bindViews and dropped in
 * onDestroyView, and subclasses supply the content delegate and the per-item rendering.
 */
package com.zalvalin.projects.core.common.view.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.material.appbar.AppBarLayout
import com.zalvalin.projects.core.common.view.list.BaseListFragment
import content.ContentViewDelegate
import delegates.resettable
import model.ListModel
import progress.ProgressIndicator
import resources.R
import scroll.isGridScrolledToTop
import scroll.isScrolledToTop
import theme.AppTheme

/**
 * Helper class for fragments which show data from a [LazyListState] or a [LazyGridState]
 */
abstract class BaseComposeListFragment<Scope, State : ScrollableState> : BaseListFragment<ListModel>(),
    AppBarLayout.OnOffsetChangedListener {

    private val composeViewId: Int = R.id.compose_view

    /**
     * Resettable delegates back the view properties so onDestroyView can clear them and the
     * fragment keeps no destroyed views between view lifecycles.
     */
    private val composeViewDelegate = resettable<ComposeView>()

    private val toolbarTitleViewDelegate = resettable<TextView>()

    protected var composeView: ComposeView by composeViewDelegate

    protected var toolbarTitleView: TextView by toolbarTitleViewDelegate

    /**
     * Must be assigned before anything reads it; both createDataSetViewDelegate and the
     * composition use it, and reading it earlier throws.
     */
    private lateinit var contentViewDelegate: ContentViewDelegate<Scope, State>

    /**
     * These MutableState fields are written from ordinary fragment callbacks and read inside
     * setContent, so any change triggers recomposition of the readers.
     */
    private val scrollEnabledState: MutableState<Boolean> = mutableStateOf(true)

    private val refreshEnabledState: MutableState<Boolean> = mutableStateOf(true)

    private val appBarExpandedState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Starts false, turns true when loading starts and false again once the fragment becomes
     * visible.
     */
    private val slowLoadingState: MutableState<Boolean> = mutableStateOf(false)

    private val bottomPaddingState: MutableState<Dp> = mutableStateOf(0.dp)

    protected val listItems: List<*>
        get() = dataSetViewDelegate.items

    override fun onScrollEnabledChanged(enabled: Boolean) {
        scrollEnabledState.value = enabled
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabledState.value = enabled
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        setSlowLoading(false)
    }

    override fun onLoadingStarted() {
        super.onLoadingStarted()
        setSlowLoading(true)
    }

    override fun setSlowLoading(enabled: Boolean) {
        slowLoadingState.value = enabled
    }

    /**
     * The composition learns of changes only because this reads slowLoadingState; an override that
     * skips that read would not trigger recomposition.
     */
    open fun isSlowLoading(): Boolean = slowLoadingState.value

    /**
     * Sets the title of the toolbar
     */
    protected fun setTitle(@StringRes resId: Int) {
        toolbarTitleView.setText(resId)
    }

    override fun setBottomPadding(bottomPadding: Float) {
        // The Float is taken as dp, e.g. 16f becomes 16.dp of bottom content padding on the list.
        bottomPaddingState.value = bottomPadding.dp
    }

    override fun onAttach(context: Context) {
        // Created before super.onAttach so the lateinit delegate is already set for anything the
        // superclass calls from there on.
        contentViewDelegate = createContentViewDelegate()
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in attachAppBarListener so offset changes no longer reach
        // a fragment without a view.
        getAppBarLayout()?.removeOnOffsetChangedListener(this)
        composeViewDelegate.reset()
        toolbarTitleViewDelegate.reset()
    }

    override fun getLayoutResId(): Int {
        return composeViewId
    }

    override fun attachAppBarListener(appBarLayout: AppBarLayout) {
        super.attachAppBarListener(appBarLayout)
        // The compose view is the lift target, but Compose does not scroll the view itself, so
        // ConfigureLiftOnScrollBehaviour sets its scrollY to signal position.
        appBarLayout.setLiftOnScrollTargetViewId(R.id.compose_view)
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        composeView = view.findViewById(R.id.compose_view)
        toolbarTitleView = view.findViewById(R.id.toolbar_title)
    }

    final override fun onContextReady(context: Context, inflater: LayoutInflater) {
        super.onContextReady(context, inflater)
        // Disposes the composition with the view tree lifecycle, matching the view teardown in
        // onDestroyView.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                val scope = rememberCoroutineScope()
                val state = contentViewDelegate.rememberListState()
                val listController = contentViewDelegate.rememberListController(state, scope)
                val bottomPadding = bottomPaddingState.value

                // Connects the data set delegate to this composition's list controller and state,
                // then starts observing its data.
                dataSetViewDelegate.bind(listController, state)
                dataSetViewDelegate.Observe()
                setListController(listController)

                ConfigureLiftOnScrollBehaviour(state)
                val isSwipeRefreshAllowed = ConfigureSwipeToRefresh(state)

                Column {
                    ListStickyHeader()

                    // Swipe refresh is offered only when setRefreshEnabled allowed it and the list
                    // is at top, the app bar is expanded and scrolling is enabled.
                    contentViewDelegate.DisplayList(
                        state, refreshEnabledState.value && isSwipeRefreshAllowed, PaddingValues(bottom = bottomPadding)
                    ) {
                        bindDisplayItem()
                    }
                }
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Only an offset of exactly 0 means fully expanded; any collapse, e.g. -10, makes it false
        // and blocks swipe refresh.
        appBarExpandedState.value = verticalOffset == 0
    }

    override fun createDataSetViewDelegate(): ListModel {
        return contentViewDelegate.createListModel()
    }

    /**
     * Creates the delegate that renders the content of the list
     */
    protected abstract fun createContentViewDelegate(): ContentViewDelegate<Scope, State>

    /**
     * Called with the scope of the displayed list to render its items
     */
    protected abstract fun Scope.bindDisplayItem()

    @Composable
    protected open fun ListStickyHeader() {
        SlowLoadingIndicator()
    }

    @Composable
    private fun ConfigureLiftOnScrollBehaviour(state: State) {
        // derivedStateOf makes this recompose only when the at-top answer flips, not on every
        // scroll frame.
        val isAtTop: Boolean by remember {
            derivedStateOf {
                state.isListStateAtTop()
            }
        }
        // The app bar lifts depending on the scroll position of its target view
        composeView.scrollY = if (isAtTop) 0 else 1
    }

    @Composable
    private fun ConfigureSwipeToRefresh(state: State): Boolean {
        val isSwipeRefreshAllowed: Boolean by remember {
            derivedStateOf {
                // Allowed only when at top, the app bar is expanded and isRefreshEnabled() holds.
                state.isListStateAtTop() && appBarExpandedState.value && isRefreshEnabled()
            }
        }
        // The result gates the list's refresh together with refreshEnabledState, so neither
        // scrollEnabledState nor refreshEnabledState, which setRefreshEnabled callers own, is
        // written back.
        return isSwipeRefreshAllowed && scrollEnabledState.value
    }

    @Composable
    private fun SlowLoadingIndicator() {
        if (isSlowLoading()) {
            ProgressIndicator.show()
        }
    }

    /**
     * Only LazyListState and LazyGridState are handled; any other State type throws
     * IllegalArgumentException the first time the top position is checked.
     */
    private fun ScrollableState.isListStateAtTop(): Boolean {
        return when (this) {
            is LazyListState -> isScrolledToTop()
            is LazyGridState -> isGridScrolledToTop()
            else -> throw IllegalArgumentException("Unknown state type: ${this::class.simpleName}")
        }
    }
}
