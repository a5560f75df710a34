/*
 * Shows a login error screen with a title, a description and one action button. In onCreate the
 * fragment binds itself as the LoginErrorView of a lazily built presenter. It inflates the layout
 * in onCreateView and forwards button taps to the host activity, which onAttach requires to be a
 * LoginErrorUiListener. newInstance stores the title and description as arguments built by the
 * presenter's companion.
 */
package com.zalvalin.auth.presentation.login.appflow.error.view

import res.ViewIds
import res.Layouts
import mvp.Contract as BaseView
import listener.LoginErrorUiListener
import contract.LoginErrorView
import presenter.LoginErrorPresenter
import config.ScreenConfig as LoginErrorState
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment

open class LoginErrorFragment : BaseTeamworkFragment<BaseView>(LoginErrorState()), LoginErrorView {

  /**
   * These views stay null until onCreateView runs, so setTitle and setDescription calls made
   * before that are dropped without error.
   */
  private var titleView: TextView? = null
  private var descriptionView: TextView? = null
  /**
   * The presenter is built on first use through createPresenter, so a subclass can supply its own.
   */
  private val presenter by lazy { createPresenter() }

  override fun createCallback(): BaseView = this

  override fun getLabel(): String = "LaunchpadError"

  /**
   * Null or empty ids are rejected and any other string is accepted.
   */
  override fun isValidContextId(id: String?): Boolean = !id.isNullOrEmpty()

  override fun setTitle(title: CharSequence) {
    titleView?.text = title
  }

  override fun setDescription(description: CharSequence) {
    descriptionView?.text = description
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val listener = hostActivity
    // The host is checked at attach time, so a wrong host fails as soon as the fragment attaches
    // rather than on the first tap; onActionClicked relies on this to cast without a check.
    if (listener !is LoginErrorUiListener) {
      throw IllegalStateException(
        "The containing Activity for ${this::class.java.simpleName} must " +
          "implement ${LoginErrorUiListener::class.java.simpleName}"
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reading presenter here forces its lazy creation and binds it to this fragment as
    // LoginErrorView before initPresenters receives the saved state.
    bindView(this, LoginErrorView::class.java, presenter)
    initPresenters(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(Layouts.loginError, container, false)

    titleView = view.findViewById(ViewIds.title)
    descriptionView = view.findViewById(ViewIds.description)
    // The button has no state of its own here; every tap is passed straight to the host activity.
    view.findViewById<View>(ViewIds.action).setOnClickListener { onActionClicked() }

    return view
  }

  private fun onActionClicked() {
    (hostActivity as LoginErrorUiListener).onErrorActionClicked()
  }

  protected open fun createPresenter(): LoginErrorPresenter = LoginErrorPresenter()

  companion object {
    // Callers should use this instead of the constructor so that the title and description reach
    // the presenter through the fragment's arguments.
    fun newInstance(
      title: CharSequence,
      description: CharSequence
    ): LoginErrorFragment = LoginErrorFragment().apply {
      arguments = LoginErrorPresenter.Companion.createArguments(title, description)
    }
  }
}
