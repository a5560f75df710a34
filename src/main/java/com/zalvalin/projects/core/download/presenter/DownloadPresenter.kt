/*
 * Starts a system file download when write-storage permission is already held, and otherwise asks
 * the PermissionStore view for it. setDownloadParams stores the parameters in a field that both
 * the immediate path and StoragePermissionRequest.onGranted read, so they must be set before
 * either runs. The parameters are written to and read back from the instance-state bundle. Each
 * download result delivered to DownloadResultCallback makes the view refresh.
 */
package com.zalvalin.projects.core.download.presenter

import android.os.Bundle
import app.download.SystemFileDownloader
import app.interactor.params.DataParams
import app.presenter.BasePresenter
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.download.DownloadContract
import com.zalvalin.projects.core.download.DownloadContract.DownloadParams
import com.zalvalin.projects.core.download.PermissionStore
import com.zalvalin.ui.components.permissions.PermissionManager

class DownloadPresenter(
        private val fileDownloadInteractor: SystemFileDownloader
):  BasePresenter<PermissionStore>(), DownloadContract {

    /**
     * Null until setDownloadParams runs or a saved bundle is restored; startDownload throws
     * IllegalArgumentException from requireNotNull while it is null.
     */
    private var params: DownloadParams? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
                KEY_PARAMS,
                params
        )
        super.onSaveInstanceState(outState)
    }

    override fun setDownloadParams(params: DownloadParams) {
        // Stored before branching because startDownload reads the field now, and onGranted reads
        // it later.
        this.params = params
        when(hasStoragePermission()) {
            true -> startDownload()
            false -> requestStoragePermission()
        }
    }

    override fun onInitComponents() {
        bindInteractor(
                fileDownloadInteractor,
                DownloadResultCallback()
        )
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        // Restores what onSaveInstanceState wrote; a null bundle clears params.
        params = bundle?.getParcelable(KEY_PARAMS)
    }

    /**
     * Registers the permission callback under the same request code that requestStoragePermission
     * passes to setPermissionState.
     */
    override fun onViewCreated(view: PermissionStore) {
        super.onViewCreated(view)
        view.requestPermission(
                PERMISSION_REQUEST,
                StoragePermissionRequest()
        )
    }

    private fun startDownload() {
        val downloadParams = requireNotNull(params)
        fileDownloadInteractor.startDownload(
                downloadParams.uri,
                ModelMapper.map(downloadParams)
        )
    }

    private fun hasStoragePermission() = requireView()
            .hasPermission(PERMISSION_EXTERNAL_STORAGE)

    private fun requestStoragePermission() {
        requireView().setPermissionState(
                PERMISSION_EXTERNAL_STORAGE,
                PERMISSION_REQUEST
        )
    }

    private inner class StoragePermissionRequest: PermissionManager.PermissionCallback {

        override fun getPermission() = PERMISSION_EXTERNAL_STORAGE
        override fun getRationaleId() = StringIds.DownloadsRationale

        override fun onGranted() {
            startDownload()
        }

        /**
         * A denial leaves params stored; no download starts until setDownloadParams runs again or
         * onGranted fires.
         */
        override fun onDenied() {}
        override fun onFinished() {}
    }

    private inner class DownloadResultCallback: SystemFileDownloader.DownloadResultListener() {

        override fun onData(
                downloadId: Long,
                params: DataParams
        ) {
            // Each delivered result only refreshes the view; downloadId and params are not read.
            requireView().onRefresh()
        }
    }

    companion object {
        private const val PERMISSION_REQUEST = 3000
        private const val KEY_PARAMS = "state_params"
        private const val PERMISSION_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
    }
}
