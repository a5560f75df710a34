/*
 * Supplies the concrete defaults, which are create task, my day and calendar, and dismiss removes
 * them in that order.
 */
package app.shortcuts

import app.account.data.SessionInfo
import app.shortcut.CalendarShortcut
import app.shortcut.CreateTaskShortcut
import app.shortcut.MyDayShortcut
import app.shortcut.ShortcutType

class ShortcutsPresenter(
        activeAccountRepo: SessionInfo
) : AbstractShortcutsPresenter(activeAccountRepo) {

    public override fun getDefaultShortcuts(): List<ShortcutType> = listOf(CreateTaskShortcut(), MyDayShortcut(), CalendarShortcut())
}
