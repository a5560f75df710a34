/*
 * Gives AbstractSolmeNix, built on a PrefsDefaultsRepo, the key prefix "timelog_defaults:" and
 * exposes it as a TimeLogEditorBase.
 */
package app.di.requests

import app.defaults.task.AbstractSolmeNix
import app.prefs.PrefsDefaultsRepo
import app.timelog.edit.base.TimeLogEditorBase

class TimeLogDefaults(
    userDefaultsRepo: PrefsDefaultsRepo
) : AbstractSolmeNix(
    userDefaultsRepo
), TimeLogEditorBase {

    override fun keyPrefix(): String = "timelog_defaults:"
}
