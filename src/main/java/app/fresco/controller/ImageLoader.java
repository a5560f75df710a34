package app.fresco.controller;

import com.facebook.drawee.view.DraweeView;

import app.ui.marker.Marker;

/**
 * Loads images into views or prefetches them. Sources and references handed out are released
 * through releaseDataSource and closeImage.
 */
public interface ImageLoader extends Marker {

  void releaseDataSource(g.b.e.c<g.b.d.h.a<g.b.j.k.c>> source);

  void closeImage(g.b.d.h.a<g.b.j.k.c> imageRef);

  void loadImage(String uri, DraweeView view, g.b.j.n.a.b listener);

  void loadImageWithPlaceholder(String uri, DraweeView view, g.b.j.n.a.b listener, int placeholderResId);

  g.b.e.c<g.b.d.h.a<g.b.j.k.c>> prefetchImage(String uri, g.b.j.n.a.b listener, Callback callback);

  interface Callback {

    void onAnimatedResult(g.b.d.h.a<g.b.j.k.c> imageRef);

    void onStaticResult(g.b.d.h.a<g.b.j.k.c> imageRef);

    void onFailure();
  }

}
