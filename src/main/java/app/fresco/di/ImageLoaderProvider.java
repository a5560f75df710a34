/*
 * Dagger factory that builds an ImageCacheManager from a pipeline config builder, a
 * TrimMemoryDispatcher and a ListenerRegistry. Each get creates a new manager. The config builder
 * reaches the manager as a Lazy, so it is taken from its provider only when the manager first asks
 * for it. create and newImageLoader are static entry points taking either the providers or already
 * resolved values.
 */
package app.fresco.di;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageLoaderProvider implements Factory<ImageCacheManager> {
  private final Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider;

  private final Provider<TrimMemoryDispatcher> trimMemoryDispatcherProvider;

  private final Provider<ListenerRegistry> listenerRegistryProvider;

  public ImageLoaderProvider(
      Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      Provider<TrimMemoryDispatcher> trimMemoryDispatcherProvider,
      Provider<ListenerRegistry> listenerRegistryProvider) {
    this.bitmapFactoryProvider = bitmapFactoryProvider;
    this.trimMemoryDispatcherProvider = trimMemoryDispatcherProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
  }

  /**
   * Every call makes a fresh Lazy, so the builder is memoized per manager, not shared across
   * managers.
   */
  @Override
  public ImageCacheManager get() {
    // The first dependency is passed as the provider wrapped by DoubleCheck.lazy rather than resolved here.
    // The other two are resolved on each get.
    return newImageLoader(DoubleCheck.lazy(bitmapFactoryProvider), trimMemoryDispatcherProvider.get(), listenerRegistryProvider.get());
  }

  public static ImageLoaderProvider create(
      Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      Provider<TrimMemoryDispatcher> trimMemoryDispatcherProvider,
      Provider<ListenerRegistry> listenerRegistryProvider) {
    return new ImageLoaderProvider(bitmapFactoryProvider, trimMemoryDispatcherProvider, listenerRegistryProvider);
  }

  /**
   * The three parameters go, in order, straight into the ImageCacheManager constructor with no
   * checks.
   */
  public static ImageCacheManager newImageLoader(Lazy<ImagePipelineConfig.Builder> bitmapFactory,
      TrimMemoryDispatcher imagePipeline, ListenerRegistry engine) {
    return new ImageCacheManager(bitmapFactory, imagePipeline, engine);
  }
}
