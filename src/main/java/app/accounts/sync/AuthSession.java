/*
 * Joins LoginScreen and LoginView into one type with no members of its own.
 */
package app.accounts.sync;

import app.login.flow.view.LoginView;
import app.login.flow2.LoginScreen;

public interface AuthSession extends LoginScreen, LoginView {
}
