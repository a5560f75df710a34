/*
 * Shows categories in a bottom-sheet picker without a search bar. Each CategoryItem row is drawn
 * by a CategoryDelegate that shares the injected presenter. That presenter is a lateinit field set
 * only by performInjection, so injection has to happen before configureAdapter or createPresenter
 * read it, or they throw.
 */
package com.zalvalin.projects.core.category.picker.view

import app.ui.adapter.base.TypedRecyclerAdapter as ItemAdapter
import categorydelegate.CategoryDelegate
import categorymodel.CategoryItem
import categorypicker.CategoryPickerView
import categorypicker.CategoryPresenter
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.injection.FragmentInjector as ActivityInjector
import javax.inject.Inject
import screen.BaseCompanion

class CategoryPickerDialogFragment : BottomSheetPickerDialogFragment<CategoryItem>(),
    CategoryPickerView {

    companion object : BaseCompanion() {
        override val screenKClass = CategoryPickerDialogFragment::class
    }

    override fun getLabel() = "CategoryPicker"

    override fun hasSearchBar() = false

    override fun configureAdapter(adapter: ItemAdapter) {
        // Rows get the same presenter instance that createPresenter returns, so row events and the
        // view's own logic go to one object.
        adapter.registerTypeAdapter(CategoryItem::class.java, CategoryDelegate(presenter))
    }

    override fun performInjection(injector: ActivityInjector) = injector.injectCategoryPickerDialogFragment(this)

    @Inject lateinit var presenter: CategoryPresenter
    override fun createPresenter() = presenter
}
