/*
 * Shortcut screen contract: a list controller of DynamicShortcut items that is also an
 * ErrorListener and a LoginStore. It can dismiss itself and add or remove shortcuts by type.
 */
package app.shortcuts;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import app.login.flow.view.error.ErrorListener;
import app.login.session.store.LoginStore;
import app.shortcut.DynamicShortcut;
import app.shortcut.ShortcutType;

public interface ShortcutsView extends ListController<DynamicShortcut, ShortcutsView.Listener>, ErrorListener, LoginStore {
    interface Listener extends DataCallback<DynamicShortcut> {}

    void dismiss();

    void addShortcut(ShortcutType shortcutType);

    void removeShortcut(ShortcutType shortcutType);
}
