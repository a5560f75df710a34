/*
 * A viewer that fetches the encoded image through the Fresco pipeline and decodes it in
 * DrawableCallback, which runs on the injected ioExecutor. Each result or failure is posted to
 * imageFetcher, and the posted block applies it to the image view current at that moment. The data
 * source is handed to the base class, which closes it in onDestroyView. Pending posts are then
 * dropped so that they do not run after the view is gone.
 */
package com.zalvalin.projects.core.imageviewer.view

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.concurrent.MainHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.zalvalin.projects.core.image.decode.ImageDecodeSubscriber
import com.zalvalin.projects.core.imageviewer.model.ImageViewerArguments
import com.zalvalin.projects.core.injection.CoreComponent2
import java.util.concurrent.Executor

/**
 * Image Viewer fragment displaying the image retrieved by Fresco itself and displayed natively.
 */
class FrescoImageViewerFragment : BaseFrescoImageViewerFragment() {

  /**
   * Set by the injector in initDependencies, and it must be set before loadImageIntoView runs.
   */
  lateinit var ioExecutor: Executor

  private val args = typedArguments()

  /**
   * Callbacks post here so that view updates run on this handler's thread, not on ioExecutor.
   */
  private val imageFetcher = MainHandler()
  private val drawableCallback = DrawableCallback()

  override fun loadImageIntoView(imageView: ImageView, imageUri: Uri) {
    // The !! throws NullPointerException if no request can be built from the URI.
    val imageRequest = ImageRequest.fromUri(imageUri)!!
    // Fetches the encoded image only. Decoding is left to DrawableCallback.
    val imageRef = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, null)
    // Delivers the callbacks on ioExecutor.
    imageRef.subscribe(drawableCallback, ioExecutor)

    // Stored so that the base class closes it in onDestroyView.
    setImageReference(imageRef)
  }

  override fun initDependencies() {
    CoreComponent2.getFragmentInjector().injectFrescoImageViewerFragment(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Drops any queued drawable or failure blocks, so none of them touch the fragment after its
    // view is destroyed.
    imageFetcher.removeCallbacksAndMessages(null)
  }

  override fun createArgs(): ImageViewerArguments {
    return args.value
  }

  private inner class DrawableCallback : ImageDecodeSubscriber() {

    override fun onDrawableReady(drawable: Drawable) {
      imageFetcher.post {
        // Read when the posted block runs; a null view means the drawable is dropped.
        val imageView = currentImageView
        imageView?.setImageDrawable(drawable)
      }
    }

    override fun onDecodeFailed() {
      imageFetcher.post { onImageLoadFailed() }
    }
  }

  /**
   * Concrete implementation of the fragment factory.
   */
  companion object : BaseFrescoImageViewerFragment.ViewerFragmentFactory<FrescoImageViewerFragment>() {

    override val fragmentKClass = FrescoImageViewerFragment::class
  }

}
