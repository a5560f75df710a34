/*
 * Shows the sign-up screen for the projects app, using the shared sign-up screen it extends. The
 * presenter is injected from the application component before the base activity's onCreate runs,
 * and that injected instance is what createPresenter returns. When the signed-in result arrives,
 * the home screen is started before the screen finishes with its result.
 */
package com.zalvalin.projects.core.signup.view

import android.os.Bundle
import com.zalvalin.auth.presentation.signup.view.SignUpActivity
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.ProjectsApplication
import component.AppComponent
import javax.inject.Inject
import navigation.BaseScreenCompanion
import signup.ProjectsSignUpPresenter

class ProjectsSignUpActivity : SignUpActivity<ProjectsSignUpPresenter>() {

    @Inject
    lateinit var presenter: ProjectsSignUpPresenter

    override fun createPresenter(): ProjectsSignUpPresenter {
        return presenter
    }

    override fun getAppComponent(): AppComponent {
        return ProjectsApplication.appComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter field is lateinit and throws if read before this injection, so injection
        // must come before super.onCreate.
        ProjectsApplication.appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    /** A new account that is signed in goes on to home, as the login screen's does. */
    override fun finishWithResult(result: Int) {
        if (result == ProjectsSignUpPresenter.RESULT_SIGNED_IN) {
            startActivity(ActivityIntents.createHomeIntent(this, null, null))
        }
        // Any other result finishes without starting home.
        super.finishWithResult(result)
    }

    companion object Companion : BaseScreenCompanion(ProjectsSignUpActivity::class)
}
