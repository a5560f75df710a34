/*
 * Shows a picker step for choosing a sector and reports the chosen item's id to signUpView. It
 * registers itself with signUpView.pickerEvents when attached, then attaches the injected
 * presenter in onCreate before building the picker from any saved state.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import contracts.SignUpPickerView
import presenters.SectorPresenter
import android.content.Context
import android.os.Bundle
import com.zalvalin.auth.presentation.signup.view.BaseSignUpPickerFragment
import javax.inject.Inject
import pickermodel.PickerItemUiModel as PickerItem
import resources.Strings

class SignUpSectorFragment : BaseSignUpPickerFragment() {

    @Inject
    lateinit var presenter: SectorPresenter

    override val screenName: String
        get() = "LaunchpadSignUp_Sector"

    override val titleRes = Strings.sector_screen_title
    override val subtitleRes = Strings.signup_sector_subtitle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach, so the listener is in place before onCreate builds the
        // picker.
        signUpView.pickerEvents.registerSectorListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter(this, SignUpPickerView::class.java, presenter)
        initPicker(savedInstanceState)
    }

    override fun onItemClick(item: PickerItem) {
        signUpView.onSectorSelected(item.id)
    }
}
