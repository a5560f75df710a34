/*
 * Shows a bottom-sheet picker of tasks that draws on two injected presenters, wrapped in one
 * DelegatingListPresenter that the base class receives both as its list presenter and as its
 * text-filter presenter. In onCreate the fragment attaches itself as TaskListModel to each
 * injected presenter before the base setup runs. In onViewReady it binds the wrapper to itself as
 * the view. The adapter then renders task rows, group headers and an alternative row whose events
 * clear the selection.
 */
package com.zalvalin.projects.core.task.picker.view

import android.os.Bundle
import android.view.View
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.list.TextItemBinder
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerAlternativeDelegate
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import com.zalvalin.projects.core.editor.BasePickerFactory
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.filter.list.presenter.DelegatingListPresenter
import com.zalvalin.projects.core.filter.list.presenter.MentionSearchPresenter
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.people.ui.ResourceLabel
import com.zalvalin.projects.core.people.ui.SingleTitleLabel
import com.zalvalin.projects.core.taskpicker.ProjectTaskPickerArguments
import com.zalvalin.projects.core.taskpicker.TaskListModel
import com.zalvalin.projects.core.taskpicker.TaskListPresenter
import com.zalvalin.projects.core.taskpicker.TaskListView
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel
import javax.inject.Inject

class ProjectTaskPickerFragment : BottomSheetPickerDialogFragment<TaskPickerItemUiModel>(), TaskListModel {

    @Inject
    lateinit var presenter: TaskListView

    @Inject
    lateinit var textFilterPresenter: TaskListPresenter

    /**
     * The injected TaskListView and TaskListPresenter behind one picker presenter: typed text
     * switches from the list to the search, and both show on this view.
     */
    private val listPresenter by lazy { DelegatingListPresenter(presenter, textFilterPresenter) }

    /**
     * Returns the same lazily built instance as createTextFilterPresenter, so the list and the
     * search share one wrapper.
     */
    override fun createPresenter(): PickerView<*, *, *> {
        return listPresenter
    }

    override fun createTextFilterPresenter(): MentionSearchPresenter<*, *, *> {
        return listPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both presenters read the picker's arguments and keep their state.
        attachPresenter(this, TaskListModel::class.java, presenter)
        attachPresenter(this, TaskListModel::class.java, textFilterPresenter)
        // Kept after both attachPresenter calls so the presenters already hold this model when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        // Binds the wrapper before super.onViewReady, so the base view setup runs with the view
        // already bound.
        listPresenter.bindToView(this)
        super.onViewReady(view, savedInstanceState)
    }

    override fun performInjection(injector: FragmentInjector) {
        injector.injectProjectTaskPickerFragment(this)
    }

    /**
     * Registers three row types: task items shown as text and bound to the wrapper, ItemGroup
     * headers shown as titles with ResourceIds.pickerGroupTitle, and SingleTitleLabel rows handled
     * by the alternative delegate.
     */
    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        adapter.registerTypeAdapter(
            TaskPickerItemUiModel::class.java,
            PickerBinder(listPresenter, PickerDisplayType.TEXT)
        )
        adapter.registerTypeAdapter(
            ItemGroup::class.java,
            TextItemBinder(ResourceIds.pickerGroupTitle)
        )
        adapter.registerTypeAdapter(
            SingleTitleLabel::class.java,
            createTaskDelegate()
        )
    }

    /**
     * Any event on the alternative row clears the selection; the position and item are
     * not used.
     */
    private fun createTaskDelegate(): PickerAlternativeDelegate<ResourceLabel> {
        return PickerAlternativeDelegate(true, object : SwipeableItemAdapter.OnItemEventListener<ResourceLabel> {
            override fun onItemEvent(position: Int, item: ResourceLabel) {
                // Calls the injected presenter directly rather than the wrapper.
                presenter.clearSelection()
            }
        })
    }

    override fun getLabel(): String = "ProjectTaskPicker"

    /**
     * newFragment only builds a bare instance; the factory is typed to ProjectTaskPickerArguments.
     */
    companion object Creator : BasePickerFactory<ProjectTaskPickerFragment, ProjectTaskPickerArguments>() {

        override fun newFragment() = ProjectTaskPickerFragment()
    }

}
