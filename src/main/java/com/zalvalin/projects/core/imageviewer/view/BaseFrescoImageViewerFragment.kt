/*
 * An abstract base for image viewer fragments that load through Fresco data sources. Subclasses
 * supply their arguments through createArgs, which onCreate applies, and they store each load's
 * DataSource through setImageReference so that onDestroyView can close it. The image view for the
 * shared-element transition is set only by the nested factory when it builds the fragment.
 * Permission checks are handed to a PermissionRequester bound to the child fragment manager.
 */
package com.zalvalin.projects.core.imageviewer.view

import android.os.Bundle
import android.widget.ImageView
import app.image.gif.Closeables
import com.facebook.datasource.DataSource
import com.zalvalin.projects.core.attachment.PermissionRequester
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.permissions.PermissionHandler
import com.zalvalin.projects.core.imageviewer.model.ImageViewerArguments
import com.zalvalin.projects.core.imageviewer.presenter.SyncView
import com.zalvalin.ui.components.permissions.PermissionManager

/**
 * Base class for all Fresco image providers.
 */
abstract class BaseFrescoImageViewerFragment : TeamworkImageViewerFragment(), PermissionHandler {

  /**
   * Must be assigned before it is first read, or reading it throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var presenter: SyncView

  private var imageView: ImageView? = null

  private var imageReference: DataSource<*>? = null

  /**
   * Returns the view the factory passed in, which may be null.
   */
  override fun getTransitionView(): ImageView? = imageView

  /**
   * The lambda reads childFragmentManager only when it is needed, not during construction, when
   * the fragment is not yet attached and that getter would throw.
   */
  private val permissionHelper = PermissionRequester { childFragmentManager }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs after super.onCreate, so arguments are applied once the fragment's base setup is done.
    applyArguments(createArgs())
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Closes the load only after the superclass has torn down the view.
    releaseImage()
  }

  private fun releaseImage() {
    // Closes the data source most recently stored by setImageReference.
    Closeables.closeDataSource(imageReference)
  }

  /**
   * Retains the underlying image reference.
   */
  protected fun setImageReference(imageReference: DataSource<*>?) {
    this.imageReference = imageReference
  }

  /**
   * Sets the target `ImageView` to set the image on.
   */
  protected fun setImageView(imageView: ImageView?) {
    this.imageView = imageView
  }

  /**
   * This method and the two below forward to permissionHelper unchanged.
   */
  override fun hasPermission(permission: String): Boolean {
    return permissionHelper.hasPermission(permission)
  }

  override fun setPermissionState(permission: String, requestCode: Int) {
    permissionHelper.updatePermission(permission, requestCode)
  }

  override fun requestPermission(requestCode: Int, request: PermissionManager.PermissionCallback) {
    permissionHelper.requestPermission(requestCode, request)
  }

  protected abstract fun createArgs() : ImageViewerArguments

  /**
   * Base class for concrete fragment factory implementations.
   * @param FragmentType The ImageViewer fragment class of the factory.
   */
  abstract class ViewerFragmentFactory<FragmentType : BaseFrescoImageViewerFragment> :
      TypedFragmentArguments<FragmentType, ImageViewerArguments>() {

    /**
     * newFragment comes from TypedFragmentArguments and builds the fragment with args attached.
     * The view is set on it before it is returned, and the unchecked cast relies on fragmentKClass
     * naming FragmentType.
     */
    fun createViewer(args: ImageViewerArguments, imageView: ImageView?): FragmentType {
      val fragment : BaseFrescoImageViewerFragment = newFragment(args)
      fragment.setImageView(imageView)

      return fragment as FragmentType
    }

    /**
     * Wraps the URL and file name in ImageViewerArguments, then uses the overload above.
     */
    fun createViewer(imageUrl: String, fileName: String, imageView: ImageView?): FragmentType {
      return createViewer(ImageViewerArguments(imageUrl, fileName), imageView)
    }
  }

}
