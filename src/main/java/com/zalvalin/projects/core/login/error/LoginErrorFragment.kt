/*
 * Shows a login error with a title, a message and a try-again button inside a host Activity that
 * must implement ErrorCallback. newInstance puts the texts into the fragment's arguments. The
 * presenter bound in onCreate reads them back and pushes them into the view through showTitle and
 * showMessage. Pressing try again calls the host's onError.
 */
package com.zalvalin.projects.core.login.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.injection.FeatureComponent

public class LoginErrorFragment : BaseProjectsFragment(), ErrorView {

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is checked on attach, so a wrong host fails at once instead of at the first
        // try-again click, where notifyListener casts it.
        if (hostActivity !is ErrorCallback) {
            throw IllegalStateException("The containing Activity for ${LoginErrorFragment::class.java.simpleName} must implement ${ErrorCallback::class.java.simpleName}")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        FeatureComponent.get().injectLoginErrorFragment(this)
        super.onCreate(savedInstanceState)
        bindView(this, ErrorView::class.java, LoginErrorPresenter())
        initPresenters(savedInstanceState)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val errorFragmentView = inflater.inflate(ResourceIds2.Fragments_Login_launchpadError, container, false)
        titleView = errorFragmentView.findViewById(ResourceIdConstants.Error_title)
        descriptionView = errorFragmentView.findViewById(ResourceIdConstants.Error_message)
        errorFragmentView.findViewById<View>(ResourceIdConstants.Error_tryAgain).setOnClickListener { notifyListener() }
        return errorFragmentView
    }
    
    /**
     * titleView is null until onCreateView runs, so calls made before that are ignored.
     */
    public override fun showTitle(title: CharSequence) {
        titleView?.text = title
    }

    public override fun showMessage(description: CharSequence) {
        descriptionView?.text = description
    }

    public override fun getLabel(): String = "LaunchpadError"

    public companion object {
        @JvmStatic
        public fun newInstance(title: CharSequence, description: CharSequence): LoginErrorFragment = LoginErrorFragment().apply {
            arguments = LoginErrorPresenter.createArguments(title, description)
        }
    }

    private fun notifyListener() {
        (hostActivity as ErrorCallback).onError()
    }
}
