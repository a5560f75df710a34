/*
 * Bundles Resettable, ErrorListener and AccountAction into one type, adding no members.
 */
package app.network.services;

import app.account.interactor.stub.AccountAction;
import app.login.flow.view.error.ErrorListener;
import app.registry.Resettable;

public interface PeopleDependencies extends Resettable, ErrorListener, AccountAction {
}
