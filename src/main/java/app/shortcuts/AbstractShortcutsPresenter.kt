/*
 * Turns shortcut changes into DynamicShortcut items tagged add, remove or clear, and sends each
 * item to every listener with default params. Subclasses supply the default shortcut set.
 * Dismissal removes those shortcuts one by one, and only while an account is signed in, whereas an
 * account dismissal clears all shortcuts. Most account callbacks are forwarded to a
 * DefaultAccountListener.
 */
package app.shortcuts

import app.account.data.SessionInfo
import app.account.interactor.stub.AccountAction
import app.data.loader.BaseDataLoader
import app.interactor.params.DataParams
import app.login.session.store.DefaultAccountListener
import app.login.session.store.LoginStore
import app.shortcut.DynamicShortcut
import app.shortcut.ShortcutAction
import app.shortcut.ShortcutType

abstract class AbstractShortcutsPresenter(
        private val activeAccountRepo: SessionInfo
) : BaseDataLoader<DynamicShortcut, ShortcutsView.Listener>(), LoginStore, ShortcutsView, AccountAction {

    private val accountDelegate = DefaultAccountListener()

    protected abstract fun getDefaultShortcuts(): List<ShortcutType>

    open fun clearShortcuts() {
        // A CLEAR item carries a null shortcut type, unlike ADD and REMOVE.
        notifyListeners { it.onData(DynamicShortcut(ShortcutAction.CLEAR, null), DataParams.FACTORY.defaultParams()) }
    }

    final override fun dismiss() {
        // Returns without notifying anyone when no account is signed in.
        if (!activeAccountRepo.isSignedIn()) {
            return
        }

        // Sends one REMOVE item per default shortcut, for example three for ShortcutsPresenter.
        for (shortcut in getDefaultShortcuts()) {
            removeShortcut(shortcut)
        }
    }

    override fun onRetry(accountKey: String) = accountDelegate.onRetry(accountKey)

    /**
     * An account activation removes only the default shortcuts, while a dismissal clears all of them.
     */
    override fun onAccountActivated(accountKey: String) {
        dismiss()
    }

    override fun onConfirm(accountKey: String) = accountDelegate.onConfirm(accountKey)

    override fun storeAccount(accountKey: String) = accountDelegate.storeAccount(accountKey)

    override fun storeEmail(accountKey: String) = accountDelegate.storeEmail(accountKey)

    override fun storeSecret(accountKey: String) = accountDelegate.storeSecret(accountKey)

    override fun loadEntries(accountKey: String) = accountDelegate.loadEntries(accountKey)

    override fun buildActions(accountKey: String) = accountDelegate.buildActions(accountKey)

    override fun onSelect(accountKey: String) = accountDelegate.onSelect(accountKey)

    override fun storeToken(accountKey: String) = accountDelegate.storeToken(accountKey)

    override fun onDismiss(accountKey: String) {
        // Goes through the overridable clearShortcuts and skips the signed-in check that dismiss
        // makes.
        clearShortcuts()
    }

    override fun addShortcut(shortcutType: ShortcutType) {
        notifyListeners { it.onData(DynamicShortcut(ShortcutAction.ADD, shortcutType), DataParams.FACTORY.defaultParams()) }
    }

    override fun removeShortcut(shortcutType: ShortcutType) {
        notifyListeners { it.onData(DynamicShortcut(ShortcutAction.REMOVE, shortcutType), DataParams.FACTORY.defaultParams()) }
    }
}
