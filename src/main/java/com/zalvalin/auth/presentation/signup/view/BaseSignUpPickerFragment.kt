/*
 * Base for sign-up steps where the user picks from a list. It inflates a layout holding a
 * RecyclerView and a next button. A PickerAdapter renders a header row followed by the items the
 * presenter sends. A click on an item goes to the subclass's onItemClick, and the next button
 * reports currentStep to signUpView. The view binding lives in a delegate that is reset in
 * onDestroyView, so binding, setNextButtonVisible and setNextEnabled may only be used between
 * onCreateView and onDestroyView.
 */
package com.zalvalin.auth.presentation.signup.view

import signup.PickerView
import pickerbinder.ItemBinder
import pickerbinder.ItemAdapterBinder
import pickermodel.PickerItemUiModel
import pickermodel.PickerItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.auth.presentation.signup.view.steps.BaseSignUpStepFragment
import listadapter.PickerAdapter
import databinding.SignUpPickerFragmentBinding
import insets.applyWindowInsets
import delegates.AutoClearedValue as ViewBindingDelegate
import delegates.viewBindings
import divider.DividerBinder

abstract class BaseSignUpPickerFragment : BaseSignUpStepFragment(), PickerView {

    private val bindingDelegate: ViewBindingDelegate<SignUpPickerFragmentBinding> = viewBindings()
    private var binding: SignUpPickerFragmentBinding by bindingDelegate
    /**
     * Rebuilt on every onCreateView; calling showItems before the first view is created fails on
     * the uninitialized lateinit.
     */
    protected lateinit var adapter: PickerAdapter

    protected abstract val titleRes: Int

    protected abstract val subtitleRes: Int

    protected abstract fun onItemClick(item: PickerItemUiModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpPickerFragmentBinding.inflate(inflater, container, false)
        // Needed because SignUpActivity turns off decor fitting, so each screen pads itself for
        // the system bars.
        applyWindowInsets(binding.root)
        setupRecyclerView(binding.recyclerView)

        binding.nextButton.setOnClickListener {
            signUpView.onStepEntered(currentStep)
        }
        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = PickerAdapter(layoutInflater)
        adapter.setHasStableIds(true)

        // One binder per model class: only PickerItemUiModel rows get the click callback, while
        // the PickerItem header row has none.
        adapter.registerBinder(PickerItemUiModel::class.java, ItemAdapterBinder(::onItemClick))
        adapter.registerBinder(PickerItem::class.java, ItemBinder())
        adapter.setDividerBinder(DividerBinder())

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    protected fun setNextButtonVisible(show: Boolean) {
        binding.nextButton.isVisible = show
    }

    // The header with title and subtitle always comes first.
    override fun showItems(items: List<PickerItemUiModel>) {
        // With 3 items the adapter gets 4 rows, and the items sit at positions 1 to 3, so an
        // adapter position is one more than the index in items.
        adapter.setItems(
            listOf(PickerItem(getString(titleRes), getString(subtitleRes))) + items
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after the view is gone so the destroyed view is not kept alive; later
        // reads of binding fail until onCreateView runs again.
        bindingDelegate.reset()
    }

    open fun setNextEnabled(isEnabled: Boolean) {
        binding.nextButton.isEnabled = isEnabled
    }
}
