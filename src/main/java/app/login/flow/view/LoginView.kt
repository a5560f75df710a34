package app.login.flow.view

import app.login.flow.listener.LoginScreenCallback
import app.login2.ScreenPresenter

/**
 * The web login as the rest of the app follows it: its listeners and the account it activates.
 */
interface LoginView : ScreenPresenter<LoginScreenCallback>
