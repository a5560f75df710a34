/*
 * Shows a username and password form and hands the login flow to an injected presenter, with this
 * activity serving as its LoginCredentials. storeCredentials does not store anything; it opens the
 * launchpad activity with the entered values through its launcher intent. onCreate must inject
 * before it attaches the presenter, and it must inflate the binding before the presenter can read
 * the fields.
 */
package com.zalvalin.projects.core.roboto.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.databinding.RobotoLoginActivityBinding
import com.zalvalin.projects.core.login2.LoginCredentials
import com.zalvalin.projects.core.login2.LoginPresenterView
import com.zalvalin.projects.core.roboto.launchpad.RobotoLaunchpadArguments
import com.zalvalin.projects.core.util.intent.addNewClearTaskFlags
import javax.inject.Inject

class RobotoLoginActivity : BaseProjectsActivity(), LoginCredentials {
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, RobotoLoginActivity::class.java).apply { addNewClearTaskFlags() }
    }

    @Inject
    lateinit var presenter: LoginPresenterView

    override fun getUsername(): String = binding.robotoUsername.text.toString()

    override fun getPassword(): String = binding.robotoPassword.text.toString()

    private lateinit var binding: RobotoLoginActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills presenter, which both initPresenter and the submit listener use.
        ProjectsApplication.lifecycleComponent.injectRobotoActivity(this)

        initBinding()
        initPresenter(savedInstanceState)
    }

    private fun initPresenter(savedInstanceState: Bundle?) {
        attachPresenter(this, LoginCredentials::class.java, presenter)
        initScreen(savedInstanceState)
    }

    private fun initBinding() {
        binding = RobotoLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.submitButton.setOnClickListener { presenter.onLoginClicked() }
    }

    /**
     * The credentials are not kept here; they travel only in the launchpad arguments.
     */
    override fun storeCredentials(username: String, password: String) {
        startActivity(RobotoLaunchpadActivity.createIntent(this, RobotoLaunchpadArguments(username, password)))
    }
}
