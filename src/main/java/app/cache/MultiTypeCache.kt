/*
 * Holds one value of type C per Clearable class in a concurrent map. Subclasses register values
 * and implement resolveCache, which turns each value into the Clearable that clear and
 * clearMemoryCache forward to.
 */
package app.cache

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

abstract class MultiTypeCache<C>: ClearableCache {

    // using ConcurrentHashMap to guarantee thread-safe
    private val entries: ConcurrentHashMap<Class<out Clearable>, C> = ConcurrentHashMap()

    protected val values: Collection<C>
        get() = entries.values.toList()

    /**
     * Registering the same type again replaces its earlier value.
     */
    protected fun <T: Clearable> register(type: Class<T>, value: C) {
        entries[type] = value
    }

    @Throws(IOException::class)
    override fun clear() {
        for (value in entries.values)
            resolveCache(value).clear()
    }

    override fun clearMemoryCache() {
        for (value in entries.values)
            resolveCache(value).clearMemoryCache()
    }

    protected abstract fun resolveCache(value: C): Clearable

}
