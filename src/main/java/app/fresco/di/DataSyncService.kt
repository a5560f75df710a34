/*
 * Implements the image pipeline's cache statistics tracker with an empty body for every callback.
 * Put, hit, miss and failure events for the bitmap, memory, staging and disk caches are accepted
 * and change nothing.
 */
package app.fresco.di

import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker
import com.facebook.imagepipeline.cache.MemoryCache

/**
 * The image pipeline's cache statistics: nothing reads them, so every event is dropped.
 */
class DataSyncService : ImageCacheStatsTracker {
    /**
     * Each override is an expression body that returns Unit, so the tracker keeps no state.
     */
    override fun onBitmapCachePut(cacheKey: CacheKey) = Unit
    override fun onBitmapCacheHit(cacheKey: CacheKey) = Unit
    override fun onBitmapCacheMiss(cacheKey: CacheKey) = Unit
    override fun onMemoryCachePut(cacheKey: CacheKey) = Unit
    override fun onMemoryCacheHit(cacheKey: CacheKey) = Unit
    override fun onMemoryCacheMiss(cacheKey: CacheKey) = Unit
    override fun onStagingAreaHit(cacheKey: CacheKey) = Unit
    override fun onStagingAreaMiss(cacheKey: CacheKey) = Unit
    override fun onDiskCacheHit(cacheKey: CacheKey) = Unit
    override fun onDiskCacheMiss(cacheKey: CacheKey) = Unit
    override fun onDiskCacheGetFail(cacheKey: CacheKey) = Unit
    override fun onDiskCachePut(cacheKey: CacheKey) = Unit
    /**
     * The registration callbacks keep no reference to the memory caches passed in.
     */
    override fun registerBitmapMemoryCache(bitmapMemoryCache: MemoryCache<*, *>) = Unit
    override fun registerEncodedMemoryCache(encodedMemoryCache: MemoryCache<*, *>) = Unit
}
