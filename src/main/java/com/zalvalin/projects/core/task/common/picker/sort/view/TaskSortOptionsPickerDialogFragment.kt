/*
 * Presents task sort options in a bottom-sheet picker, created with TaskSortOptionsPickerArguments
 * stored under "key_args". An injected SortableListView is both the presenter returned to the base
 * class and the handler given to each text-style SimplePickerItem row. getSortLabel turns a title
 * string resource id into text, which requires the fragment to be attached.
 */
package com.zalvalin.projects.core.task.common.picker.sort.view

import androidx.core.os.bundleOf
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.picker.result.SimplePickerItem
import com.zalvalin.projects.core.tasksort.result.SortOptionsContract
import com.zalvalin.projects.core.tasksort.result.SortableListView
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments
import javax.inject.Inject

/***
 * For tasks
 */
class TaskSortOptionsPickerDialogFragment : BottomSheetPickerDialogFragment<SimplePickerItem>(), SortOptionsContract {
    companion object {
        /**
         * Callers outside this module cannot create the fragment, because this factory is
         * internal.
         */
        internal fun newInstance(args: TaskSortOptionsPickerArguments) : TaskSortOptionsPickerDialogFragment {
            return TaskSortOptionsPickerDialogFragment().apply { arguments = bundleOf("key_args" to args) }
        }
    }

    /**
     * Set by performInjection; createPresenter and configureAdapter read it, so injection must come
     * first.
     */
    @Inject
    lateinit var presenter: SortableListView

    override fun getLabel(): String = "TasksSortOptionsPicker"

    override fun createPresenter(): PickerView<*, *, *> {
        return presenter
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Each SimplePickerItem row is bound by a PickerBinder that reports to the injected
        // presenter and displays as plain text.
        adapter.registerTypeAdapter(SimplePickerItem::class.java, PickerBinder(presenter, PickerDisplayType.TEXT))
    }

    /**
     * Fragment.getString throws IllegalStateException if the fragment is not attached to a
     * context.
     */
    override fun getSortLabel(titleId: Int) = getString(titleId)

    override fun performInjection(injector: FragmentInjector) {
        // The base injection has run first (injectComponent calls this), then this fragment's own
        // presenter is injected.
        injector.injectTaskSortOptionsPickerDialogFragment(this)
    }
}
