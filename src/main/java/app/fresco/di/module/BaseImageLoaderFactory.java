/*
 * Dagger factory that takes the ImagePipeline from its provider on each get and wraps it in a new
 * image loader, typed as Marker, through ImageLoaderModule.createImageLoader.
 */
package app.fresco.di.module;

import app.ui.marker.Marker;
import com.facebook.imagepipeline.core.ImagePipeline;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseImageLoaderFactory implements Factory<Marker> {

  private final Provider<ImagePipeline> pipelineProvider;

  public BaseImageLoaderFactory(Provider<ImagePipeline> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public Marker get() {
    return provideBaseImageLoader(pipelineProvider.get());
  }

  public static BaseImageLoaderFactory create(Provider<ImagePipeline> pipelineProvider) {
    return new BaseImageLoaderFactory(pipelineProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, rather than
   * passing null on.
   */
  public static Marker provideBaseImageLoader(ImagePipeline pipeline) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.createImageLoader(pipeline));
  }
}
