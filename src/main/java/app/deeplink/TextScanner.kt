/*
 * Runs text recognition on an image given by URI and publishes the recognized string to the
 * loader's listeners. A caller first passes the URI to handleUri and then calls loadData. loadData
 * rejects forced refreshes, drops any scan still running and checks that the URI is an image; if
 * it is not, listeners are told to resolve without a scan. The scan builds a vision image, blocks
 * an io thread on the recognizer task and returns to the main thread, where the text or the error
 * is dispatched under one fixed key. The single subscription field is shared state: loadData and
 * stop both dispose it, so a replaced or stopped scan no longer delivers.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import app.data.loader.BaseDataLoader
import app.deeplink.DeepLinkHandler.DeepLinkHandlerListener
import app.filetypes.isImage
import app.interactor.params.DataParams
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.zalvalin.data.repository.request.DataItems
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import timber.log.Timber

internal open class TextScanner(
    private val appContext: Context,
    private val firebaseVision: FirebaseVision
) : BaseDataLoader<String, DeepLinkHandlerListener>(), DeepLinkHandler {

    //
    // --------------------------------------------------------------------
    // properties
    // --------------------------------------------------------------------
    //

    private var subscription: Disposable? = null
    /**
     * Uri.EMPTY means "not set yet", and loadFromUri throws until handleUri replaces it.
     */
    private var fileMediaUri: Uri = Uri.EMPTY

    private val isEnabledInternal = true

    //
    // --------------------------------------------------------------------
    // status handler methods
    // --------------------------------------------------------------------
    //

    override fun isEnabled(): Boolean = isEnabledInternal

    //
    // --------------------------------------------------------------------
    // DeepLinkHandler methods
    // --------------------------------------------------------------------
    //

    override fun handleUri(uri: Uri) {
        // Only stores the URI. Nothing is scanned until loadData runs, and a later call replaces
        // the target for the next load.
        fileMediaUri = uri
    }

    //
    // --------------------------------------------------------------------
    // control methods
    // --------------------------------------------------------------------
    //

    override fun loadData(forceRefresh: Boolean) {
        super.loadData(forceRefresh)

        if (!isEnabled) return

        // Called with true this throws IllegalStateException, so only loadData(false) gets past
        // here. super.loadData has already run by then.
        checkForceRefresh(forceRefresh)

        // Disposing the earlier subscription first keeps a slower previous scan from publishing
        // over the new one.
        disposeSubscription()
        loadFromUri()
    }

    override fun stop() {
        super.stop()
        // Disposing here stops a scan still in flight from delivering text or errors after stop.
        disposeSubscription()
    }

    // --------------------------------------------------------------------
    // data loader methods
    // --------------------------------------------------------------------

    private fun checkForceRefresh(refresh: Boolean) {
        // the failure message is built from an IllegalArgumentException
        check(!refresh) { IllegalArgumentException("'forceRefresh' not supported") }
    }

    private fun loadFromUri() {
        if (fileMediaUri == Uri.EMPTY) {
            // error() throws IllegalStateException, so handleUri must have been called before
            // loadData.
            error("Must set 'fileMediaUri' before calling loadData()")
        }

        if (canReadUri(fileMediaUri)) {
            recognizeText(fileMediaUri)
        } else {
            // A URI that is not an image ends the deep link through CloseAction instead of
            // reporting an error.
            notifyListeners(CloseAction)
        }
    }

    private fun canReadUri(uri: Uri): Boolean {
        val contentResolver = appContext.contentResolver
        return uri.isImage(contentResolver)
    }


    private fun disposeSubscription() {
        subscription?.apply {
            dispose()
        }
        subscription = null
    }

    private fun recognizeText(fileMediaUri: Uri) {
        // The constant picks the recognizer. Both branches share the same threading and error path
        // and differ only in the recognizer used and in how the text is published.
        subscription = if (useCloudRecognizer) {
            // The Callable goes through a companion helper that takes the scanner explicitly, and
            // runOnBackground delivers the result on the main thread.
            runOnBackground(Callable { runCloudRecognition(this, fileMediaUri) })
                .subscribe(
                    { result -> forwardCloudText(this, result.text) },
                    { e -> forwardScanError(this, e) }
                )
        } else {
            runOnBackground(Callable { runOnDeviceRecognition(this, fileMediaUri) })
                .subscribe(
                    { result -> forwardOnDeviceText(this, result.text) },
                    { e -> forwardScanError(this, e) }
                )
        }
    }

    /**
     * subscribeOn(io) keeps the blocking Tasks.await off the main thread, where Tasks.await
     * throws. observeOn sends both the result and the error back to the main thread for the
     * listeners.
     */
    private fun <T> runOnBackground(callable: Callable<T>): Single<T> {
        return Single.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun recognizeOnDeviceTextSync(fileMediaUri: Uri): FirebaseVisionText {
        val image = createVisionImage(fileMediaUri)
        val future = getTextRecognizer().processImage(image)

        // Tasks.await throws ExecutionException when the recognizer task fails, and that exception
        // reaches handleScanError through the onError path.
        return executeFirebaseTaskSync(future)
    }

    private fun recognizeCloudTextSync(fileMediaUri: Uri): FirebaseVisionDocumentText {
        val image = createVisionImage(fileMediaUri)
        val future = getCloudTextRecognizer().processImage(image)

        return executeFirebaseTaskSync(future)
    }

    private fun createVisionImage(fileMediaUri: Uri) =
        FirebaseVisionImage.fromFilePath(appContext, fileMediaUri)

    private fun publishOnDeviceText(text: String) {
        // Both publish paths dispatch under FIREBASE_VISION_UID with default params, so listeners
        // get either result under the same key. This path passes explicit extra arguments to
        // DataItems.create that the cloud path leaves out.
        dispatchDataItem(
            DataItems.create(text, null, true, false, false),
            DataParams.defaultParams(),
            FIREBASE_VISION_UID
        )
    }

    private fun publishCloudText(text: String) {
        dispatchDataItem(
            DataItems.create(text),
            DataParams.defaultParams(),
            FIREBASE_VISION_UID
        )
    }

    private fun handleScanError(error: Throwable) {
        Timber.w(error, "Unable to scan text from Uri '${getFileMediaUri()}'")

        // Exceptions, including the ExecutionException from a failed task, are reported as request
        // errors. An InterruptedException is only logged, and any other Throwable is rethrown.
        when (error) {
            is InterruptedException -> {
                // interrupted scans are not reported
            }
            is Exception ->
                onRequestError(error, DataParams.defaultParams(), FIREBASE_VISION_UID)
            else -> throw error
        }
    }

    private fun getTextRecognizer() = firebaseVision.onDeviceTextRecognizer

    private fun getCloudTextRecognizer() = firebaseVision.cloudDocumentTextRecognizer

    open fun getFileMediaUri() = fileMediaUri

    // blocks the calling thread until the task completes
    open fun <T> executeFirebaseTaskSync(processImage: Task<T>): T {
        // It is open so a subclass can replace the blocking wait.
        return Tasks.await(processImage)
    }

    /**
     * It is passed to notifyListeners and tells listeners the link is resolved without any text.
     */
    private object CloseAction : (DeepLinkHandlerListener) -> Unit {
        override fun invoke(listener: DeepLinkHandlerListener) {
            listener.onResolved()
        }
    }

    companion object {
        private const val useCloudRecognizer = false

        /**
         * The same key is used for the data and error dispatches of every scan.
         */
        private const val FIREBASE_VISION_UID = "firebase_vision_image_process"

        /**
         * These helpers let the Rx lambdas reach the scanner's private members through an explicit
         * scanner argument.
         */
        private fun runCloudRecognition(scanner: TextScanner, uri: Uri): FirebaseVisionDocumentText {
            return scanner.recognizeCloudTextSync(uri)
        }

        private fun runOnDeviceRecognition(scanner: TextScanner, uri: Uri): FirebaseVisionText {
            return scanner.recognizeOnDeviceTextSync(uri)
        }

        private fun forwardCloudText(scanner: TextScanner, text: String) {
            scanner.publishCloudText(text)
        }

        private fun forwardOnDeviceText(scanner: TextScanner, text: String) {
            scanner.publishOnDeviceText(text)
        }

        private fun forwardScanError(scanner: TextScanner, error: Throwable) {
            scanner.handleScanError(error)
        }

    }

}
