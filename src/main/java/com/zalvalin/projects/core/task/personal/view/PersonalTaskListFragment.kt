/*
 * Shows the personal task list and connects the list adapter, a separate draft row and an
 * unsaved-changes dialog to two presenters. The injector call in onAttach fills
 * createPersonalTaskPresenter, and onViewCreated reads both presenters to build the draft holder
 * before the base setup runs. Row events from task titles and drafts go to tasksPresenter, while
 * createPersonalTaskPresenter decides whether a draft is accepted. The presenter calls back
 * through TaskDetailScreen methods. These map progress to keyboard and focus changes, and a status
 * request to a confirmation dialog.
 */
package com.zalvalin.projects.core.task.personal.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.presenter.ListItemContract
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import com.zalvalin.projects.core.personaltasks.TaskDetailScreen
import com.zalvalin.projects.core.personaltasks.TaskDetailView
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskInteractorProvider
import com.zalvalin.projects.core.personaltask.model.DraftMarker
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask as DraftPersonalTaskUiModel
import com.zalvalin.projects.core.personaltask.model.TaskUiModel as PersonalTaskUiModel
import com.zalvalin.projects.core.personaltask.presenter.TaskFilterContract
import com.zalvalin.projects.core.task.personal.view.draft.DraftTaskHolder as DraftPersonalTaskViewHolder
import com.zalvalin.projects.core.task.personal.view.draft.DraftTaskAdapterDelegate
import com.zalvalin.projects.core.task.personal.view.draft.TaskTitleAdapterDelegate
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.projects.core.util.showSafely
import app.ui.util.KeyboardUtils
import app.ui.adapter.base.TypedRecyclerAdapter
import kotlin.reflect.KClass

class PersonalTaskListFragment :
    BaseTasksFragment<TaskDetailScreen, TaskDetailView>(),
    AlertDialogFragment.ClickListener,
    TaskDetailScreen {

    override fun getLabel(): String = "PersonalTaskList"
    /**
     * An R.id value that getContainerId returns as the container id.
     */
    private val layoutResId = R.id.personalTaskList
    /**
     * Reading this before onAttach's inject call throws UninitializedPropertyAccessException.
     */
    lateinit var createPersonalTaskPresenter: TaskFilterContract

    /**
     * Assigned in onViewCreated. showComments and hideProgress read it, so they expect the view to
     * exist.
     */
    private var draftPersonalTaskViewHolder: DraftPersonalTaskViewHolder by viewBound()

    override fun initPresenters(savedInstanceState: Bundle?) {
        // Binds the create presenter under ListItemContract before the base class initializes its
        // own presenters.
        bindPresenter(this, ListItemContract::class.java, createPersonalTaskPresenter)
        super.initPresenters(savedInstanceState)
    }

    override fun createAdapter(inflater: LayoutInflater): TypedRecyclerAdapter {
        val adapter = super.createAdapter(inflater)
        val titleAdapterDelegate = TaskTitleAdapterDelegate(
            object : SwipeableItemAdapter.OnItemEventListener<PersonalTaskUiModel> {
                override fun onItemEvent(position: Int, model: PersonalTaskUiModel) {
                    this@PersonalTaskListFragment.onTaskClicked(model)
                }
            },
            { task ->
                tasksPresenter.onTaskCheckMarkClick(task, true)
                // The lambda returns false for every task.
                false
            },
            tasksPresenter::onTaskTitleLinkClick,
            tasksPresenter::onTaskTitleFocusChanged,
            tasksPresenter::onTaskTitleChanged,
            tasksPresenter::onFocusNextTask
        )
        // Rows with a TaskUiModel use the title delegate, and draft models use the delegate
        // registered below.
        adapter.registerTypeAdapter(PersonalTaskUiModel::class.java, titleAdapterDelegate)
        val draftAdapterDelegate = DraftTaskAdapterDelegate(
            { task -> createPersonalTaskPresenter.accepts(task) },
            tasksPresenter::onNewPersonalTaskFieldFocused,
            tasksPresenter::onFocusNextTask
        )
        adapter.registerTypeAdapter(DraftPersonalTaskUiModel::class.java, draftAdapterDelegate)
        return adapter
    }

    override fun attachPresenter() {
        // Registers tasksPresenter with this fragment as its TaskDetailScreen view.
        registerPresenter(this, TaskDetailScreen::class.java, tasksPresenter)
    }

    override fun getContainerId(): Int = layoutResId

    /**
     * Binds the separate draft holder, not an adapter row, to the given draft.
     */
    override fun showComments(uiModel: DraftPersonalTaskUiModel) {
        draftPersonalTaskViewHolder.bind(uiModel)
    }

    override fun setStatus(requestCode: Int) {
        val fragment = AlertDialogFragment.create(
            getString(R.string.personal_task_list_unsaved_changes_alert_title),
            getString(R.string.personal_task_list_unsaved_changes_alert_content),
            getString(R.string.general_leave),
            getString(R.string.general_cancel)
        )
        // The target fragment and requestCode route the dialog's button result back to this
        // fragment's onButtonClick.
        fragment.setTargetFragment(this, requestCode)
        // Shown under the same tag that onButtonClick matches.
        fragment.showSafely(parentFragmentManager, UNSAVED_CHANGES_DIALOG_TAG)
    }

    override fun isEnabled() = tasksPresenter.isEnabled

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.personal_task_list_fragment, container, false)

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = getString(R.string.my_tasks)
    }

    override fun isChecked() = false

    override fun showProgress() {
        // No indicator is shown here. Starting progress only hides the soft keyboard.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun hideProgress() {
        // When progress ends, input focus returns to the draft row.
        draftPersonalTaskViewHolder.requestInputFocus()
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        when (fragmentTag) {
            UNSAVED_CHANGES_DIALOG_TAG -> {
                // The dialog's button index is passed unchanged as the priority. Results under any
                // other tag are ignored.
                tasksPresenter.setPriority(which)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, before onViewCreated reads the presenters.
        ProjectsApplication.getCoreComponent().createPersonalTaskListInjector(PersonalTaskInteractorProvider())
            .inject(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the primary menu item after the base class has prepared the menu.
        setPrimaryMenuItemVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootLayout = view.findViewById<View>(R.id.draftTasks)
        // The holder is built before super.onViewCreated, so it exists before the base view setup
        // continues.
        draftPersonalTaskViewHolder = DraftPersonalTaskViewHolder(
            rootLayout,
            createPersonalTaskPresenter::accepts,
            tasksPresenter::onNewPersonalTaskFieldFocused,
            tasksPresenter::onFocusNextTask
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the subscriptions in disposables() after the base teardown, so none outlive the
        // view.
        disposables().clear()
    }

    companion object : TypedFragmentArguments<PersonalTaskListFragment, DraftMarker>() {
        private val KOTLIN_CLASS = PersonalTaskListFragment::class
        /**
         * The fragment's fully qualified class name, used as the prefix of the dialog tag.
         */
        private val TAG = fragmentKClass.java.name
        /**
         * For example,
         * "com.zalvalin.projects.core.task.personal.view.PersonalTaskListFragment_unsaved_changes_alert_dialog";
         * onButtonClick matches results by this exact tag.
         */
        private val UNSAVED_CHANGES_DIALOG_TAG = "${TAG}_unsaved_changes_alert_dialog"

        override val fragmentKClass: KClass<PersonalTaskListFragment>
            get() = KOTLIN_CLASS
    }
}
