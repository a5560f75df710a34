package app.cache.query

import android.content.SharedPreferences
import app.cache.source.repository.query.ParamCacheOps
import app.time2.Iso8601Dates
import java.util.Date

/**
 * Track updates i.e. last updated date time of entities.
 */
abstract class SharedPrefsUpdatedAfterStore<Params>(private val updatedAfterPrefs: SharedPreferences) :
  ParamCacheOps<Params> {

  /**
   * Create and store the token like "updatedAfter" date if none is stored yet
   */
  override fun accept(params: Params) {
    // Writes only when no value is stored. The first date is kept until invalidate removes it.
    getTag(params) ?: store(params, createKey(params))
  }

  override fun createKey(params: Params): String {
    // The current date and time in ISO 8601 form.
    return Iso8601Dates.formatIso8601(Date())
  }
  fun getEditor(): SharedPreferences.Editor {
    return updatedAfterPrefs.edit()
  }

  override fun invalidate(params: Params) {
    // apply writes asynchronously. Later reads from the same SharedPreferences already see the
    // removal.
    getEditor().remove(toKey(params)).apply()
  }

  override fun store(
    params: Params,
    newUpdatedAfter: String
  ) {
    // Overwrites any existing value for this params key.
    getEditor().putString(toKey(params), newUpdatedAfter).apply()
  }

  override fun getTag(params: Params): String? {
    return updatedAfterPrefs.getString(toKey(params), null)
  }
}
