/*
 * Shows the usage step of sign-up as a picker list whose selection is held by the injected
 * presenter. The presenter is injected in onAttach and registered as the UsageCallbacks listener
 * in onCreate. Showing the list or clicking an item reads the selection back from the presenter,
 * and the full set of selected ids is then pushed to signUpView.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import resources.StringRes
import listeners.PickerListener
import listeners.UsageCallbacks
import presenters.UsagePresenter
import pickermodel.PickerItemUiModel as PickerItem
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zalvalin.auth.presentation.signup.view.BaseSignUpPickerFragment
import javax.inject.Inject

class SignUpUsageFragment : BaseSignUpPickerFragment(), PickerListener, UsageCallbacks {

    @Inject
    lateinit var presenter: UsagePresenter

    override val screenName: String = "LaunchpadSignUp_Usage"
    override val titleRes: Int = StringRes.sign_up_usage_title
    override val subtitleRes: Int = StringRes.sign_up_usage_subtitle

    override fun onAttach(context: Context) {
        super<BaseSignUpPickerFragment>.onAttach(context)
        // This must run before onCreate, which passes the lateinit presenter to registerListener.
        signUpView.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseSignUpPickerFragment>.onCreate(savedInstanceState)

        registerListener(this, UsageCallbacks::class.java, presenter)
        restoreState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseSignUpPickerFragment>.onViewCreated(view, savedInstanceState)
        setNextButtonVisible(true)
    }

    override fun showItems(items: List<PickerItem>) {
        super<BaseSignUpPickerFragment>.showItems(items)

        signUpView.setSelectedIds(presenter.selectedIds)
    }

    override fun onItemClick(item: PickerItem) {
        presenter.selectUsage(item.id)
        // The flag is read back from the presenter instead of being flipped here, so the row shows
        // whatever selectUsage decided.
        item.isSelected = presenter.isSelected(item.id)
        adapter.notifyItemChanged(adapter.getPosition(item))

        signUpView.setSelectedIds(presenter.selectedIds)
    }

    override fun onSelectionChanged(ids: Collection<Any>) {
        presenter.updateSelection(ids)
    }
}
