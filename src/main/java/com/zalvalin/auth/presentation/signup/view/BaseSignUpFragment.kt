/*
 * Base for sign-up screens whose host activity must implement SignUpView; the fragment checks this
 * in onAttach and then exposes the activity as signUpView. The fragment is its own presenter
 * callback and uses the subclass's screenName as its label. Its protected helpers give each step
 * named shortcuts: the binding helpers all forward to bindView with the same arguments, the init
 * helpers all forward to initPresenters, and showMessage builds and shows a toast.
 */
package com.zalvalin.auth.presentation.signup.view

import config.ScreenConfig
import signup.SignUpView
import mvp.Contract
import android.content.Context
import android.os.Bundle
import app.lifecycle3.SavedStateLifecycle
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment

abstract class BaseSignUpFragment : BaseTeamworkFragment<Contract>(ScreenConfig()) {

    override fun createCallback(): Contract = this

    /**
     * getLabel reads this on every call, so a subclass can return a fixed or a computed name.
     */
    abstract val screenName: String

    override fun getLabel(): String = screenName

    override fun isValidContextId(id: String?): Boolean = !id.isNullOrEmpty()

    // The steps' names for attaching their presenters and starting them.
    protected fun <V : Any> addPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) = bindView(view, viewClass, presenter)
    /**
     * All three forward the same arguments to bindView, so choosing one over another changes
     * nothing at runtime.
     */
    protected fun <V : Any> attachPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) = bindView(view, viewClass, presenter)
    protected fun <V : Any> registerListener(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) = bindView(view, viewClass, presenter)
    protected fun init(savedInstanceState: Bundle?) = initPresenters(savedInstanceState)
    protected fun initPicker(savedInstanceState: Bundle?) = initPresenters(savedInstanceState)
    protected fun restoreState(savedInstanceState: Bundle?) = initPresenters(savedInstanceState)
    protected fun showMessage(resId: Int, longToast: Boolean) = makeToast(resId, longToast).show()

    /**
     * The cast throws when the activity is not a SignUpView; onAttach already rejects that case,
     * so after attach this getter always succeeds.
     */
    protected val signUpView: SignUpView
        get() = requireActivity() as SignUpView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs right after super.onAttach, when the activity is available, so a wrong host
        // fails here before any step can reach signUpView.
        if (requireActivity() !is SignUpView) {
            throw IllegalArgumentException("Parent Activity must implement ${SignUpView::class.simpleName}")
        }
    }
}
