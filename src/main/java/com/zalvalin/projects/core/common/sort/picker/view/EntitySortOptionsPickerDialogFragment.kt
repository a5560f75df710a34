/*
 * Shows sort options as a bottom-sheet list of text items, driven by an injected presenter. The
 * base fragment calls performInjection to fill the presenter, then uses createPresenter and
 * configureAdapter to wire it to the list, and getSortLabel turns string resource ids into text.
 * newInstance stores the arguments that the label later reads back.
 */
package com.zalvalin.projects.core.common.sort.picker.view

import app.ui.adapter.base.TypedRecyclerAdapter
import androidx.core.os.bundleOf
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.injection.FragmentInjector
import javax.inject.Inject
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.picker.result.SimplePickerItem
import com.zalvalin.projects.core.tasksort.result.SortableListView
import com.zalvalin.projects.core.tasksort.result.SortOptionsContract
import com.zalvalin.projects.core.tasksort.arguments.TaskSortOptionsPickerArguments

class EntitySortOptionsPickerDialogFragment() : BottomSheetPickerDialogFragment<SimplePickerItem>(), SortOptionsContract {
    override fun createPresenter(): PickerView<*, *, *> {
        return presenter
    }

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        // Only SimplePickerItem rows are registered, each bound with the presenter and shown as
        // text.
        adapter.registerTypeAdapter(SimplePickerItem::class.java, PickerBinder(presenter, PickerDisplayType.TEXT))
    }
    override fun performInjection(injector: FragmentInjector) {
        injector.injectEntitySortOptionsPickerDialogFragment(this)
    }

    override fun getSortLabel(titleId: Int) = getString(titleId)

    @Inject
    lateinit var presenter: SortableListView

    /**
     * The title from the arguments makes the label differ between sort lists; a null title gives
     * just "EntitySortOptionsPicker:".
     */
    override fun getLabel(): String = "EntitySortOptionsPicker:" + getOptionsKey()

    /**
     * Throws if the fragment has no arguments or nothing is stored under the key, as when it is
     * not created through newInstance.
     */
    private val optionsKeyLazy: Lazy<String> = lazy {
        val bundle = requireArguments()
        // "key_args" must match the key used in newInstance and the key the presenter reads.
        bundle.getParcelable<TaskSortOptionsPickerArguments>("key_args")!!.title.orEmpty()
    }

    private fun getOptionsKey(): String {
        return optionsKeyLazy.value
    }

    companion object Companion {
        internal fun newInstance(args: TaskSortOptionsPickerArguments): EntitySortOptionsPickerDialogFragment {
            val fragment = EntitySortOptionsPickerDialogFragment()
            fragment.arguments = bundleOf("key_args" to args)
            return fragment
        }
    }
}
