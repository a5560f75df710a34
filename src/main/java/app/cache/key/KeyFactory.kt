/*
 * Derives a key from each value, and indexes a collection into a map by those keys.
 */
package app.cache.key

fun interface KeyFactory<Key, Value> {

    fun keyOf(value: Value): Key

    companion object MapIndexer {
        fun <K, V> index(keyFactory: KeyFactory<K, V>, data: Collection<V>): Map<K, V> {
            val isList = data is List<*>
            val size = data.size
            if (size == 0)
                return emptyMap()

            // Lists get a LinkedHashMap, which keeps their order. An item with a duplicate key
            // overwrites the earlier one's value.
            val map = if (isList) LinkedHashMap<K, V>(size) else HashMap(size)
            for (item in data)
                map[keyFactory.keyOf(item)] = item
            return map
        }
    }

}
