/*
 * Keeps one default task list id per project in the preferences defaults repository, under keys
 * built from a fixed prefix and the project id. Reads and writes both reject the project id -1
 * before they touch storage. keyPrefix hands the same prefix to the base store.
 */
package app.solmenix

import app.prefs.BaseProjectIdStore
import app.prefs.PrefsDefaultsRepo
import task.option.TaskOptionsWriter
import java.util.Locale

open class DefaultTaskListStore(defaultsRepo: PrefsDefaultsRepo) :
    BaseProjectIdStore(defaultsRepo),
    TaskOptionsWriter {

    override fun keyPrefix() = KeyManager.keyPrefix

    /**
     * Returns -1 when no id has been stored for the project.
     */
    override fun getTaskOption(projectId: Long): Long {
        requireDefaultTaskListId(projectId)
        return defaults.getLong(defaultTaskListKeyFor(projectId), null) ?: -1L
    }

    override fun setTaskOption(
        projectId: Long,
        value: Long,
    ) {
        requireDefaultTaskListId(projectId)
        defaults.setLong(defaultTaskListKeyFor(projectId), value)
    }

    private fun requireProjectId(
        projectId: Long,
        what: String,
    ) {
        require(projectId != -1L) { "projectId must not be NO_ENTITY_ID when setting $what" }
    }

    private fun requireDefaultTaskListId(projectId: Long) {
        requireProjectId(projectId, "default task list id")
    }

    companion object KeyManager {
        private const val keyPrefix: String =
            "task_defaults:"

        /**
         * For project 42 this yields task_defaults:project-42_tasklistId; Locale.US keeps the
         * digits ASCII whatever the device locale is.
         */
        private fun defaultTaskListKeyFor(
            projectId: Long,
        ): String =
            String.format(
                Locale.US,
                "%sproject-%d_tasklistId",
                keyPrefix,
                projectId,
            )
    }
}
