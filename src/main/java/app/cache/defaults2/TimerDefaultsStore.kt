/*
 * Ties the inherited AbstractSolmeNix storage to the given PrefsDefaultsRepo and supplies its
 * fixed key prefix "timer_defaults:".
 */
package app.cache.defaults2

import app.defaults.task.AbstractSolmeNix
import app.prefs.PrefsDefaultsRepo
import app.timer.edit.base.TimerEditorBase

class TimerDefaultsStore(userDefaultsRepo: PrefsDefaultsRepo) : AbstractSolmeNix(userDefaultsRepo), TimerEditorBase {
    override fun keyPrefix(): String {
        return "timer_defaults:"
    }
}
