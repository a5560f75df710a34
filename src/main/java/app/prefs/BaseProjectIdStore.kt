/*
 * Keeps a default project ID in PrefsDefaultsRepo under a key built from the subclass's
 * keyPrefix(); clear removes every key with that prefix.
 */
package app.prefs

import app.timelog.model.TimeLogBase

abstract class BaseProjectIdStore(protected val defaults: PrefsDefaultsRepo) : TimeLogBase {
    abstract fun keyPrefix(): String

    private fun defaultProjectIdKey(): String = "${keyPrefix()}default_projectId"

    /**
     * Returns -1 when nothing is stored.
     */
    override fun getDefaultProjectId(): Long = defaults.getLong(defaultProjectIdKey(), -1L)!!

    override fun setDefaultProjectId(value: Long) {
        defaults.setLong(defaultProjectIdKey(), value)
    }

    override fun clearMemoryCache() {
        // No-op
    }

    override fun clear() {
        defaults.removeWithPrefix(keyPrefix())
    }
}
