/*
 * Feeds a single-select category picker: onInitComponents binds the category list source to a
 * listener, and each list it delivers is mapped to CategoryItem rows and handed to both setItems
 * and setDataItems. The picker adapter is null, so rows reach the picker only through that
 * listener.
 */
package categorypicker

import app.category.CategoryListSource
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import categorymodel.CategoryItem
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.result.PickerBaseState
import entity.repository.Repository

/**
 * A single-select picker of the account's project categories, loaded through the category list
 * source when the screen attaches.
 */
class CategoryPresenter(
    private val categories: CategoryListSource,
) : BasePickerFragment<DetailView, PickerBaseState, CategoryItem>() {

    override fun isMultiSelect(): Boolean = false

    override fun getPickerAdapter(): Repository<*, List<CategoryItem>>? = null

    override fun onInitComponents() {
        bindInteractor(categories, CategoriesListener())
    }

    override fun resetData() {}

    override fun attachView(view: DetailView) {
        super.attachView(view)
        // Runs after super.attachView, so the base class already holds the view when
        // setEnabled(false) reaches the source.
        categories.setEnabled(false)
    }

    private fun showCategories(items: List<CategoryItem>) {
        setItems(items)
        setDataItems(items)
    }

    private inner class CategoriesListener : DataCallback<List<Category>> {
        override fun onData(data: List<Category>, params: DataParams) {
            showCategories(data.map(::CategoryItem))
        }

        /**
         * An error changes nothing here, so rows set earlier stay in place.
         */
        override fun showErrorWithParams(show: Boolean, params: DataParams) {}
    }
}
