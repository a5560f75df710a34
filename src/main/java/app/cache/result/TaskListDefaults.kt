/*
 * Gives the inherited project-id store a fixed key prefix that sets task list defaults apart.
 */
package app.cache.result

import tasklist.marker.TaskListMarker
import app.prefs.BaseProjectIdStore
import app.prefs.PrefsDefaultsRepo

class TaskListDefaults(userDefaultsRepo: PrefsDefaultsRepo) : BaseProjectIdStore(userDefaultsRepo), TaskListMarker {
    override fun keyPrefix(): String {
        return "task_list_defaults:"
    }
}
