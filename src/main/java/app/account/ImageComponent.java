/*
 * Merges ErrorListener, LoginStore and ContextListener into one type, adding nothing.
 */
package app.account;

import app.login.flow.view.error.ErrorListener;
import app.login.session.store.LoginStore;
import app.update.ContextListener;

public interface ImageComponent extends ErrorListener, LoginStore, ContextListener {
}
