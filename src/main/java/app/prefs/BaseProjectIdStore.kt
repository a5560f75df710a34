package app.prefs

import app.timelog.model.TimeLogBase

abstract class BaseProjectIdStore(protected val defaultsRepo: PrefsDefaultsRepo) : TimeLogBase {
    abstract fun prefKeyPrefix(): String

    private fun defaultProjectIdKey(): String = "${prefKeyPrefix()}default_projectId"

    /**
     * Returns -1 when nothing is stored under the prefixed key.
     */
    override var durationMinutes: Long
        get() = defaultsRepo.getLong(defaultProjectIdKey(), -1L)!!
        set(value) {
            defaultsRepo.setLong(defaultProjectIdKey(), value)
        }

    override fun initialize() {
        // No-op
    }

    override fun clear() {
        // Removes every key that starts with this store's prefix, not only the one used above.
        defaultsRepo.removeWithPrefix(prefKeyPrefix())
    }
}
