/*
 * Shared base for sign-up steps. It works out which SignUpStep entry the subclass belongs to and
 * reports that step's view creation to signUpView. It also provides listener classes for subclass
 * inputs: the editor listener routes the go, send and done keyboard actions to
 * signUpView.onEditorDone.
 */
package com.zalvalin.auth.presentation.signup.view.steps

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.zalvalin.auth.presentation.signup.view.BaseSignUpFragment
import signup.SignUpView
import screens.SignUpStepScreen as SignUpStep

abstract class BaseSignUpStepFragment : BaseSignUpFragment() {
    // The step whose fragment class is this one
    protected val currentStep: SignUpStep =
        SignUpStep.values().first { it.fragmentClass() == this::class }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is true when the fragment is being restored from saved state rather than
        // created fresh.
        signUpView.onStepViewCreated(currentStep, savedInstanceState != null)
    }

    protected inner class EditorActionListener(private val currentStep: SignUpStep) :
        TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_DONE -> {
                    v?.post { clearViewFocus(v) }
                    // The presenter's result tells the TextView whether the action was consumed;
                    // every other action id falls through to false.
                    return getPresenter(this@BaseSignUpStepFragment).onEditorDone(currentStep)
                }
            }
            return false
        }

        private fun clearViewFocus(view: TextView) {
            view.clearFocus()
        }
    }

    protected fun TextInputLayout.showError(stringRes: Int, show: Boolean) {
        error = if (show) getString(stringRes) else null
    }

    protected inner class FocusChangeListener(private val onFocusChanged: (Boolean) -> Unit) :
        View.OnFocusChangeListener {
        private var hasFocused = false

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // The first event only sets the flag, and it is swallowed if it is a focus loss. For
            // example, a first false event is ignored, while a first true event is passed on.
            if (!hasFocused) {
                hasFocused = true
                if (!hasFocus) return
            }
            // Events are dropped unless the fragment is both attached and resumed.
            if (isAdded && isResumed) onFocusChanged.invoke(hasFocus)
        }
    }

    companion object {
        private fun getPresenter(fragment: BaseSignUpStepFragment): SignUpView {
            return fragment.signUpView
        }
    }
}
