/*
 * Stores one task id per project in the preferences repository, under a key that combines the
 * subclass prefix with the project id.
 */
package app.defaults.task

import app.timelog.edit.TimeLogEditor
import app.prefs.BaseProjectIdStore
import app.prefs.PrefsDefaultsRepo

abstract class AbstractSolmeNix(userDefaultsRepo: PrefsDefaultsRepo) :
        BaseProjectIdStore(userDefaultsRepo),
        TimeLogEditor {

    private fun buildKey(projectId: Long): String {
        // With prefix "p:" and project 42, the key is "p:project_42:default_task_id".
        return keyPrefix() + String.format("project_%s:default_task_id", projectId)
    }

    override fun updateRange(projectId: Long, taskId: Long) {
        defaults.setLong(buildKey(projectId), taskId)
    }

    override fun getLoggedMinutes(projectId: Long): Long {
        val key = buildKey(projectId)
        // Returns -1 when no value is stored for the project.
        return defaults.getLong(key, -1L)!!
    }
}
