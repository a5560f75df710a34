package com.zalvalin.projects.core.common.sort.picker.view

import adapters.DelegatingAdapter
import androidx.core.os.bundleOf
import bundleutils.requireParcelable
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import di.ActivityInjector
import javax.inject.Inject
import picker.PickerPresenter
import pickeritems.PickerItemDelegate
import pickeritems.PickerItemStyle
import sortoptions.SortOptionItem
import sortpicker.EntitySortOptionsPickerPresenter
import sortpicker.EntitySortOptionsPickerView
import sortpickerargs.EntitySortOptionsPickerArgs

/**
 * Bottom-sheet picker of sort options, each row drawn as plain text.
 */
class EntitySortOptionsPickerDialogFragment() : BottomSheetPickerDialogFragment<SortOptionItem>(), EntitySortOptionsPickerView {
    override fun getPickerPresenter(): PickerPresenter {
        return presenter
    }

    override fun registerAdapterDelegates(adapter: DelegatingAdapter) {
        adapter.register(SortOptionItem::class.java, PickerItemDelegate(presenter, PickerItemStyle.TEXT))
    }
    override fun injectDependencies(injector: ActivityInjector) {
        super.injectDependencies(injector)
        injector.inject(this)
    }

    @Inject
    lateinit var presenter: EntitySortOptionsPickerPresenter

    /**
     * The options key tells apart the screens that reuse this picker. Reading it throws if the
     * arguments are missing.
     */
    override fun getScreenName(): String = "EntitySortOptionsPicker:" + getOptionsKey()

    private val optionsKeyLazy: Lazy<String> = lazy {
        val bundle = requireArguments()
        // "_ARGS" must match the key used in newInstance.
        requireParcelable<EntitySortOptionsPickerArgs>(bundle, "_ARGS").optionsKey
    }

    private fun getOptionsKey(): String {
        return optionsKeyLazy.value
    }

    companion object Companion {
        /**
         * Use this to create the fragment, since the options key is read only from these
         * arguments.
         */
        fun newInstance(args: EntitySortOptionsPickerArgs): EntitySortOptionsPickerDialogFragment {
            val fragment = EntitySortOptionsPickerDialogFragment()
            fragment.arguments = bundleOf("_ARGS" to args)
            return fragment
        }
    }
}
