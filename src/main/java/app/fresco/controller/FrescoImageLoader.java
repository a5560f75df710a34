/*
 * Loads images into Drawee views and prefetches decoded images through Fresco. For view loads,
 * loadImage and loadImageWithPlaceholder build an ImageRequest with the chosen cache, optionally
 * set a placeholder first, and install a controller from Fresco's global builder. A resource uri
 * given with a placeholder becomes the placeholder itself. prefetchImage fetches decoded images
 * from the injected pipeline and reports the outcome to an ImageLoader.Callback through
 * ControllerSubscriber, which tells static images from animated ones. releaseDataSource and
 * closeImage let callers return what prefetching handed out.
 */
package app.fresco.controller;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.db.ImageUris;
import app.image.gif.Closeables;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements ImageLoader {

  /**
   * The injected pipeline is used only by prefetchImage; view loads go through Fresco's global
   * controller builder instead.
   */
  private final ImagePipeline imagePipeline;


  public FrescoImageLoader(ImagePipeline imagePipeline) {
    this.imagePipeline = imagePipeline;
  }

  @Override
  public void releaseDataSource(DataSource<CloseableReference<CloseableImage>> dataSource) {
    Closeables.closeDataSource(dataSource);
  }

  @Override
  public void loadImage(String uri, DraweeView newView, ImageRequest.CacheChoice modifier) {
    // -1 marks "no placeholder", so the view's hierarchy is left untouched and a resource uri is
    // requested like any other uri.
    loadImageWithPlaceholder(uri, newView, modifier, -1);
  }

  @Override
  public void closeImage(CloseableReference<CloseableImage> imageRef) {
    Closeables.closeReference(imageRef);
  }

  @Override
  public void loadImageWithPlaceholder(String uri, DraweeView newView, ImageRequest.CacheChoice modifier,
                                       int placeholderResId) {
    // Only SimpleDraweeView is supported; any other DraweeView fails this cast with
    // ClassCastException.
    final SimpleDraweeView newSimpleView = (SimpleDraweeView) newView;
    if (placeholderResId != -1) {
      uri = applyPlaceholder(uri, newSimpleView, placeholderResId);
    }
    // A null uri, whether passed in or returned by applyPlaceholder, removes the controller, so
    // only the hierarchy's placeholder, if any, shows.
    if (uri == null) {
      newSimpleView.setController(null);
    } else {
      final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
          .setCacheChoice(modifier)
          .build();
      // Passing the view's current controller lets Fresco reuse it rather than build a new one;
      // auto-play starts animated images once they load.
      final PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
          .setImageRequest(request)
          .setAutoPlayAnimations(true)
          .setOldController(newSimpleView.getController());
      newSimpleView.setController(controllerBuilder.build());
    }
  }

  @Override
  public DataSource<CloseableReference<CloseableImage>> prefetchImage(String uri, ImageRequest.CacheChoice modifier,
                               Callback callback) {
    // A null or empty uri fails at once on the calling thread and returns null, so callers must
    // null-check before releasing the source.
    if (TextUtils.isEmpty(uri)) {
      callback.onFailure();
      return null;
    }
    final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
        .setCacheChoice(modifier)
        .build();
    // No caller context is passed. The source is returned so the caller can later give it back
    // through releaseDataSource.
    final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
        .fetchDecodedImage(request, null);
    // Subscriber callbacks run on the UI thread, immediately when the source completes there
    // already.
    dataSource.subscribe(new ControllerSubscriber(callback),
        UiThreadImmediateExecutorService.getInstance());
    return dataSource;
  }

  /**
   * Sets the placeholder on the view and returns the uri still to be fetched, or null for a
   * resource uri whose own id replaced placeholderResId, so nothing is requested for it.
   */
  private static String applyPlaceholder(String uri, SimpleDraweeView view, int placeholderResId) {
    // A resource uri is shown as the placeholder itself instead of being loaded
    if (ImageUris.isResourceUri(uri)) {
      placeholderResId = ImageUris.getResourceId(view.getResources(), uri);
      uri = null;
    }
    if (view.hasHierarchy()) {
      view.getHierarchy()
          .setPlaceholderImage(placeholderResId);
    } else {
      // A view without a hierarchy gets a default one built from its resources, with only the
      // placeholder set.
      final GenericDraweeHierarchyBuilder hierarchy = new GenericDraweeHierarchyBuilder(view.getResources());
      hierarchy.setPlaceholderImage(placeholderResId);
      view.setHierarchy(hierarchy.build());
    }
    return uri;
  }

  /**
   * Turns pipeline events into Callback calls; cancellation is not overridden, so a cancelled
   * prefetch reports nothing.
   */
  private static class ControllerSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    private final Callback callback;

    ControllerSubscriber(Callback callback) {
      this.callback = callback;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      callback.onFailure();
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      // Intermediate results, such as progressive decodes, are skipped; only the final result is
      // reported.
      if (!dataSource.isFinished()) {
        return;
      }
      // getResult hands over a reference that the receiver becomes responsible for closing; in the
      // two success branches the Callback receives it.
      final CloseableReference<CloseableImage> imageReference = dataSource.getResult();
      if (imageReference == null) {
        callback.onFailure();
        return;
      }
      final CloseableImage obj = imageReference.get();
      if (obj instanceof CloseableBitmap) {
        callback.onStaticResult(imageReference);
      } else if (obj instanceof CloseableAnimatedImage) {
        callback.onAnimatedResult(imageReference);
      } else {
        // Any other image type is closed here, since no callback will receive it, and is reported
        // as a failure.
        Closeables.closeReference(imageReference);
        callback.onFailure();
      }
    }
  }
}
