package app.fresco.di.module;

import app.fresco.controller.ImageLoader;
import app.ui.marker.Marker;
import h.b.e_2;

public final class ImageLoaderFactory implements h.b.c<ImageLoader> {

  private final i.a.a<Marker> moduleProvider;

  public ImageLoaderFactory(i.a.a<Marker> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(moduleProvider.get());
  }

  public static ImageLoaderFactory create(i.a.a<Marker> moduleProvider) {
    return new ImageLoaderFactory(moduleProvider);
  }

  /**
   * Relies on the Marker being an ImageLoader such as FrescoImageLoader. Otherwise the cast throws
   * ClassCastException.
   */
  public static ImageLoader provideImageLoader(Marker module) {
    return e_2.d(ImageLoaderModule.asControllerImageLoader(module));
  }

}
