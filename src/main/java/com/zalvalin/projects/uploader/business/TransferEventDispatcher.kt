/*
 * Subclasses supply only starting and cancelling a transfer; this class owns the listener map and
 * two broadcast subscriptions that read it. The progress subscription is made lazily on the first
 * upload or attach, while the store subscription exists only once reset has run. Each event's
 * payload is cast to the class paired with its state, so publishers must keep the same pairing.
 */
package com.zalvalin.projects.uploader.business

import android.content.BroadcastReceiver
import android.net.Uri
import android.os.Parcelable
import android.util.Pair
import app.broadcast.BroadcastDispatcher
import app.upload.listener.UploadStateListener
import app.upload.model.FileTransferCancellation
import app.upload.model.FileTransferFailure
import app.upload.model.FileTransferProgress
import app.upload.model.FileTransferBase
import app.upload.model.UploadState
import app.upload.model.FileTransferSuccess
import app.upload.model.UploadNotificationInfo
import app.upload.events.UploadProgressListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Routes transfer events to listeners registered under each upload's callback key. COMPLETED and
 * FAILED results are also sent to the store whenever no listener is registered under their key.
 */
abstract class TransferEventDispatcher(
    protected val eventManager: BroadcastDispatcher<UploadState>,
    private val unconsumedEventsStore: UploadStateListener,
) : FileUploader {

    /**
     * A key gets its set on first registration, and sets leave the map only when reset clears it.
     */
    private val listenersByKey: MutableMap<String, MutableSet<UploadProgressListener>> = ConcurrentHashMap()

    /**
     * Null until the first listener is added, so subscribeToEvents runs once per instance.
     */
    private var progressSubscriptions: Set<BroadcastReceiver>? = null
    /**
     * Null until the first reset; later resets keep the existing subscription.
     */
    private var unconsumedSubscriptions: Set<BroadcastReceiver>? = null

    protected abstract fun startUpload(uri: Uri, notificationInfo: UploadNotificationInfo)
    protected abstract fun cancelUpload(callbackKey: String)

    override fun upload(
        uri: Uri,
        listener: UploadProgressListener,
        notificationInfo: UploadNotificationInfo
    ) {
        // The listener is registered before the transfer starts, so events sent as soon as it
        // starts already find it.
        addListener(notificationInfo.callbackKey, listener)
        startUpload(uri, notificationInfo)
    }

    override fun cancel(callbackKey: String) {
        cancelUpload(callbackKey)
    }

    override fun attach(callbackKey: String, progressListener: UploadProgressListener) {
        addListener(callbackKey, progressListener)
    }

    override fun removeListener(callbackKey: String, listener: UploadProgressListener) {
        // The key's set stays in the map even when it becomes empty; an empty set does not count
        // as registered in onUnconsumedEvent.
        listenersByKey[callbackKey]?.removeIf { it == listener }
    }

    /**
     * Listeners go first, then the progress receivers are handed back to the broadcaster; the
     * store subscription is only created on the first reset.
     */
    override fun reset() {
        listenersByKey.clear()
        eventManager.addReceivers(progressSubscriptions)
        if (unconsumedSubscriptions == null) {
            subscribeToUnconsumedEvents()
        }
    }

    private fun forEachListener(callbackKey: String, action: (UploadProgressListener) -> Unit) {
        listenersByKey[callbackKey]?.forEach(action)
    }

    private fun addListener(callbackKey: String, listener: UploadProgressListener) {
        if (progressSubscriptions == null) {
            subscribeToEvents()
        }

        // Because each key holds a set, adding the same listener twice under one key keeps it
        // once, while different listeners can share a key.
        listenersByKey.getOrPut(callbackKey) { hashSetOf() }.add(listener)
    }

    private fun subscribeToEvents() {
        progressSubscriptions = eventManager.subscribe(
            EventManagerCallbackAdapter(::onEvent),
            setOf(
                UploadState.COMPLETED,
                UploadState.FAILED,
                UploadState.IN_PROGRESS,
                UploadState.CANCELLED
            )
        )
    }

    private fun subscribeToUnconsumedEvents() {
        unconsumedSubscriptions = eventManager.subscribeAll(
            EventManagerCallbackAdapter(::onUnconsumedEvent),
            UploadState.COMPLETED,
            UploadState.FAILED
        )
    }

    /**
     * A payload of any other class than the one paired with its state throws ClassCastException
     * here.
     */
    private fun onEvent(event: UploadState, payload: Parcelable?) {
        when (event) {
            UploadState.COMPLETED -> notifyCompleted(payload as FileTransferSuccess)
            UploadState.FAILED -> notifyFailed(payload as FileTransferFailure)
            UploadState.IN_PROGRESS -> notifyProgress(payload as FileTransferProgress)
            UploadState.CANCELLED -> notifyCancelled(payload as FileTransferCancellation)
        }
    }

    private fun notifyCancelled(payload: FileTransferCancellation) {
        forEachListener(payload.callbackKey) {
            it.onComplete()
        }
    }

    private fun notifyCompleted(payload: FileTransferSuccess) {
        forEachListener(payload.callbackKey) {
            it.onSuccess(payload.uri)
        }
    }

    private fun notifyFailed(payload: FileTransferFailure) {
        // One exception wrapping the failure cause is built and shared by every listener of the
        // key.
        val error = RuntimeException(payload.cause)
        forEachListener(payload.callbackKey) {
            it.onError(error)
        }
    }

    private fun notifyProgress(payload: FileTransferProgress) {
        forEachListener(payload.callbackKey) {
            it.onProgress(payload.progress)
        }
    }

    private fun onUnconsumedEvent(event: UploadState, payload: Parcelable?) {
        // Results are only stored while no listener is registered to receive them.
        if (!listenersByKey[(payload as FileTransferBase).callbackKey].isNullOrEmpty()) return

        // Example: a FAILED event for key k with no set, or an empty set, under k is stored as the
        // pair (FAILED, payload) under k.
        val result = payload as FileTransferBase
        unconsumedEventsStore.onStateChanged(
            result.callbackKey,
            Pair(event, result)
        )
    }
}
