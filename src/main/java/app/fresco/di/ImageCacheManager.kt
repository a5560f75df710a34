package app.fresco.di

import dagger.Lazy
import android.app.ActivityManager
import android.content.Context
import app.cache.Clearable
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener

open class ImageCacheManager(
  private val imagePipelineBuilder: Lazy<g.b.j.f.i_2.b>,
  private val memoryTrimmableRegistry: TrimMemoryDispatcher,
  private val diskTrimmableRegistry: ListenerRegistry
) : ComponentMemoryListener, Clearable, ContextAttachable {

  private val pipeline = lazy { g.b.g.b.a.c.a() }

  open val imageCache: g.b.j.f.h_2
    get() = pipeline.value

  override fun trimMemory() {
    imageCache.c()
  }

  override fun initWith(appContext: Context) {
  }

  override fun attachContext(appContext: Context) {
    val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val mainDiskFactory =
        g.b.b.b.c.m(appContext).apply { o(diskTrimmableRegistry) }.n()
    val smallDiskFactory =
        g.b.b.b.c.m(appContext).apply { o(diskTrimmableRegistry) }.n()

    val listeners = hashSetOf<g.b.j.m.e_2>()

    if (isLowRamDevice()) {
      listeners += g.b.j.m.f_2()
    }

    g.b.g.b.a.c.c(
        appContext, imagePipelineBuilder.get().apply {

      L(true)
      O(memoryTrimmableRegistry)
      K(MemoryCacheParamsProvider(activityManager))
      M(DataSyncService())
      N(mainDiskFactory)
      R(smallDiskFactory)
      Q(listeners)

    }.J())

    if (isLowRamDevice()) {
      g.b.d.e.a.n(5)
    }
  }

  override fun onLowMemory() {
    trimMemory()
  }

  override fun onTrimMemory(level: Int) {
    memoryTrimmableRegistry.onTrimMemory(level)
  }

  override fun releaseWith(appContext: Context) {
  }

  override fun clear() {
    imageCache.a()
  }

  protected open fun isLowRamDevice(): Boolean {
    return false
  }

}
