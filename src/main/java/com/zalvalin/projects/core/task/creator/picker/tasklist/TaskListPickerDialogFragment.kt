/*
 * Shows a bottom sheet where the user picks a task list. Factory.create puts
 * TaskListPickerArguments into the fragment's arguments bundle. The injector supplies a
 * TaskListPickerPresenter, which drives the screen and also backs each row. The adapter renders
 * TaskListPickerItemUiModel items with a text-only PickerBinder.
 */
package com.zalvalin.projects.core.task.creator.picker.tasklist

import android.os.Bundle
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.picker.view.item.PickerViewHolder
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.task.creator.picker.tasklist.model.TaskListPickerArguments
import com.zalvalin.projects.core.task.creator.picker.tasklist.model.TaskListPickerItemUiModel
import com.zalvalin.projects.core.task.creator.picker.tasklist.presenter.TaskListPickerPresenter
import app.ui.adapter.base.TypedRecyclerAdapter
import javax.inject.Inject

class TaskListPickerDialogFragment : BottomSheetPickerDialogFragment<TaskListPickerItemUiModel>() {
    companion object Factory {
        fun create(args: TaskListPickerArguments): TaskListPickerDialogFragment {
            val fragment = TaskListPickerDialogFragment()
            val bundle = Bundle()

            // The arguments are parcelled under the "key_args" key, so any code reading this
            // bundle has to use that same key.
            bundle.putParcelable("key_args", args)
            fragment.arguments = bundle

            return fragment
        }
    }

    @Inject
    lateinit var presenter: TaskListPickerPresenter

    /**
     * A fixed label, the same for every instance.
     */
    override fun getLabel(): String = "TaskCreatorTasklistPicker"

    override fun performInjection(injector: FragmentInjector) {
        injector.injectTaskListPickerDialogFragment(this)
    }

    /**
     * Returns the injected presenter, so performInjection must have run first.
     */
    override fun createPresenter(): BasePickerFragment<*, *, *> {
        return presenter
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Every TaskListPickerItemUiModel the adapter holds is bound by the binder built below.
        adapter.registerTypeAdapter(TaskListPickerItemUiModel::class.java, createItemBinder())
    }

    private fun createItemBinder(): PickerBinder<TaskListPickerItemUiModel, PickerViewHolder<TaskListPickerItemUiModel>> {
        // The presenter goes to the binder, so row interactions reach the same presenter that owns
        // the selection; TEXT sets how each row is displayed.
        return PickerBinder(presenter, PickerDisplayType.TEXT)
    }
}
