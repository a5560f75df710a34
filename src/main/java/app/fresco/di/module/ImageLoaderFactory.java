/*
 * Dagger factory that turns the Marker binding back into an ImageLoader, asking its provider on
 * each get and casting through ImageLoaderModule.
 */
package app.fresco.di.module;

import app.fresco.controller.ImageLoader;
import app.ui.marker.Marker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<ImageLoader> {

  private final Provider<Marker> moduleProvider;

  public ImageLoaderFactory(Provider<Marker> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(moduleProvider.get());
  }

  public static ImageLoaderFactory create(Provider<Marker> moduleProvider) {
    return new ImageLoaderFactory(moduleProvider);
  }

  /**
   * The cast fails with ClassCastException if the bound Marker is not an ImageLoader; a null fails
   * the not-null check.
   */
  public static ImageLoader provideImageLoader(Marker module) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.asControllerImageLoader(module));
  }

}
