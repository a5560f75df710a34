/*
 * Shows the sign-up welcome screen and forwards its next, login and close buttons to signUpView,
 * the shared sign-up host from BaseSignUpFragment. The binding is created in onCreateView and
 * released in onDestroyView, so it may only be read between those two calls.
 */
package com.zalvalin.auth.presentation.signup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.SignUpWelcomeFragmentBinding
import delegates.ViewBindingDelegates
import extensions.FragmentExtensions
import extensions.ViewExtensions

class SignUpWelcomeFragment : BaseSignUpFragment() {

    private val bindingDelegate = ViewBindingDelegates.viewBinding<SignUpWelcomeFragmentBinding>()
    /**
     * Assigned once per view in onCreateView and released through bindingDelegate.reset() in
     * onDestroyView.
     */
    private var binding: SignUpWelcomeFragmentBinding by bindingDelegate

    override val screenName = "LaunchpadSignUp_Welcome"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        FragmentExtensions.configureWindow(this, false)
        binding = SignUpWelcomeFragmentBinding.inflate(inflater, container, false)

        binding.nextButton.setOnClickListener { onNextClick(it) }
        binding.loginButton.setOnClickListener { onLoginClick(it) }

        // signUpView.canClose() is checked only when the view is inflated. Its answer is not
        // re-evaluated later in this fragment, so the close button keeps that visibility for the
        // life of the view.
        binding.closeButton.visibility = if (signUpView.canClose()) View.VISIBLE else View.GONE
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        ViewExtensions.applyWindowInsets(binding.content)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingDelegate.reset()
    }

    private fun onNextClick(button: View) {
        signUpView.onNextClicked()
    }

    private fun onLoginClick(button: View) {
        signUpView.onLoginClicked()
    }

    private fun onCloseClick(button: View) {
        signUpView.onCloseClicked()
    }

    companion object {
        fun newInstance(): SignUpWelcomeFragment {
            return SignUpWelcomeFragment()
        }
    }
}
