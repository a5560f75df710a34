package app.cache.repo.delegate;

import android.content.SharedPreferences;

import app.cache.key2.CacheKeyMarker;

import kotlin.i0.c.l_2;

public interface PreferenceCacheSource<Params extends CacheKeyMarker> {

  /**
   * The function may accept a supertype of Params and must produce a String.
   */
  void setKeyProvider(l_2<? super Params, String> keyProvider);

  void setPreferences(SharedPreferences preferences);
}
