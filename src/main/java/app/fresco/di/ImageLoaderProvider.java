package app.fresco.di;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Builds a new ImageCacheManager on every get call. No instance is kept here.
 */
public final class ImageLoaderProvider implements h.b.c<ImageCacheManager> {
  private final i.a.a<ImagePipelineConfig.Builder> bitmapFactoryProvider;

  private final i.a.a<TrimMemoryDispatcher> imagePipelineProvider;

  private final i.a.a<ListenerRegistry> engineProvider;

  public ImageLoaderProvider(
      i.a.a<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      i.a.a<TrimMemoryDispatcher> imagePipelineProvider,
      i.a.a<ListenerRegistry> engineProvider) {
    this.bitmapFactoryProvider = bitmapFactoryProvider;
    this.imagePipelineProvider = imagePipelineProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public ImageCacheManager get() {
    // The first dependency is passed as the provider wrapped by h.b.b.a rather than resolved here.
    // The other two are resolved on each get.
    return newImageLoader(h.b.b.a(bitmapFactoryProvider), imagePipelineProvider.get(), engineProvider.get());
  }

  public static ImageLoaderProvider create(
      i.a.a<ImagePipelineConfig.Builder> bitmapFactoryProvider,
      i.a.a<TrimMemoryDispatcher> imagePipelineProvider,
      i.a.a<ListenerRegistry> engineProvider) {
    return new ImageLoaderProvider(bitmapFactoryProvider, imagePipelineProvider, engineProvider);
  }

  /**
   * Static entry point so callers that already hold the dependencies can skip the provider.
   */
  public static ImageCacheManager newImageLoader(h.a<ImagePipelineConfig.Builder> bitmapFactory,
      TrimMemoryDispatcher imagePipeline, ListenerRegistry engine) {
    return new ImageCacheManager(bitmapFactory, imagePipeline, engine);
  }
}
