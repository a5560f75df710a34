/*
 * Forwards component memory callbacks to frescoCache; on low memory it also clears the reaction
 * container's in-memory cache, while trim requests reach frescoCache alone.
 */
package app.cache2

import android.content.Context
import app.fresco.di.ContextAttachable
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener

class CacheLifecycle(
    private val container: ReactionRepositoryProvider,
    private val frescoCache: ContextAttachable,
) :
    ComponentMemoryListener {
    override fun initWith(appContext: Context) {
        frescoCache.initWith(appContext)
    }

    override fun releaseWith(appContext: Context) {
        frescoCache.releaseWith(appContext)
    }

    override fun onLowMemory() {
        frescoCache.onLowMemory()
        // Runs after the frescoCache call, so both caches drop memory.
        container.clearMemoryCache()
    }

    override fun onTrimMemory(level: Int) {
        frescoCache.onTrimMemory(level)
    }
}
