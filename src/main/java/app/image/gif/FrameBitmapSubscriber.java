package app.image.gif;

import android.graphics.Bitmap;

import com.facebook.animated.gif.GifImage;

import app.fresco.controller.ImageLoader;

/**
 * Delivers one result per load: onFrameReady for a rendered frame, or onEmptyResult when none can
 * be produced.
 */
public abstract class FrameBitmapSubscriber implements ImageLoader.Callback {

  private final ImageLoader producer;

  private g.b.d.h.a<g.b.j.k.c> reference;
  private g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource;

  public FrameBitmapSubscriber(ImageLoader producer) {
    this.producer = producer;
  }

  // Renders the first GIF frame; null when the image is no GIF or has no frames.
  private Bitmap createFrameBitmap(g.b.j.k.a image) {
    g.b.j.a.a.c animatedImage = image.r();
    if (animatedImage instanceof GifImage) {
      GifImage gifImage = (GifImage) animatedImage;
      int bitmapWidth = gifImage.q();
      int bitmapHeight = gifImage.p();
      // ARGB_8888 uses 4 bytes per pixel, so a 100x50 image allocates 20,000 bytes even when no
      // frame is then drawn.
      Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

      if (gifImage.getFrameCount() > 0) {
        gifImage.c(0).a(bitmapWidth, bitmapHeight, bitmap);
        return bitmap;
      }
    }
    return null;
  }

  private void presentBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      onFrameReady(bitmap);
      return;
    }

    onEmptyResult();
  }

  @Override
  public final void onAnimatedResult(g.b.d.h.a<g.b.j.k.c> reference) {
    this.reference = reference;
    g.b.j.k.a image = (g.b.j.k.a) reference.y();
    // The frame is rendered before releaseResources closes the reference, because it is read from
    // the image that reference still holds.
    Bitmap bitmap = createFrameBitmap(image);
    releaseResources();
    presentBitmap(bitmap);
  }

  @Override
  public final void onStaticResult(g.b.d.h.a<g.b.j.k.c> reference) {
    this.reference = reference;
    g.b.j.k.c image = reference.y();
    if (!(image instanceof g.b.j.k.b)) {
      // Only this branch closes the reference; for a static bitmap the reference stays held after
      // delivery.
      producer.closeImage(this.reference);
      onEmptyResult();
    } else {
      Bitmap bitmap = ((g.b.j.k.b)image).r();
      presentBitmap(bitmap);
    }
  }

  public void releaseResources() {
    producer.releaseDataSource(dataSource);
    producer.closeImage(reference);
  }

  public void setDataSource(g.b.e.c<g.b.d.h.a<g.b.j.k.c>> dataSource) {
    this.dataSource = dataSource;
  }

  /**
   * Receives only non-null bitmaps.
   */
  protected abstract void onFrameReady(Bitmap bitmap);

  /**
   * By default empty results are ignored; override to react to them.
   */
  protected void onEmptyResult() {}
}
