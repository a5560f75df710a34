/*
 * Marker interface: it adds no members to AccountPresenter.
 */
package app.accounts.sync;

import app.account.interactor.AccountPresenter;

public interface AuthService extends AccountPresenter {
}
