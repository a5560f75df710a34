package app.fresco.di.module;

import app.ui.marker.Marker;
import g.b.j.f.h_2;
import h.b.e_2;

public final class BaseImageLoaderFactory implements h.b.c<Marker> {

  private final i.a.a<h_2> pipelineProvider;

  public BaseImageLoaderFactory(i.a.a<h_2> pipelineProvider) {
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public Marker get() {
    return provideBaseImageLoader(pipelineProvider.get());
  }

  public static BaseImageLoaderFactory create(i.a.a<h_2> pipelineProvider) {
    return new BaseImageLoaderFactory(pipelineProvider);
  }

  /**
   * Builds a new FrescoImageLoader on each call, exposed only as Marker. ImageLoaderFactory casts
   * it back to ImageLoader.
   */
  public static Marker provideBaseImageLoader(h_2 pipeline) {
    return e_2.d(ImageLoaderModule.createImageLoader(pipeline));
  }
}
