package app.login.flow.listener

import app.login.state.callback.LoginCallbacks

/**
 * The web login's listener: besides the login's end it hears that the web page handed back its
 * code, and that the redirect's state did not match.
 */
interface LoginScreenCallback : LoginCallbacks {

    fun onWebLoginFlowCompleted()

    fun onSecurityCheckFailed()
}
