/*
 * Hosts the quick-add bottom sheet. It shows a list of editable task rows and a two-level
 * project/task-list selector, sends user actions to the injected presenter, and renders what the
 * presenter pushes back through the view interface. onCreate injects the presenter first, then
 * builds the picker helper and attaches this view to the presenter. onViewCreated binds the two
 * sub-layouts and builds the RecyclerView before calling super, then wires the selector. The
 * adapter reference lives only between view creation and onDestroyView.
 */
package com.zalvalin.projects.core.quickadd.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import entity.lifecycle.DiffCallback
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.QuickAddTasksBottomBarLayoutBinding
import com.zalvalin.projects.core.databinding.QuickAddTasksPeekLayoutBinding
import com.zalvalin.projects.core.tasklists.timer.TaskListPickerHelper
import com.zalvalin.projects.core.quickadd.presenter.QuickAddTasksContract
import com.zalvalin.projects.core.quickadd.presenter.QuickAddTasksPresenterView
import com.zalvalin.projects.core.tasklists.QuickAddResult
import com.zalvalin.projects.core.tasklists.TaskList2
import com.zalvalin.projects.core.tasklists.TaskItem
import com.zalvalin.projects.core.animation.ListAdapterBase

class QuickAddTasksFragment : BottomSheetCreatorFragment<QuickAddTasksContract,
    QuickAddResult>(), QuickAddTasksPresenterView {
    
    /**
     * Injected in onCreate before super.onCreate, so it is already set when base-class code
     * reaches presenter.
     */
    override lateinit var presenter: QuickAddTasksContract
    private var peekBinding: QuickAddTasksPeekLayoutBinding by viewBound()
    private var bottomBarBinding: QuickAddTasksBottomBarLayoutBinding by viewBound()
    
    /**
     * This is created in onCreate, so reset, setLabel and the picker methods throw if they are
     * called before then.
     */
    private lateinit var selectedDelegate: TaskListPickerHelper
    
    /**
     * When this is null, renderTasks drops updates. It is null before onViewCreated and after
     * onDestroyView.
     */
    private var typedAdapter: TypedRecyclerAdapter? = null
    
    /**
     * Reads peekBinding on every access, so it is usable only while the view exists.
     */
    private val tasklistSelector: MultiLevelPathLayout
        get() = peekBinding.projectTasklistSelector
    
    override val sendButton: ProjectsSendButton
        get() = bottomBarBinding.sendButton
    
    /**
     * Throws UninitializedPropertyAccessException if called before injection in onCreate.
     */
    fun providePresenter(): QuickAddTasksContract = presenter
    
    override fun getLabel(): String = "QuickAdd"
    
    /**
     * Only the search input loses focus; the task rows are left as they are.
     */
    override fun clearFocus() {
        peekBinding.searchInput.clearFocus()
    }
    
    override fun reset() {
        selectedDelegate.showDefaultTaskListLabel(tasklistSelector)
    }
    
    override val collapsedHeight: Int
        get() = R.layout.quick_add_tasks_bottom_bar_layout
    
    override val contentLayoutId: Int
        get() = R.layout.quick_add_tasks_peek_layout
    
    /**
     * The presenter supplies the request codes used by the two picker methods, so results go back
     * to it for matching.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        presenter.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        ProjectsApplication.getCoreComponent().injectQuickAddTasksFragment(this)
        super.onCreate(savedInstanceState)
        
        selectedDelegate = TaskListPickerHelper(resources)
        
        // The view is attached to the presenter before initPresenters gets the saved state.
        bindView(this, QuickAddTasksPresenterView::class.java, presenter)
        initPresenters(savedInstanceState)
        
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
        typedAdapter = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both bindings are assigned before super.onViewCreated, so sendButton and
        // tasklistSelector already resolve if base-class code reads them during that call.
        peekBinding = QuickAddTasksPeekLayoutBinding.bind(view.findViewById(R.id.quick_add_tasks_peek_layout))
        bottomBarBinding = QuickAddTasksBottomBarLayoutBinding.bind(view.findViewById(R.id.quick_add_tasks_bottom_bar_layout))
        
        // The adapter and its type adapter are registered before super runs, so rendering
        // triggered from there has a target.
        setupRecyclerView(peekBinding.recyclerView)
        
        super.onViewCreated(view, savedInstanceState)
        
        tasklistSelector.apply {
            firstLevelEmptyMessage = R.string.quick_add_tasks_select_project
            
            setFirstLevelClickListener(View.OnClickListener {
                presenter.onAddTaskClicked()
            })
            
            setSecondLevelClickListener(View.OnClickListener {
                presenter.onDoneClicked()
            })
        }
    }
    
    override fun showTaskListPicker(requestCode: Int, projectId: Long, currentSelectedId: Long) {
        selectedDelegate.showTaskListPicker(
            this, tasklistPickerTag,
            requestCode, projectId, currentSelectedId
        )
    }
    
    override fun onItemChanged(requestCode: Int, currentSelectedId: Long) {
        selectedDelegate.showPickerDialog(
            this, projectPickerTag, requestCode, currentSelectedId
        )
    }
    
    /**
     * The whole list is passed on each render, and the DiffCallback set in configureAdapter
     * compares it with the current items.
     */
    override fun renderTasks(uiModel: TaskList2) {
        typedAdapter?.let { adapter ->
            adapter.setItems(uiModel.tasks)
        }
    }
    
    override fun showMessage(name: CharSequence) {
        selectedDelegate.setPathRootLabel(tasklistSelector, name)
    }
    
    override fun setLabel(name: CharSequence) {
        selectedDelegate.setTaskListLabel(tasklistSelector, name)
    }
    
    /**
     * Order here: attach the adapter, set the animator, register the TaskItem row adapter, then
     * add spacing between items.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val adapter = TypedRecyclerAdapter(layoutInflater)
        recyclerView.adapter = adapter
        
        recyclerView.itemAnimator = ListAdapterBase()
        
        configureAdapter(adapter)
        recyclerView.addItemDecoration(SpacingItemDecoration())
    }
    
    private fun configureAdapter(adapter: TypedRecyclerAdapter) {
        
        // Each row event is forwarded to the presenter together with the row's TaskItem, and the
        // title edit and paste callbacks also pass the new text or pasted titles.
        val itemAdapter = QuickAddTaskAdapter(
            onReturnKeyPressed = { item ->
                presenter.onTaskCompleted(item)
            },
            onFocusFound = { item ->
                presenter.onTaskDeleted(item)
            },
            onTaskDeleteButtonClicked = { item, hasInputFocus ->
                presenter.onTaskFocusChanged(item, hasInputFocus)
            },
            onTaskTitleEdited = { uiModel, title ->
                presenter.onTaskUpdated(uiModel, title)
            },
            onTextPasted = { uiModel, titles ->
                presenter.onAssigneesChanged(uiModel, titles)
            },
        )
        
        // Rows whose model is a TaskItem are inflated and bound by QuickAddTaskAdapter.
        adapter.registerTypeAdapter(TaskItem::class.java, itemAdapter)
        adapter.setDiffCallback(DiffCallback())
        
        // Kept so renderTasks can push later lists into the same adapter instance.
        typedAdapter = adapter
        
    }
    
    companion object {
        
        /**
         * Picker tags come from the class name. For example, the project picker tag is
         * "TAG_com.zalvalin.projects.core.quickadd.view.QuickAddTasksFragment_project_picker_dialog".
         * The two suffixes keep the two pickers apart.
         */
        private val TAG: String = "TAG_${QuickAddTasksFragment::class.java.getName()}"
        
        /**
         * The project tag goes to showPickerDialog in onItemChanged, and the task-list tag goes to
         * showTaskListPicker.
         */
        private val projectPickerTag: String = TAG + "_project_picker_dialog"
        private val tasklistPickerTag: String = TAG + "_tasklist_picker_dialog"
        
        /**
         * Creates new instance of QuickAddTasksFragment.
         *
         * @return New instance of QuickAddTasksFragment.
         */
        fun newInstance(): QuickAddTasksFragment {
            // Takes no arguments, and the fragment reads nothing from its arguments bundle.
            return QuickAddTasksFragment()
        }
        
    }
    
}
