/*
 * Email and password step: text edits, focus changes, the password keyboard action and the next
 * button are each forwarded to signUpView. The presenter side drives the screen back through the
 * setters and the error toggles. Listeners are wired in onViewCreated, after the base class has
 * reported the step. In onDestroyView the focus listeners are cleared before the binding is reset.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import signup.SignUpView
import databinding.SignUpEmailAndPasswordFragmentBinding
import delegates.ViewBindingDelegates
import extensions.ViewExtensions
import res.Strings
import text.TextExtensions

class SignUpEmailAndPasswordFragment : BaseSignUpStepFragment(), contract.SignUpEmailAndPasswordView {

    private val bindingDelegate = ViewBindingDelegates.viewBinding<SignUpEmailAndPasswordFragmentBinding>()
    private var binding: SignUpEmailAndPasswordFragmentBinding by bindingDelegate

    override val screenName = "LaunchpadSignUp_EmailAndPassword"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SignUpEmailAndPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copy captured by the focus lambdas, so they read this view's binding rather than
        // going through the delegate.
        val binding = this.binding

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including the one made by setEmail, reports the full current text.
                getPresenter(this@SignUpEmailAndPasswordFragment).onEmailChanged(TextExtensions.asString(s))
            }
        })
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Also fires when setPassword changes the field, sending the full current
                // password.
                getPresenter(this@SignUpEmailAndPasswordFragment).onPasswordChanged(TextExtensions.asString(s))
            }
        })
        ViewExtensions.showKeyboard(binding.email)
        // FocusChangeListener suppresses an initial focus loss. Only later changes reach
        // onEmailFocusChange, together with the field's current text.
        ViewExtensions.addFocusChangeListener(binding.email, FocusChangeListener {
                hasFocus -> onEmailFocusChange(this, binding, hasFocus)
        })
        ViewExtensions.addFocusChangeListener(binding.password, FocusChangeListener {
                hasFocus -> onPasswordFocusChange(this, binding, hasFocus)
        })
        // Only the password field submits from the keyboard, using the step resolved by the base
        // class.
        binding.password.setOnEditorActionListener(EditorActionListener(currentStep))
        binding.nextButton.setOnClickListener { v -> onContinueClick(this, v) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared while the binding is still valid, before reset.
        ViewExtensions.clearFocusListeners(binding.email, binding.password)
        bindingDelegate.reset()
    }

    /** SignUpEmailAndPasswordView **/

    override fun setEmail(email: String) {
        binding.email.setText(email)
    }

    override fun setTitle(title: String) {
        binding.title.setText(title)
    }

    override fun setPassword(password: String) {
        binding.password.setText(password)
    }

    /**
     * Not part of the view contract, since it has no override modifier, so it is reachable only
     * through this class directly.
     */
    fun setNextEnabled(isEnabled: Boolean) {
        binding.nextButton.setEnabled(isEnabled)
    }

    override fun showEmailError(show: Boolean) {
        // A false flag clears the error by setting it to null.
        binding.emailInputLayout.showError(Strings.sign_up_invalid_email, show)
    }

    override fun showPasswordError(show: Boolean) {
        binding.passwordInputLayout.showError(Strings.sign_up_invalid_password, show)
    }

    companion object {
        private fun getPresenter(fragment: SignUpEmailAndPasswordFragment): SignUpView  {
            return fragment.signUpView
        }

        private fun onEmailFocusChange(
            fragment: SignUpEmailAndPasswordFragment,
            binding: SignUpEmailAndPasswordFragmentBinding,
            hasFocus: Boolean
        ) {
            // Sends the text converted by TextExtensions.asString along with the new focus state.
            fragment.signUpView.onEmailFocusChanged(TextExtensions.asString(binding.email.text), hasFocus)
        }

        private fun onPasswordFocusChange(
            fragment: SignUpEmailAndPasswordFragment,
            binding: SignUpEmailAndPasswordFragmentBinding,
            hasFocus: Boolean
        ) {
            fragment.signUpView.onPasswordFocusChanged(TextExtensions.asString(binding.password.text), hasFocus)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onContinueClick(fragment: SignUpEmailAndPasswordFragment, v: View?) {
            // Continue reports which step it came from; the clicked view is not used.
            fragment.signUpView.onContinueClicked(fragment.currentStep)
        }
    }
}
