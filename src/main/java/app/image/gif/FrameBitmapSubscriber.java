/*
 * Turns a loaded Fresco image into one Bitmap for subclasses. ImageLoader calls onAnimatedResult,
 * which renders a GIF's first frame into a fresh bitmap, or onStaticResult, which hands over the
 * bitmap already held. The image reference and the data source from setDataSource are kept here
 * and released through the loader. A result with nothing to show goes to onEmptyResult.
 */
package app.image.gif;

import android.graphics.Bitmap;

import com.facebook.animated.gif.GifFrame;
import com.facebook.animated.gif.GifImage;

import app.fresco.controller.ImageLoader;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class FrameBitmapSubscriber implements ImageLoader.Callback {

  private final ImageLoader producer;

  private CloseableReference<CloseableImage> reference;
  private DataSource<CloseableReference<CloseableImage>> dataSource;

  public FrameBitmapSubscriber(ImageLoader producer) {
    this.producer = producer;
  }

  // Renders the first GIF frame; null when the image is no GIF or has no frames.
  private Bitmap createFrameBitmap(CloseableAnimatedImage image) {
    AnimatedImage animatedImage = image.getImage();
    if (animatedImage instanceof GifImage) {
      GifImage gifImage = (GifImage) animatedImage;
      int bitmapWidth = gifImage.getWidth();
      int bitmapHeight = gifImage.getHeight();
      // The bitmap matches the GIF canvas: a 40x30 GIF gives a 40x30 ARGB_8888 bitmap, and frame 0
      // is drawn into it at full size.
      Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

      if (gifImage.getFrameCount() > 0) {
        GifFrame frame = gifImage.getFrame(0);
        try {
          frame.renderFrame(bitmapWidth, bitmapHeight, bitmap);
        } finally {
          // Disposed in finally, so the frame is freed even if rendering throws.
          frame.dispose();
        }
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
  public final void onAnimatedResult(CloseableReference<CloseableImage> reference) {
    this.reference = reference;
    CloseableAnimatedImage image = (CloseableAnimatedImage) reference.get();
    Bitmap bitmap = createFrameBitmap(image);
    // Released before presenting. This works because the rendered bitmap is a separate copy that
    // does not depend on the reference.
    releaseResources();
    presentBitmap(bitmap);
  }

  @Override
  public final void onStaticResult(CloseableReference<CloseableImage> reference) {
    this.reference = reference;
    CloseableImage image = reference.get();
    if (!(image instanceof CloseableBitmap)) {
      producer.closeImage(this.reference);
      onEmptyResult();
    } else {
      // The reference stays open here because the underlying bitmap lives in it. It is closed only
      // when releaseResources runs later.
      Bitmap bitmap = ((CloseableBitmap)image).getUnderlyingBitmap();
      presentBitmap(bitmap);
    }
  }

  public void releaseResources() {
    // Passes whatever setDataSource stored, which is null if it was never called.
    producer.releaseDataSource(dataSource);
    producer.closeImage(reference);
  }

  public void setDataSource(DataSource<CloseableReference<CloseableImage>> dataSource) {
    this.dataSource = dataSource;
  }

  protected abstract void onFrameReady(Bitmap bitmap);

  protected void onEmptyResult() {}
}
