package data.access.params

import app.cache.key2.PageKey
import java.util.Collections
import java.util.WeakHashMap

/**
 * Registry of the page params built so far; TaskListParams hands each instance in as it is constructed.
 * Entries are held weakly, so registering keeps no params alive.
 */
object RepoDelegate {
    private val registered: MutableSet<PageKey> = Collections.newSetFromMap(WeakHashMap())

    @Synchronized
    fun register(params: PageKey) {
        registered.add(params)
    }
}
