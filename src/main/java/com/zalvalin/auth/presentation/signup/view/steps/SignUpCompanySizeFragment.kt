/*
 * Company-size picker step: it supplies title and subtitle resources to BaseSignUpPickerFragment,
 * injects its presenter and passes the chosen item's id to signUpView.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import android.content.Context
import android.os.Bundle
import com.zalvalin.auth.presentation.signup.view.BaseSignUpPickerFragment
import contracts.SignUpPickerView
import pickermodel.PickerItemUiModel as PickerItem
import presenter.SignUpCompanySizePresenter
import res.Strings
import javax.inject.Inject

class SignUpCompanySizeFragment : BaseSignUpPickerFragment() {

    @Inject
    lateinit var presenter: SignUpCompanySizePresenter

    override val titleRes: Int = Strings.sign_up_company_size_title

    override val subtitleRes: Int = Strings.sign_up_company_size_subtitle

    override val screenName = "LaunchpadSignUp_CompanySize"

    /** Lifecycle **/

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so that presenter is set before onCreate reads it. Reading
        // it earlier would throw UninitializedPropertyAccessException.
        signUpView.signUpComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPresenter(this, SignUpPickerView::class.java, presenter)
        // init runs only after the presenter has been registered.
        init(savedInstanceState)
    }

    /** Interaction **/

    override fun onItemClick(item: PickerItem) {
        signUpView.onCompanySizeSelected(item.id)
    }
}
