package signup

import com.zalvalin.auth.data.signup.api.SignUpApi

/** This app's sign-up: the shared steps, posted with this app as the client. */
class ProjectsSignUpPresenter(api: SignUpApi, clientId: String) : SignUpPresenter(api, clientId)
