/*
 * Gathers SharedPreferences and a params-to-key function, then builds a
 * SharedPrefsUpdatedAfterStore whose keys come from that function; set both before calling
 * createKeyFactory.
 */
package app.cache.repo.delegate

import android.content.SharedPreferences
import app.cache.key2.CacheKeyMarker
import app.cache.query.SharedPrefsUpdatedAfterStore
import app.cache.source.repository.query.ParamCacheOps
import app.property.PropertyDelegates

class PrefsKeyGenerator<Params : CacheKeyMarker> : PreferenceCacheSource<Params> {

    private var prefs: SharedPreferences by PropertyDelegates.withValue()

    // Own JVM name so the private setter does not clash with the overridden setKeyGenerator
    @set:JvmName("assignKeyGenerator")
    private var keyGenerator: (Params) -> String by PropertyDelegates.withValue()

    override fun setKeyProvider(generator: (params: Params) -> String) {
        this.keyGenerator = generator
    }

    override fun setPreferences(prefs: SharedPreferences) {
        this.prefs = prefs
    }

    /**
     * prefs is handed to the store when it is created, but keyGenerator is read on every toKey
     * call, so a later setKeyProvider changes an existing store's keys while a later
     * setPreferences does not.
     */
    fun createKeyFactory(): ParamCacheOps<Params> {
        return object : SharedPrefsUpdatedAfterStore<Params>(prefs) {
            override fun toKey(params: Params): String = keyGenerator.invoke(params)
        }
    }
}
