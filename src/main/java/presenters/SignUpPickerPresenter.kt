package presenters

import android.content.res.Resources
import app.presenter.BasePresenter
import pickermodel.PickerItemUiModel
import signup.PickerView

/**
 * Loads a sign-up picker's choices from a string array: each entry is a row whose id is its place
 * in the array, counted from 1.
 */
abstract class SignUpPickerPresenter<V : PickerView>(
    private val resources: Resources,
    private val arrayRes: Int
) : BasePresenter<V>() {

    protected open fun isSelected(id: Long): Boolean = false

    val items: List<PickerItemUiModel>
        get() = resources.getStringArray(arrayRes).mapIndexed { index, title ->
            val id = index + 1L
            PickerItemUiModel(id, title, isSelected(id))
        }

    override fun onInitComponents() = Unit

    override fun onInitViews() {
        requireView().showItems(items)
    }
}
