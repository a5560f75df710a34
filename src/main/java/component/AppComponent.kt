package component

import android.content.Context
import com.zalvalin.auth.data.signup.api.SignUpApi
import com.zalvalin.projects.core.signup.view.ProjectsSignUpActivity
import signup.ProjectsSignUpPresenter
import signup.SignUpComponent
import signup.SignUpView

/** Builds the sign-up screen's parts, before any account is signed in. */
class AppComponent(private val context: Context) {

    fun inject(activity: ProjectsSignUpActivity) {
        activity.presenter = ProjectsSignUpPresenter(SignUpApi.create(), context.packageName)
    }

    fun signUpComponent(view: SignUpView) = SignUpComponent(context.resources, view)
}
