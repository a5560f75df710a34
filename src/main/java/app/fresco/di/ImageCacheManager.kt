/*
 * Sets up the Fresco image pipeline and passes memory and cache-clearing signals on to it.
 * attachContext must run first: it builds both disk cache configs, attaches the two trimmable
 * registries and calls Fresco.initialize. Only after that may imageCache be read, because the lazy
 * getter fetches Fresco's pipeline on first access and keeps it. onTrimMemory goes to the memory
 * registry handed to the builder, while onLowMemory and clear act on the pipeline directly.
 */
package app.fresco.di

import dagger.Lazy
import android.app.ActivityManager
import android.content.Context
import app.cache.Clearable
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener

open class ImageCacheManager(
  private val imagePipelineBuilder: Lazy<ImagePipelineConfig.Builder>,
  private val memoryTrimmableRegistry: TrimMemoryDispatcher,
  private val diskTrimmableRegistry: ListenerRegistry
) : ComponentMemoryListener, Clearable, ContextAttachable {

  private val pipeline = lazy { Fresco.getImagePipeline() }

  open val imageCache: ImagePipeline
    get() = pipeline.value

  override fun clearMemoryCache() {
    imageCache.clearMemoryCaches()
  }

  override fun initWith(appContext: Context) {
  }

  override fun attachContext(appContext: Context) {
    val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The main and small-image disk caches use the same default builder settings and share one
    // disk trimmable registry.
    val mainDiskFactory =
        DiskCacheConfig.newBuilder(appContext).apply { setDiskTrimmableRegistry(diskTrimmableRegistry) }.build()
    val smallDiskFactory =
        DiskCacheConfig.newBuilder(appContext).apply { setDiskTrimmableRegistry(diskTrimmableRegistry) }.build()

    val listeners = hashSetOf<RequestListener>()

    // isLowRamDevice is false here, so the logging listener and the log-level change below apply
    // only when a subclass overrides it.
    if (isLowRamDevice()) {
      listeners += RequestLoggingListener()
    }

    Fresco.initialize(
        appContext, imagePipelineBuilder.get().apply {

      setDownsampleEnabled(true)
      setMemoryTrimmableRegistry(memoryTrimmableRegistry)
      setBitmapMemoryCacheParamsSupplier(MemoryCacheParamsProvider(activityManager))
      setImageCacheStatsTracker(DataSyncService())
      setMainDiskCacheConfig(mainDiskFactory)
      setSmallImageDiskCacheConfig(smallDiskFactory)
      setRequestListeners(listeners)

    }.build())

    if (isLowRamDevice()) {
      FLog.setMinimumLoggingLevel(5)
    }
  }

  override fun onLowMemory() {
    clearMemoryCache()
  }

  override fun onTrimMemory(level: Int) {
    memoryTrimmableRegistry.onTrimMemory(level)
  }

  override fun releaseWith(appContext: Context) {
  }

  override fun clear() {
    // Unlike clearMemoryCache, this also empties the disk caches.
    imageCache.clearCaches()
  }

  protected open fun isLowRamDevice(): Boolean {
    return false
  }

}
