package com.zalvalin.projects.core.imageviewer.presenter

import android.net.Uri
import app.interactor.params.DataParams
import app.image.ImageUriView
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.download.DownloadContract
import com.zalvalin.projects.core.image.ImageLoader

class ImageViewerPresenter(private val fileDownloadPresenter: DownloadContract,
                           private val uriInteractor: ImageUriView) : ScreenPresenter<ImageLoader>(), SyncView {
    private var animate: Boolean = true
    private var showStatusBar: Boolean = true
    /**
     * Stays Uri.EMPTY until the listener delivers a URI. openInExternalApp and downloadImage use
     * whatever value is held at the time.
     */
    private var imageUri: Uri = Uri.EMPTY
    private var fileName: String = ""

    override fun getLabel() {
        super.getLabel()
        bindPresenter(fileDownloadPresenter)
    }

    override fun onViewCreated(view: ImageLoader) {
        super.onViewCreated(view)
        uriInteractor.setEnabled(false)
    }

    override fun onInitComponents() = bindInteractor(uriInteractor, ImageUriListener())

    override fun shouldAnimate() = animate

    override fun shareUri() = requireView().shareUri(imageUri)

    override fun showLoadError() = requireView().setPlaceholderRes(ResourceIds.imagePlaceholder)

    override fun setAnimate(animate: Boolean) {
        this.animate = animate
    }

    override fun shouldShowStatusBar() = showStatusBar

    override fun setShowStatusBar(showStatusBar: Boolean) {
        this.showStatusBar = showStatusBar
    }

    override fun setImage(imageUri: String, fileName: String) {
        persistUri(imageUri)
        this.fileName = fileName
    }

    override fun refresh() {

    }

    override fun openInExternalApp() = requireView().openInExternalApp(imageUri)

    override fun downloadImage() = fileDownloadPresenter.setDownloadParams(buildArguments())

    /**
     * Stores the URI before loading it, so later openInExternalApp and downloadImage calls use the
     * same URI the view was given.
     */
    private fun setUri(uri: Uri) {
        imageUri = uri
        requireView().loadImage(uri)
    }

    /**
     * Only hands the parsed Uri to uriInteractor. imageUri itself changes only when the listener's
     * setUri calls setUri.
     */
    private fun persistUri(uriString: String) =
            Uri.parse(uriString)
                .apply { uriInteractor.setImageUri(this) }

    /**
     * Built from the current fields. Called before a URI is finalised or setImage runs, it
     * carries their initial defaults.
     */
    private fun buildArguments() = DownloadContract.DownloadParams(imageUri, fileName)

    private inner class ImageUriListener : ImageUriView.ImageUriCallback() {

        override fun setUri(uri: Uri) = this@ImageViewerPresenter.setUri(uri)

        override fun showErrorWithParams(error: Boolean, params: DataParams) {
            showLoadError()
        }
    }
}
