package signup

import com.zalvalin.auth.presentation.signup.view.BaseSignUpPickerFragment
import pickermodel.PickerItemUiModel

/** A sign-up picker step: the rows its presenter loads, and the choices already made. */
interface PickerView {

    fun showItems(items: List<PickerItemUiModel>)

    /** With something chosen, the step can go on. */
    fun setSelectedIds(ids: MutableCollection<Long>) {
        (this as BaseSignUpPickerFragment).setNextEnabled(ids.isNotEmpty())
    }
}
