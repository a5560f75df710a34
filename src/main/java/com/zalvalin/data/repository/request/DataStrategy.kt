/*
 * Wraps a single cache mode and provides shared instances for the common modes.
 */
package com.zalvalin.data.repository.request

/**
 * Strategy deciding how a data request uses the cache.
 */
class DataStrategy(val mode: CacheMode = CacheMode.CACHE_IF_VALID) {

    enum class CacheMode {
        CACHE_IF_VALID,

        CACHE_FIRST,

        CACHE_ONLY,

        NO_CACHE,

        CACHE_IF_FAILED
    }

    /**
     * Equality and hashing depend only on mode. So DEFAULT and CACHE_IF_VALID_STRATEGY, both built
     * with CACHE_IF_VALID, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataStrategy) return false

        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "DataStrategy(mode=$mode)"
    }

    companion object {
        /**
         * Uses the constructor default, CACHE_IF_VALID.
         */
        @JvmField
        val DEFAULT = DataStrategy()

        @JvmField
        val NO_CACHE = DataStrategy(CacheMode.NO_CACHE)

        @JvmField
        val CACHE_FIRST_STRATEGY = DataStrategy(CacheMode.CACHE_FIRST)

        @JvmField
        val CACHE_IF_VALID_STRATEGY = DataStrategy(CacheMode.CACHE_IF_VALID)

        @JvmField
        val CACHE_ONLY_STRATEGY = DataStrategy(CacheMode.CACHE_ONLY)
    }

}
