/*
 * Key-value store that holds nothing: write and clear are ignored, so contains is always false and
 * read always returns null.
 */
package app.cache.loader.memory;

import app.cache.disk.KeyValueStore;

public class NoOpCache<K, V> implements KeyValueStore<K, V> {

  @Override
  public V read(K key) {
    return null;
  }

  @Override
  public void clear() {

  }

  @Override
  public boolean contains(K key) {
    return false;
  }

  @Override
  public void write(K key, V value) {

  }
}
