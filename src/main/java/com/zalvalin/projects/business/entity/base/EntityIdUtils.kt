package com.zalvalin.projects.business.entity.base

fun Collection<BusinessIdEntity>.toCommaSeparatedIds(): String {
    return joinToString(",") { it.id.toString() }
}

@Throws(IllegalArgumentException::class)
fun Collection<Long>.throwOnInvalidIds(invalidIds: Set<Long>) {
    // Only the first invalid id found is reported. An empty collection never throws.
    val invalidIdFound = firstOrNull { invalidIds.contains(it) }
    if (invalidIdFound != null) {
        throw IllegalArgumentException(String.format("Requesting entities with invalid id {$invalidIdFound}"))
    }
}

/**
 * Builds a cache key from the given prefix and these ids.
 *
 * @param prefix A non-blank prefix that keeps the key unambiguous
 */
fun Collection<Long>.generateCacheRequestKey(prefix: String): String {
    if (prefix.isBlank()) {
        throw IllegalArgumentException("A prefix must be specified for the cache key to be unambiguous")
    }

    // The key depends on order, so [1, 2] and [2, 1] give different keys.
    return "$prefix-${joinToString(",")}"
}
