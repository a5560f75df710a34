package app.fresco.di.module;

import app.ui.marker.Marker;
import g.b.j.f.h_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseImageLoaderFactory implements Factory<Marker> {

  private final Provider<h_2> pipelineProvider;

  public BaseImageLoaderFactory(Provider<h_2> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public Marker get() {
    return provideBaseImageLoader(pipelineProvider.get());
  }

  public static BaseImageLoaderFactory create(Provider<h_2> pipelineProvider) {
    return new BaseImageLoaderFactory(pipelineProvider);
  }

  /**
   * Builds a new FrescoImageLoader on each call, exposed only as Marker. ImageLoaderFactory casts
   * it back to ImageLoader.
   */
  public static Marker provideBaseImageLoader(h_2 pipeline) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.createImageLoader(pipeline));
  }
}
