package com.zalvalin.auth.presentation.signup.view

import config.ScreenConfig
import signup.SignUpView
import mvp.Contract
import android.content.Context
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment

abstract class BaseSignUpFragment : BaseTeamworkFragment<Contract>(ScreenConfig()) {

    override val contract: Contract
        get() = this

    protected val signUpView: SignUpView
        get() = requireActivity() as SignUpView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach rather than at the first signUpView use.
        if (requireActivity() !is SignUpView) {
            throw IllegalArgumentException("Parent Activity must implement ${SignUpView::class.simpleName}")
        }
    }
}
