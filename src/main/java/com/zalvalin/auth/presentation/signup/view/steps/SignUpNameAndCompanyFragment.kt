/*
 * Shows the name and company fields of one sign-up step and reports every text edit and focus
 * change to signUpView, while the presenter pushes values and error states back through the setter
 * methods. The binding exists only between onCreateView and onDestroyView, so each setter, and
 * setNextEnabled, which the host calls to toggle the continue button, must run while the view is
 * alive. On teardown, text watchers are removed first and the binding is cleared after that.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import androidx.core.widget.addTextChangedListener
import contracts.SignUpNameAndCompanyView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvalin.ui.databinding.SignUpNameAndCompanyFragmentBinding
import delegates.AutoClearedValue
import delegates.autoCleared
import resources.Strings
import strings.toStringOrEmpty
import views.addFocusChangeListener
import views.prepareForCapitalizedInput
import views.removeTextWatchers

class SignUpNameAndCompanyFragment : BaseSignUpStepFragment(), SignUpNameAndCompanyView {

    override val screenName: String
        get() = "LaunchpadSignUp_NameAndCompany"

    /**
     * The delegate is kept as its own field so onDestroyView can call reset on it; reading binding
     * after reset, or before inflate, fails.
     */
    private val bindingDelegate: AutoClearedValue<SignUpNameAndCompanyFragmentBinding> = autoCleared()
    private var binding by bindingDelegate

    override fun setName(name: String) {
        binding.name.setText(name)
    }

    override fun setCompanyName(companyName: String) {
        binding.companyName.setText(companyName)
    }

    override fun showNameError(show: Boolean) {
        binding.nameInputLayout.showError(Strings.signup_name_error, show)
    }

    override fun showCompanyNameError(show: Boolean) {
        binding.companyNameInputLayout.showError(Strings.signup_company_name_error, show)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpNameAndCompanyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers must be removed before the reset, because this line still reads both fields
        // through the binding.
        removeTextWatchers(binding.name, binding.companyName)
        bindingDelegate.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners below keep using the views of this layout
        val binding = binding

        binding.name.addTextChangedListener(
            afterTextChanged = { text ->
                signUpView.onNameChanged(text.toStringOrEmpty())
            }
        )
        binding.companyName.addTextChangedListener(
            afterTextChanged = { text ->
                signUpView.onCompanyNameChanged(text.toStringOrEmpty())
            }
        )

        binding.name.prepareForCapitalizedInput()
        // The current text is read from the captured layout at the moment focus changes, so the
        // handler receives the final value together with the new focus flag.
        binding.name.addFocusChangeListener { hasFocus ->
            signUpView.onNameFocusChanged(binding.name.text.toStringOrEmpty(), hasFocus)
        }

        binding.companyName.addFocusChangeListener { hasFocus ->
            signUpView.onCompanyNameFocusChanged(binding.companyName.text.toStringOrEmpty(), hasFocus)
        }

        // The keyboard action on the last field is handled per step, so it is given the current
        // step.
        binding.companyName.setOnEditorActionListener(EditorActionListener(currentStep))

        binding.continueButton.setOnClickListener {
            // Continue only reports the click with the current step; whether the button can be
            // pressed is set from outside through setNextEnabled.
            signUpView.onContinueClicked(currentStep)
        }
    }

    fun setNextEnabled(isEnabled: Boolean) {
        binding.continueButton.isEnabled = isEnabled
    }
}
