/*
 * Contract for loading images into Drawee views, prefetching decoded images with outcomes
 * delivered through Callback, and releasing the data sources and references that prefetching hands
 * out. It extends Marker, so an implementation can be provided under that type and cast back.
 */
package app.fresco.controller;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.DraweeView;

import app.ui.marker.Marker;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public interface ImageLoader extends Marker {

  void releaseDataSource(DataSource<CloseableReference<CloseableImage>> source);

  void closeImage(CloseableReference<CloseableImage> imageRef);

  void loadImage(String uri, DraweeView view, ImageRequest.CacheChoice listener);

  void loadImageWithPlaceholder(String uri, DraweeView view, ImageRequest.CacheChoice listener, int placeholderResId);

  DataSource<CloseableReference<CloseableImage>> prefetchImage(String uri, ImageRequest.CacheChoice listener, Callback callback);

  /**
   * Receives prefetch outcomes; the success methods get an image reference that the receiver then
   * holds.
   */
  interface Callback {

    void onAnimatedResult(CloseableReference<CloseableImage> imageRef);

    void onStaticResult(CloseableReference<CloseableImage> imageRef);

    void onFailure();
  }

}
