package app.fresco.di.module;

import app.ui.marker.Marker;
import com.facebook.imagepipeline.core.ImagePipeline;
import h.b.e_2;

public final class BaseImageLoaderFactory implements h.b.c<Marker> {

  private final i.a.a<ImagePipeline> pipelineProvider;

  public BaseImageLoaderFactory(i.a.a<ImagePipeline> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public Marker get() {
    return provideBaseImageLoader(pipelineProvider.get());
  }

  public static BaseImageLoaderFactory create(i.a.a<ImagePipeline> pipelineProvider) {
    return new BaseImageLoaderFactory(pipelineProvider);
  }

  /**
   * Builds a new FrescoImageLoader on each call, exposed only as Marker. ImageLoaderFactory casts
   * it back to ImageLoader.
   */
  public static Marker provideBaseImageLoader(ImagePipeline pipeline) {
    return e_2.d(ImageLoaderModule.createImageLoader(pipeline));
  }
}
