/*
 * Shows one project's board as horizontally paged columns in a ViewPager2 with a tab indicator,
 * drawn edge to edge behind the system bars. onCreate sends the project id from the typed
 * arguments to the injected presenters and binds them to this view, and onViewCreated then sets up
 * the fullscreen flags, insets, toolbar, swipe-to-refresh and pager in that order. Items from
 * showItems are cast to column models and given to the adapter; the fragment then jumps to any
 * pending page and reapplies the theme and colouring of the current page. Page callbacks drive the
 * theme controller, the colour listener and the swipe-refresh state, and onDestroyView drops the
 * view-scoped helpers.
 */
package com.zalvalin.projects.core.board.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.board.ColumnThemeController
import com.zalvalin.projects.core.board.ThemeActivityView
import com.zalvalin.projects.core.board.ThemeContract
import com.zalvalin.projects.core.board.ThemeStyle
import com.zalvalin.projects.core.board.column.view.BoardColumnFragment
import com.zalvalin.projects.core.board.column.view.BoardColumnPagerAdapter
import com.zalvalin.projects.core.board.model.BoardArguments
import com.zalvalin.projects.core.board.model.BoardColumnItem
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.android.recyclerview.SwipeRefreshDelegate
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.common.view.menu.SystemBarColors
import com.zalvalin.projects.core.databinding.BoardFragmentBinding
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.picker.dialog.ProjectNameView
import com.zalvalin.projects.core.projects.tab.ProjectTabPresenter
import com.zalvalin.projects.core.status.LoadStatus
import javax.inject.Inject
import kotlin.properties.Delegates.observable
import kotlin.reflect.KClass
import app.observable.Identifiable
import app.log.Logger
import com.zalvalin.projects.core.board.view.BoardThemeUtils.applyMarginInsets
import com.zalvalin.projects.core.board.view.BoardThemeUtils.themeTabLayout
import com.zalvalin.projects.core.board.view.BoardThemeUtils.themeToolbar

class BoardFragment : BaseProjectsFragment(),
        ThemeActivityView {

    /**
     * Typed BoardArguments read through the companion's TypedFragmentArguments; its projectId
     * feeds the presenters, the adapter and the log line in onCreate.
     */
    private val projectModel by typedArguments()
    /**
     * Kept as a single instance so onActionClick can unregister the same callback object that
     * setupViewPager registered.
     */
    private val pageChangeListener = BoardPageChangeListener()
    /**
     * Starts at SCROLL_STATE_IDLE and is written on every scroll-state callback; for example, IDLE
     * to DRAGGING calls setSwipeEnabledForState(DRAGGING), which passes false to setLoading.
     */
    private var viewPagerScrollState by
    observable(ViewPager2.SCROLL_STATE_IDLE) { _, oldValue, newValue ->
        // Only react to actual state changes.
        if (newValue != oldValue) {
            setSwipeEnabledForState(newValue)
        }
    }
    @IdRes
    override fun getContainerId(): Int = R.id.flMainFragmentContainer

    /**
     * Page picked through onOptionSelected, held until the next showItems applies it; NO_POSITION
     * (-1) means no pending page.
     */
    private var pendingPosition = RecyclerView.NO_POSITION
    /**
     * Assigned in onViewCreated, and every setup helper below reads it, so they must run after
     * that assignment.
     */
    private var binding: BoardFragmentBinding
        by viewBound()

    /**
     * Created in setupViewPager and cleared in onDestroyView; while it is null, showItems does
     * nothing.
     */
    private var columnAdapter: BoardColumnPagerAdapter? = null

    @IdRes override fun getInsetTop(): Int = R.id.flToolbarFooter
    @IdRes override fun getInsetBottom(): Int = R.id.flEmptyStateContainer
    /**
     * All the swipe-refresh overrides below use safe calls, so calls made before setupSwipeRefresh
     * do nothing and isExpanded returns false.
     */
    private var swipeRefreshHelper: SwipeRefreshDelegate? = null

    /** Delegate to update the toolbar's color. */
    private var toolbarDelegate: SystemBarColors? = null

    @Inject
    lateinit var presenter: ThemeContract

    @Inject
    lateinit var projectNamePresenter: ProjectTabPresenter

    /**
     * These three helpers are built in setupViewPager from the adapter and set back to null in
     * onDestroyView.
     */
    private var boardLayoutHelper: BoardColorPageListener? = null
    private var boardThemePresenter: ColumnThemeController? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Pushes the toolbar down by the status-bar inset; for example, a top inset of 63px gives
     * topMargin = 63. The toolbar is asserted non-null.
     */
    private fun applyToolbarTopInset(insets: WindowInsets) {
        val toolbar = toolbar!!

        applyMarginInsets(toolbar) {
            it.topMargin = insets.systemWindowInsetTop
            it.applyHorizontalInsets(insets)
        }
    }

    /**
     * On API 30 and above it returns the shared CONSUMED constant; older versions use
     * consumeSystemWindowInsets. Either way, child views do not apply the same insets again.
     */
    private fun consumeWindowInsets(insets: WindowInsets): WindowInsets =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsets.CONSUMED
            } else {
                insets.consumeSystemWindowInsets()
            }

    /**
     * Lifts the given view above the navigation bar by the bottom system inset and adds the side
     * insets as well.
     */
    private fun applyBottomInsets(insets: WindowInsets,
                                  viewToAdjust: ViewGroup) {
        applyMarginInsets(viewToAdjust) {
            it.bottomMargin = insets.systemWindowInsetBottom
            it.applyHorizontalInsets(insets)
        }
    }

    /**
     * Sets the side margins to the left and right system insets, so content stays clear of side
     * navigation bars in landscape.
     */
    private fun ViewGroup.MarginLayoutParams.applyHorizontalInsets(
            insets: WindowInsets
    ) {
        rightMargin = insets.systemWindowInsetRight
        leftMargin = insets.systemWindowInsetLeft
    }

    /**
     * Needs columnAdapter to be set already; it is dereferenced with !!.
     */
    private fun setupBoardLayout() {
        boardLayoutHelper =
                BoardColorPageListener(columnAdapter!!, binding.root)
    }

    private fun setupBoardTheme() {
        boardThemePresenter =
                ColumnThemeController(columnAdapter!!, BoardThemeListener())
    }

    /**
     * The adapter must be created before setupBoardLayout and setupBoardTheme, which both
     * dereference it, and the tab mediator is attached last because attaching requires the pager
     * to have an adapter.
     */
    private fun setupViewPager(viewPager: ViewPager2) {
        columnAdapter = createColumnAdapter()
        val pagerEffects = PagerEffects
                .create(resources, R.dimen.board_page_margin, R.dimen.board_page_offset)

        setupBoardLayout()
        setupBoardTheme()
        viewPager.adapter = columnAdapter
        // Keeps one page on each side of the current page attached, so neighbouring columns are
        // already laid out when the user swipes.
        viewPager.offscreenPageLimit = 1
        pagerEffects.attachTo(viewPager)
        viewPager.isNestedScrollingEnabled = true
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        setupTabLayout()
    }

    /**
     * Gives every tab a BoardPageIndicator as its custom view and links the tabs to the pager
     * pages.
     */
    private fun setupTabLayout() {
        tabLayoutMediator = TabLayoutMediator(binding.pagerIndicator, binding.viewPager) { tab, _ ->
            tab.customView = BoardPageIndicator(contextOrThrow)
        }
        tabLayoutMediator?.attach()
    }

    private fun createColumnAdapter(): BoardColumnPagerAdapter {
        return BoardColumnPagerAdapter(projectModel.projectId, this)
    }

    /**
     * Runs in onCreate before initPresenters, so both presenters already know the project id when
     * they are bound.
     */
    private fun loadProjectData() {
        val projectId = projectModel.projectId
        presenter.onThemeSelected(projectId)
        projectNamePresenter.setProjectId(projectId)
    }

    /**
     * Each inset dispatch moves the toolbar down, lifts the swipe-refresh layout up, and then
     * consumes the insets.
     */
    private fun setInsetsListener(rootLayout: View) {
        val swipeRefresh = binding.boardSwipeRefreshLayout

        rootLayout.setOnApplyWindowInsetsListener { _, insets ->
            applyToolbarTopInset(insets)
            applyBottomInsets(insets, swipeRefresh)
            consumeWindowInsets(insets)
        }
    }

    /**
     * Only records the position; the jump happens on the next showItems, after the adapter has the
     * columns.
     */
    override fun onOptionSelected(
        position: Int
    ) {
        pendingPosition = position
    }

    private fun setSwipeEnabledForState(state: Int) {
        // User can refresh only when viewPager is idle.
        val isIdle = state == ViewPager2.SCROLL_STATE_IDLE
        // Dragging or settling passes false, and idle passes true.
        setLoading(isIdle)
    }

    override fun setLoading(enabled: Boolean) {
        swipeRefreshHelper?.setLoading(enabled)
    }

    override fun setEnabled(refreshing: Boolean) {
        swipeRefreshHelper?.setEnabled(refreshing)
    }

    override fun setSelected(isSlowRefreshing: Boolean) {
        swipeRefreshHelper?.setSelected(isSlowRefreshing)
    }

    /**
     * Returns false while there is no swipe-refresh helper.
     */
    override fun isExpanded(): Boolean = swipeRefreshHelper?.isExpanded() ?: false

    /**
     * Throws IllegalArgumentException if called before setupViewPager or after onDestroyView,
     * because the controller is null then.
     */
    override fun getThemeController(): ColumnThemeController = requireNotNull(boardThemePresenter)

    /**
     * Only LoadStatus.DEFAULT gets board-specific resources (this drawable, and the title and
     * message strings below); every other state uses the base-class values.
     */
    override fun getStartPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.drawable.board_state_image
            else    -> super.getStartPosition(state)
        }

    override fun getEndPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.string.board_state_title
            else    -> super.getEndPosition(state)
        }

    override fun getCenterPosition(state: LoadStatus): Int =
        when (state) {
            LoadStatus.DEFAULT -> R.string.board_state_message
            else    -> super.getCenterPosition(state)
        }

    /**
     * A pull gesture calls presenter.onAction; the helper wraps the layout together with the
     * footer and header views.
     */
    private fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onAction()
        }
        swipeRefreshHelper = SwipeRefreshDelegate(
                swipeRefreshLayout,
                binding.footer.root,
                binding.header.root
        )
    }

    /** Casts the items to column models, failing with a descriptive message otherwise. */
    @Suppress("UNCHECKED_CAST")
    private fun List<Identifiable>.asColumnInfoModels(): List<BoardColumnItem> =
        try {
            this as List<BoardColumnItem>
        } catch (e: ClassCastException) {
            throw IllegalArgumentException(
                    "${javaClass.name} only supports displaying ${BoardColumnItem::class.java.name}",
                    e
            )
        }

    /**
     * BoardPageChangeListener skips repeated positions, so after a data change this is the path
     * that reapplies the theme and page colouring for the page still on screen.
     */
    private fun restoreCurrentPage() {
        val pager = binding.viewPager
        if (pager.currentItem != RecyclerView.NO_POSITION) {
            boardThemePresenter?.refreshThemes(pager.currentItem)
            boardLayoutHelper?.showPage(pager.currentItem)
        }
    }

    /**
     * Order matters: the columns are set, then the pending page is applied without a smooth
     * scroll, then the adapter is notified, then the current page is reapplied. For example,
     * pendingPosition 2 calls setCurrentItem(2, false) and resets pendingPosition to -1.
     */
    override fun showItems(items: List<Identifiable>) {
        columnAdapter?.let {
            it.setColumns(items.asColumnInfoModels())
            resetPendingPosition()
            it.notifyDataSetChanged()
            restoreCurrentPage()
        }
    }

    private fun resetPendingPosition() {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            binding.viewPager.setCurrentItem(pendingPosition, false)
        }
        // Reset even when nothing was pending, so a position is applied at most once.
        pendingPosition = RecyclerView.NO_POSITION
    }

    /**
     * In addition to the base behaviour, tints the toolbar with the theme colours while real
     * content is shown.
     */
    override fun showContent() {
        super.showContent()

        toolbarDelegate?.applyThemeColors()
    }

    /**
     * Restores the toolbar's original colours when the placeholder replaces the content.
     */
    override fun showPlaceholder() {
        super.showPlaceholder()

        toolbarDelegate?.restoreOriginalColors()
    }

    override fun injectComponent(injector: FragmentInjector) {
        injector.injectBoardFragment(this)
    }

    /**
     * Both presenters are registered with their view interfaces before the base class finishes its
     * own presenter setup.
     */
    override fun initPresenters(savedInstanceState: Bundle?) {
        registerDataSetPresenter(this, ThemeActivityView::class.java, presenter)
        bindView(this, ProjectNameView::class.java, projectNamePresenter)
        super.initPresenters(savedInstanceState)
    }

    /**
     * Asks the system to lay out behind the navigation bar with stable insets; the insets listener
     * then adds the margins that keep the content clear of the bars.
     */
    private fun setLayoutFullscreen(rootLayout: View) {
        rootLayout.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.board_fragment, container, false)
    }

    /**
     * The fullscreen flags and the insets listener come first, then the toolbar and swipe refresh,
     * and the pager last, because its helpers read columnAdapter and binding.
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = BoardFragmentBinding.bind(view)
        val rootLayout = binding.root

        setLayoutFullscreen(rootLayout)
        setInsetsListener(rootLayout)
        setupToolbar(binding.toolbar)
        setupSwipeRefresh(binding.boardSwipeRefreshLayout)
        setupViewPager(binding.viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadProjectData()
        initPresenters(savedInstanceState)
        Logger.info("Showing board for Project ID: ${projectModel.projectId}")
    }

    /**
     * The mediator is detached before its reference is dropped, and the swipe-refresh helper is
     * released last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        boardThemePresenter = null
        boardLayoutHelper = null
        tabLayoutMediator?.detach()
        columnAdapter = null
        tabLayoutMediator = null
        toolbarDelegate = null

        swipeRefreshHelper?.release()
    }

    /**
     * Does nothing while the toolbar is absent.
     */
    override fun setProjectName(projectName: String?) {
        toolbar?.subtitle = projectName
    }

    /**
     * Sets the fixed board title and creates the colour delegate for this view's toolbar, which
     * showContent and showPlaceholder use later.
     */
    protected override fun setupToolbar(
        toolbar: Toolbar
    ) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.board_title)
        toolbarDelegate = SystemBarColors(requireActivity(), toolbar)
    }

    /**
     * Simple page callback which dispatches page changes
     */
    private inner class BoardPageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Starts at NO_POSITION, so the first selection, even page 0, is always dispatched.
         */
        private var currentPage = RecyclerView.NO_POSITION

        override fun onPageSelected(position: Int) {
            // Make sure to dispatch the event only if it is a change.
            if (currentPage != position) {
                // The presenter is told about the new index before the theme controller applies
                // the theme for that page.
                presenter.onThemeIndexChanged(position)

                boardThemePresenter?.apply {
                    applyThemeAt(position)
                }
            }
            currentPage = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Feeds the observable property, which toggles swipe refresh whenever the scroll state
            // changes.
            viewPagerScrollState = state

            boardLayoutHelper?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Passes the raw scroll progress straight to the colour page listener.
            boardLayoutHelper?.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
            )
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter receives every result after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data)
    }


    override fun onActionClick() {
        super.onActionClick()

        // After this, page changes no longer update the theme, the colour listener or the swipe
        // state.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun hideLoading() {
        // Clears the adapter's columns by showing an empty list.
        showItems(emptyList())
    }

    override fun onIdSelected(itemId: Long) = Unit

    /**
     * Only column fragments that are currently added receive the result; other child fragments are
     * skipped.
     */
    override fun forwardActivityResultToColumns(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // Forward the result to every added column fragment.
        childFragmentManager.fragments
                .filterIsInstance<BoardColumnFragment>()
                .filter { it.isAdded }
                .forEach {
                    it.onActivityResult(requestCode, resultCode, data)
                }
    }

    /**
     * Applies a changed theme to the toolbar (when present) and to the tab indicator.
     */
    private inner class BoardThemeListener : ColumnThemeController.ThemeListener {
        override fun onThemeChanged(boardTheme: ThemeStyle) {
            toolbar?.let { themeToolbar(it, boardTheme) }

            themeTabLayout(binding.pagerIndicator, boardTheme)
        }

    }

    override fun isChecked(): Boolean = false

    override fun getLabel(): String = "BoardView"

    /**
     * Links BoardArguments to this fragment class; screenTag evaluates to "BoardFragment_TAG".
     */
    companion object : TypedFragmentArguments<BoardFragment, BoardArguments>() {
        private val boardFragmentClass = BoardFragment::class

        override val fragmentKClass: KClass<BoardFragment> = boardFragmentClass

        val screenTag = BoardFragment::class.java.simpleName + "_TAG"
    }
}
