/*
 * Shows one board column as a paginated card list under a title and count header. One injected
 * TaskItemContract acts as pagination source, action handler and target of card clicks. onCreate
 * gives the presenter the project and column ids from the arguments before registering this view
 * and calling initPresenters. inflateContent stores the binding that onViewCreated and the theme
 * listener use. onViewCreated subscribes to the board's theme controller under presenter.itemId
 * and attaches the snackbar delegate, and onDestroyView removes both under the same key and drops
 * its view references. Picker dialogs go to the parent fragment and task events to the host
 * activity.
 */
package com.zalvalin.projects.core.board.column.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.ItemDiffCallback
import app.ui.util.deepForEach
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.TextPairBinding
import com.zalvalin.projects.core.board.ThemeActivityView
import com.zalvalin.projects.core.board.ColumnThemeController
import com.zalvalin.projects.core.board.ThemeStyle
import com.zalvalin.projects.core.board.cardlist.BoardCardAdapter
import com.zalvalin.projects.core.board.cardlist.CardUiModel
import com.zalvalin.projects.core.board.tasks.TaskDetailsView
import com.zalvalin.projects.core.board.tasks.TaskItemContract
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnArguments
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnItem
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments
import com.zalvalin.projects.core.board.column.picker.view.BoardColumnPickerDialogFragment
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.creator.view.TaskCreatorActivity
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Column view to render a column of cards
 */
class BoardColumnFragment private constructor(
    private val columnDelegate: ColumnSnackbarDelegate,
) : PaginatedRecyclerViewFragment(columnDelegate), TaskDetailsView {

    /**
     * Android re-creates fragments through a no-argument constructor, so this one supplies a fresh
     * delegate that is passed to the base class and returned by getDelegate.
     */
    constructor() : this(ColumnSnackbarDelegate())

    companion object : TypedFragmentArguments<BoardColumnFragment, BoardColumnArguments>() {
        private val boardColumnFragmentClass = BoardColumnFragment::class
        private val TAG = fragmentClass.simpleName + "_TAG"
        // If the simple name is BoardColumnFragment, TAG is BoardColumnFragment_TAG and this tag
        // is BoardColumnFragment_TAG_column_picker_dialog.
        private val PICKER_DIALOG_TAG = "${TAG}_column_picker_dialog"

        override val fragmentKClass: KClass<BoardColumnFragment>
            get() = boardColumnFragmentClass
    }

    /** setup **/
    @Inject
    lateinit var presenter: TaskItemContract

    /** local **/
    private val args by typedArguments()

    /** interface properties **/
    override fun getDelegate(): ColumnSnackbarDelegate = columnDelegate
    /**
     * The presenter doubles as action handler, pagination source and card click target.
     */
    override fun getActionHandler(): ActionListener = presenter
    override fun getLabel(): String = "BoardViewColumn"

    /** binding **/
    private var binding: TextPairBinding? = null

    /** menu handling **/
    private var lastShownPopupMenu: PopupMenu? = null

    /**
     * current adapter state
     */
    private var adapter: TypedRecyclerAdapter? = null

    private var spanCount = 0

    override fun getPaginationSource(): MentionsPresenter<*> = presenter

    /**
     * The board hosting this column: the activity if it is one, otherwise the parent fragment.
     */
    private val boardView: ThemeActivityView
        get() {
            // The activity wins if it is a ThemeActivityView. Otherwise the check throws
            // IllegalStateException when the parent fragment is not one either.
            if (activity is ThemeActivityView) {
                return activity as ThemeActivityView
            }
            check(parentFragment is ThemeActivityView) {
                "Parent Fragment or Activity must be an instance of ${ThemeActivityView::class.java.simpleName}"
            }
            return parentFragment as ThemeActivityView
        }

    /**
     * Stops the layout transitions of every view group below [rootView] from animating
     * their parent hierarchy.
     */
    private fun disableParentLayoutTransitions(rootView: View) {
        // Only a ViewGroup has children to walk; any other root is left as is.
        if (rootView !is ViewGroup) return
        rootView.deepForEach(
            DisableLayoutTransitionAction::disableLayoutTransition,
        )
    }

    /** Themes **/
    private inner class ThemeChangeListener : ColumnThemeController.ThemeListener {
        override fun onThemeChanged(boardTheme: ThemeStyle) {
            // Theme colours are resource ids resolved through contextOrThrow, which needs the
            // fragment attached; onDestroyView removes this listener.
            binding?.subtitle?.setTextColor(ContextCompat.getColor(contextOrThrow, boardTheme.backgroundColor))
            binding?.title?.setTextColor(ContextCompat.getColor(contextOrThrow, boardTheme.textColor))
        }
    }

    override fun setEditable(visible: Boolean) {
        // After onDestroyView the binding is null and this call does nothing.
        binding?.container?.setVisibleState(show = visible)
    }

    override fun updateDates(
        requestCode: Int, projectId: Long, selectedBoardColumnId: Long,
        selectedCardId: Long, showRemoveOption: Boolean,
    ) {
        // The current column is the only preselected entry; for selectedBoardColumnId 7 the
        // selection list is [7].
        BoardColumnPickerArguments(
            projectId,
            getString(R.string.board_column_picker_title),
            mutableListOf(selectedBoardColumnId),
            selectedCardId,
            showRemoveOption,
        ).also { args ->
            showDialog(
                requestCode = requestCode,
                dialogFragment = BoardColumnPickerDialogFragment.newInstance(args),
                dialogTag = PICKER_DIALOG_TAG,
            )
        }
    }

    override fun showLoading() {
        // Only the menu last reported through setLastShownPopupMenu is tracked, so an older menu
        // is not dismissed here.
        lastShownPopupMenu?.dismiss()
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.apply {
            // The adapter field is read here, so it must already hold the adapter built in
            // onConfigureLayout; a null leaves the list with no adapter.
            layoutManager = ProjectsLinearLayoutManager(context)
            // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it
            // can skip a full relayout.
            setHasFixedSize(true)
            this.adapter = this@BoardColumnFragment.adapter
        }
    }

    /**
     * Create the card adapter and assign any callbacks
     */
    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        // The adapter is built with the recyclerView it will serve. Card clicks reach addItem,
        // card actions reach setItemAt, and opened popup menus are recorded for showLoading.
        adapter = PaginatedTextFilterView(
            inflater = layoutInflater,
            recyclerView = recyclerView,
        ).apply {
            this.registerTypeAdapter(
                CardUiModel::class.java,
                BoardCardAdapter(
                    onCardClick = BoardCardClickReference(presenter),
                    onCardActionClick = BoardCardActionReference(presenter),
                    onShowPopupMenu = ::setLastShownPopupMenu,
                ),
            )
            setDiffCallback(ItemDiffCallback())
            // With stable ids, RecyclerView expects each card to keep one unique id across
            // updates.
            setHasStableIds(true)
        }
    }

    /**
     * Throws NullPointerException before onConfigureLayout or after onDestroyView, when the field
     * is null.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> = adapter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Snackbar forwarding is registered under this fragment's simple name before any presenter
        // work.
        getDelegate().forwardingSnackbarDelegate().register(simpleName)

        // The presenter receives the project id through setSelectedId and the column id through
        // removeItem, both before initPresenters runs.
        presenter.setSelectedId(args.getProjectId())
        presenter.removeItem(args.getColumnId())
        // This view is registered as the presenter's TaskDetailsView before initPresenters is
        // handed savedInstanceState.
        registerDataSetPresenter(this, TaskDetailsView::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Uses the same presenter.itemId key as addColumnListener in onViewCreated, so the
        // listener added there is the one removed.
        boardView.themeController.removeColumnListener(presenter.itemId)
        getDelegate().forwardingSnackbarDelegate().detach()
        // The fragment can outlive its view, so these references are cleared to stop it holding a
        // destroyed view hierarchy and its menu.
        binding = null
        lastShownPopupMenu = null
        adapter = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results also go to the presenter, after the base class has seen them.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private fun setLastShownPopupMenu(popupMenu: PopupMenu) {
        this.lastShownPopupMenu = popupMenu
    }

    override fun getContainerId(): Int = spanCount

    override fun getStartPosition(state: LoadStatus): Int {
        return 0
    }

    override fun getEndPosition(state: LoadStatus): Int {
        return 0
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return 0
    }

    override fun injectComponent(injector: FragmentInjector) {
        super.injectComponent(injector)
        // Base injection runs first, and this call then fills the lateinit presenter. It must run
        // before onCreate or onConfigureLayout touch the presenter.
        injector.injectBoardColumnFragment(this)
    }

    /**
     * Opens the task creator with the given [arguments].
     */
    override fun showSummary(arguments: TaskCreatorArguments) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        startActivity(TaskCreatorActivity.createIntent(requireContext(), arguments))
    }

    /**
     * Shows the column's title and count label.
     */
    override fun showDetails(uiModel: BoardColumnItem) {
        binding?.subtitle?.text = uiModel.getTitle()
        binding?.title?.text = uiModel.getCountLabel()
    }

    /**
     * Throws ClassCastException if the host activity does not implement TaskDetailsCallbacks.
     */
    override fun onTaskSelected(taskId: Long, projectId: Long) {
        (hostActivity as TaskDetailsCallbacks).onTaskSelected(taskId, projectId)
    }

    /**
     * Same cast as onTaskSelected: the host activity must implement TaskDetailsCallbacks.
     */
    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        (hostActivity as TaskDetailsCallbacks).onTaskMoved(taskId, projectId, commentId)
    }

    override fun showDialog(
        requestCode: Int,
        dialogFragment: DialogFragment,
        dialogTag: String?,
    ) {
        // Inside with, showDialog resolves to the parent fragment's method rather than this
        // override, so it does not recurse. The cast throws when there is no parent or when the
        // parent is not a BaseTeamworkFragment.
        with(parentFragment as BaseTeamworkFragment<*>) {
            showDialog(requestCode, dialogFragment, dialogTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered under presenter.itemId, which onDestroyView uses to remove it; boardView
        // throws IllegalStateException if neither host is a ThemeActivityView.
        boardView.themeController.addColumnListener(
            presenter.itemId,
            ThemeChangeListener(),
        )

        getDelegate().forwardingSnackbarDelegate().attach(boardView)

        disableParentLayoutTransitions(view)
        // binding is set in inflateContent, which runs before this. A tap on the column background
        // clears the selection.
        binding!!.container.setOnClickListener {
            presenter.clearSelection()
        }
        // Nested scrolling lets the list pass scroll events on to a scrolling parent.
        recyclerView.isNestedScrollingEnabled = true
        setRefreshEnabled(false)
    }

    /**
     * attachToParent is false because the caller attaches the returned root, not the inflater.
     */
    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = TextPairBinding.inflate(inflater, container, false).also {
        this.binding = it
    }.root
}
