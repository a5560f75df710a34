package presenters

import android.content.res.Resources
import com.zalvalin.projects.core.R
import listeners.UsageCallbacks
import signup.SignUpView

/**
 * The uses the sign-up's usage step offers; more than one can be chosen, and each change of the
 * choice goes to the sign-up.
 */
class UsagePresenter(resources: Resources, private val signUpView: SignUpView) :
    SignUpPickerPresenter<UsageCallbacks>(resources, R.array.sign_up_usages) {

    val selectedIds: MutableSet<Long> = linkedSetOf()

    public override fun isSelected(id: Long): Boolean = id in selectedIds

    /** A tap chooses the use, or drops it when it was chosen. */
    fun selectUsage(id: Long) {
        if (!selectedIds.remove(id)) selectedIds.add(id)
        signUpView.onSelectionChanged(selectedIds.toSet())
    }

    fun updateSelection(ids: Collection<Any>) {
        selectedIds.clear()
        ids.filterIsInstance<Long>().toCollection(selectedIds)
        signUpView.onSelectionChanged(selectedIds.toSet())
    }
}
