package app.fresco.di;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ImageCacheManager on every get call. No instance is kept here.
 */
public final class ImageLoaderProvider implements Factory<ImageCacheManager> {
  private final Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider;

  private final Provider<TrimMemoryDispatcher> imagePipelineProvider;

  private final Provider<ListenerRegistry> engineProvider;

  public ImageLoaderProvider(
      Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      Provider<TrimMemoryDispatcher> imagePipelineProvider,
      Provider<ListenerRegistry> engineProvider) {
    this.bitmapFactoryProvider = bitmapFactoryProvider;
    this.imagePipelineProvider = imagePipelineProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public ImageCacheManager get() {
    // The first dependency is passed as the provider wrapped by DoubleCheck.lazy rather than resolved here.
    // The other two are resolved on each get.
    return newImageLoader(DoubleCheck.lazy(bitmapFactoryProvider), imagePipelineProvider.get(), engineProvider.get());
  }

  public static ImageLoaderProvider create(
      Provider<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      Provider<TrimMemoryDispatcher> imagePipelineProvider,
      Provider<ListenerRegistry> engineProvider) {
    return new ImageLoaderProvider(bitmapFactoryProvider, imagePipelineProvider, engineProvider);
  }

  /**
   * Static entry point so callers that already hold the dependencies can skip the provider.
   */
  public static ImageCacheManager newImageLoader(Lazy<ImagePipelineConfig.Builder> bitmapFactory,
      TrimMemoryDispatcher imagePipeline, ListenerRegistry engine) {
    return new ImageCacheManager(bitmapFactory, imagePipeline, engine);
  }
}
