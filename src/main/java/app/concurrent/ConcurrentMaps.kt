package app.concurrent

import java.util.concurrent.ConcurrentMap

/**
 * ConcurrentMap.computeIfAbsent for every API level: the stored value, else the computed one
 * stored under the key (null when there is no function or it gives null; nothing is stored then).
 */
fun <K, V> computeIfAbsentCompat(map: ConcurrentMap<K, V>, key: K, compute: ((K) -> V)?): V? {
    map[key]?.let { return it }
    val value = compute?.invoke(key) ?: return null
    return map.putIfAbsent(key, value) ?: value
}
