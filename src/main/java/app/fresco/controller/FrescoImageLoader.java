package app.fresco.controller;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.db.ImageUris;
import app.image.gif.Closeables;
import g.b.d.b.g_2;
import g.b.g.b.a.e_2;
import g.b.j.f.h_2;

public class FrescoImageLoader implements ImageLoader {

  private final h_2 imagePipeline;


  public FrescoImageLoader(h_2 imagePipeline) {
    this.imagePipeline = imagePipeline;
  }

  @Override
  public void releaseDataSource(g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource) {
    Closeables.closeDataSource(dataSource);
  }

  @Override
  public void loadImage(String uri, DraweeView newView, g.b.j.n.a.b modifier) {
    // -1 means no placeholder, so loadImageWithPlaceholder skips the placeholder step.
    loadImageWithPlaceholder(uri, newView, modifier, -1);
  }

  @Override
  public void closeImage(g.b.d.h.a<g.b.j.k.c> imageRef) {
    Closeables.closeReference(imageRef);
  }

  @Override
  public void loadImageWithPlaceholder(String uri, DraweeView newView, g.b.j.n.a.b modifier,
                                       int placeholderResId) {
    // The cast means only SimpleDraweeView instances may be passed. Any other DraweeView throws
    // ClassCastException.
    final SimpleDraweeView newSimpleView = (SimpleDraweeView) newView;
    if (placeholderResId != -1) {
      uri = applyPlaceholder(uri, newSimpleView, placeholderResId);
    }
    // A null uri clears the controller. This also happens when applyPlaceholder used a resource
    // uri as the placeholder and returned null.
    if (uri == null) {
      newSimpleView.setController(null);
    } else {
      final g.b.j.n.a request = g.b.j.n.b.s(Uri.parse(uri))
          .u(modifier)
          .a();
      final e_2 controllerBuilder = (e_2) g.b.g.b.a.c.g()
          .A(request)
          .y(true)
          .B(newSimpleView.getController());
      newSimpleView.setController(controllerBuilder.build());
    }
  }

  @Override
  public g.b.e.c<g.b.d.h.a<g.b.j.k.c>> prefetchImage(String uri, g.b.j.n.a.b modifier,
                               Callback callback) {
    // A null or empty uri fails synchronously through the callback and returns null, so callers
    // must handle a null source.
    if (TextUtils.isEmpty(uri)) {
      callback.onFailure();
      return null;
    }
    final g.b.j.n.a request = g.b.j.n.b.s(Uri.parse(uri))
        .u(modifier)
        .a();
    final g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource = imagePipeline
        .d(request, null);
    dataSource.Y(new ControllerSubscriber(callback),
        g_2.g());
    // The source is returned so the caller can release it later.
    return dataSource;
  }

  /**
   * Returns the uri still to load, or null when the uri itself was a resource uri now shown as the
   * placeholder.
   */
  private static String applyPlaceholder(String uri, SimpleDraweeView view, int placeholderResId) {
    // A resource uri is shown as the placeholder itself instead of being loaded
    if (ImageUris.isResourceUri(uri)) {
      placeholderResId = ImageUris.getResourceId(view.getResources(), uri);
      uri = null;
    }
    // Either updates the current hierarchy or builds and sets a new one. Both paths carry
    // placeholderResId.
    if (view.c()) {
      view.getHierarchy()
          .w(placeholderResId);
    } else {
      final g.b.g.g.b hierarchy = new g.b.g.g.b(view.getResources());
      hierarchy.B(placeholderResId);
      view.setHierarchy(hierarchy.a());
    }
    return uri;
  }

  /**
   * Routes results to Callback: static and animated images by their type, everything else to
   * onFailure.
   */
  private static class ControllerSubscriber extends g.b.e.b<g.b.d.h.a<g.b.j.k.c>> {

    private final Callback callback;

    ControllerSubscriber(Callback callback) {
      this.callback = callback;
    }

    @Override
    protected void e(g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource) {
      callback.onFailure();
    }

    @Override
    protected void f(g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource) {
      // When this first check fails, no callback is made at all.
      if (!dataSource.U()) {
        return;
      }
      final g.b.d.h.a<g.b.j.k.c> imageReference = dataSource.S();
      if (imageReference == null) {
        callback.onFailure();
        return;
      }
      final g.b.j.k.c obj = imageReference.y();
      // Any image type other than these two is reported as a failure.
      if (obj instanceof g.b.j.k.b) {
        callback.onStaticResult(imageReference);
      } else if (obj instanceof g.b.j.k.a) {
        callback.onAnimatedResult(imageReference);
      } else {
        callback.onFailure();
      }
    }
  }
}
