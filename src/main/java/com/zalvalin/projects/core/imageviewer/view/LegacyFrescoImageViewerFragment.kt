/*
 * A viewer that loads a bitmap through the injected ImageLoader's prefetchImage. The returned
 * reference is stored for the base class to close. LegacyBitmapCallback sets each frame on the
 * current image view and reports failures. It is created lazily because its constructor needs
 * imageDownloader, which exists only after injection. On view destruction, the callback's
 * resources are released.
 */
package com.zalvalin.projects.core.imageviewer.view

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.fresco.controller.ImageLoader
import app.image.gif.FrameBitmapSubscriber
import com.facebook.imagepipeline.request.ImageRequest
import com.zalvalin.projects.core.imageviewer.model.ImageViewerArguments
import com.zalvalin.projects.core.injection.CoreComponent2
import kotlin.reflect.KClass

/**
 * Image Viewer fragment displaying the image retrieved by the legacy image downloader.
 */
class LegacyFrescoImageViewerFragment : BaseFrescoImageViewerFragment() {

  /**
   * Injected in initDependencies. LegacyBitmapCallback reads it in its constructor.
   */
  lateinit var imageDownloader: ImageLoader

  private val args = typedArguments()

  /**
   * Construction is deferred to the first access of bitmapCallback. An eager initializer would
   * read imageDownloader before injection and throw.
   */
  private val callbackHolder = lazy { LegacyBitmapCallback() }
  private val bitmapCallback get() = callbackHolder.value

  override fun loadImageIntoView(imageView: ImageView, imageUri: Uri) {
    val source = imageUri.toString()
    // Uses the default cache choice, and stores the returned reference so the base class closes
    // it.
    setImageReference(imageDownloader.prefetchImage(source, ImageRequest.CacheChoice.DEFAULT, bitmapCallback))
  }

  override fun initDependencies() {
    CoreComponent2.getFragmentInjector().injectLegacyFrescoImageViewerFragment(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // If no image was ever loaded, this access creates the callback first and then releases it.
    bitmapCallback.releaseResources()
  }

  override fun createArgs(): ImageViewerArguments {
    return args.value
  }

  private inner class LegacyBitmapCallback : FrameBitmapSubscriber(imageDownloader) {

    override fun onFrameReady(bitmap: Bitmap) {
      // The bitmap is skipped when there is no current image view.
      currentImageView?.setImageBitmap(bitmap)
    }

    override fun onFailure() {
      onImageLoadFailed()
    }
  }

  /**
   * Concrete implementation of the fragment factory.
   */
  companion object : BaseFrescoImageViewerFragment.ViewerFragmentFactory<LegacyFrescoImageViewerFragment>() {

    override val fragmentKClass: KClass<LegacyFrescoImageViewerFragment> = LegacyFrescoImageViewerFragment::class
  }

}
