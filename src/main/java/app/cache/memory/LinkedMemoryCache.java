/*
 * Keeps values in memory under a key that the KeyFactory derives from each value, and returns them
 * in insertion order. Each public method runs its private helper inside the ReadWriteGuard: reads
 * under the read lock and changes under the write lock. The first call to values() builds a list
 * copy of the values. That copy is kept until any change drops it, so repeated reads reuse one
 * list. The constructor leaves the comparator null, so that list is never sorted here.
 */
package app.cache.memory;

import android.os.Build;

import app.cache.key.KeyFactory;
import app.concurrent.ReadWriteGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Insertion-ordered in-memory cache. Wraps a LinkedHashMap with an
 * optional comparator for sorted value output.
 * Thread-safe via ReadWriteGuard.
 */
public class LinkedMemoryCache<K, V> implements MemoryCache<K, V> {

    private final KeyFactory<K, V> keyMapper;
    private final Map<K, V> entries;
    private final ReadWriteGuard lock = new ReadWriteGuard(false);
    private final Comparator<V> comparator;
    /**
     * Cached copy of the values, where null means stale. Every helper that changes entries sets it
     * to null first.
     */
    private List<V> sortedValues;

    public LinkedMemoryCache(KeyFactory<K, V> keyMapper) {
        this.keyMapper = keyMapper;
        this.comparator = null;
        this.entries = new LinkedHashMap<>();
    }

    private Integer sizeValue() {
        return entries.size();
    }

    private void putAllInternal(List<V> entries) {
        for (V entry : entries) {
            putInternal(entry);
        }
    }

    /**
     * A value whose derived key is already present overwrites the old value but keeps the key's
     * original position, as LinkedHashMap does on re-insertion. Returns the previous value, or
     * null.
     */
    private V putInternal(V entry) {
        return entries.put(keyMapper.keyOf(entry), entry);
    }

    private boolean replaceInternal(V entry) {
        K key = keyMapper.keyOf(entry);
        // Map.replace exists only from API level 24, so older devices use containsKey then put. On
        // both paths an absent key leaves the map unchanged and gives false.
        if (Build.VERSION.SDK_INT < 24) {
            return entries.containsKey(key) && entries.put(key, entry) != null;
        }
        return entries.replace(key, entry) != null;
    }

    private void setSortedValues(List<V> values) {
        this.sortedValues = values;
    }

    private void clearInternal() {
        setSortedValues(null);
        entries.clear();
    }

    private Object getInternal(Object key) {
        return entries.get(key);
    }

    /**
     * Copies the current values once and returns them wrapped unmodifiable. Later calls reuse that
     * copy until a change resets sortedValues to null.
     */
    private List buildSortedValues() {
        if (sortedValues == null) {
            setSortedValues(new ArrayList<>(entries.values()));
            if (comparator != null) {
                Collections.sort(sortedValues, comparator);
            }
        }
        return Collections.unmodifiableList(sortedValues);
    }

    private Map asUnmodifiableMap() {
        return Collections.unmodifiableMap(entries);
    }

    // Only updates a cache that already holds entries.
    private void replaceAllInternal(List newEntries) {
        if (!entries.isEmpty()) {
            setSortedValues(null);
            putAllInternal(newEntries);
        }
    }

    private void putObject(Object entry) {
        setSortedValues(null);
        putInternal((V) entry);
    }

    private void putAllObjects(List newEntries) {
        setSortedValues(null);
        putAllInternal(newEntries);
    }

    /**
     * True only when the key mapped to a non-null value. The copy is dropped even when nothing was
     * removed.
     */
    private Boolean removeInternal(Object key) {
        setSortedValues(null);
        return entries.remove(key) != null;
    }

    private Boolean replaceObject(Object entry) {
        setSortedValues(null);
        return replaceInternal((V) entry);
    }

    @Override
    public List<V> values() {
        return (List<V>) lock.readLocked(this::buildSortedValues);
    }

    @Override
    public V get(K key) {
        return (V) lock.readLocked(() -> getInternal(key));
    }

    @Override
    public void clear() {
        lock.runWriteLocked(this::clearInternal);
    }

    @Override
    public void putAll(List<V> entries) {
        lock.runWriteLocked(() -> putAllObjects(entries));
    }

    @Override
    public void put(V entry) {
        lock.runWriteLocked(() -> putObject(entry));
    }

    @Override
    public Map<K, V> asMap() {
        return (Map<K, V>) lock.readLocked(this::asUnmodifiableMap);
    }

    @Override
    public void replaceAll(List<V> entries) {
        lock.runWriteLocked(() -> putAllObjects(entries));
    }

    @Override
    public boolean removeKey(K key) {
        return (boolean) lock.writeLocked(() -> removeInternal(key));
    }

    @Override
    public boolean replaceIfPresent(V entry) {
        return (boolean) lock.writeLocked(() -> replaceObject(entry));
    }

    @Override
    public int size() {
        return (int) lock.readLocked(this::sizeValue);
    }
}
