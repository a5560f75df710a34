/*
 * Setup contract for a SharedPreferences-backed source: a function that turns params into a
 * preference key string, and the SharedPreferences instance to use.
 */
package app.cache.repo.delegate;

import android.content.SharedPreferences;

import app.cache.key2.CacheKeyMarker;
import kotlin.jvm.functions.Function1;


public interface PreferenceCacheSource<Params extends CacheKeyMarker> {

  void setKeyProvider(Function1<? super Params, String> keyProvider);

  void setPreferences(SharedPreferences preferences);
}
