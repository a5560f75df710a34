/*
 * Uploads content URIs as pending files and tracks each running upload by task id. upload() builds
 * a progress-reporting body from the URI on the io scheduler and sends it with a blocking call. It
 * then reports the returned file reference, or the error, to the listener on the main thread. The
 * inFlight map holds each subscription so onTaskRemoved can cancel it and hasPendingUploads can
 * see that work is running. Each subscription's doFinally removes its own entry.
 */
package app.upload.remote;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Pair;

import app.upload.callback.UploadCallback;
import app.upload.events.UploadProgressListener;
import app.upload.remote.body.ProgressRequestBody;
import app.upload.source.UriReader;
import app.util.ThrowableUtils;

import com.zalvalin.data.api.network.response.TeamworkResponse;
import com.zalvalin.projects.data.uploader.api.response.PendingFileResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadManagerImpl implements UploadCallback {
    /**
     * Concurrent because entries are added on the caller's thread in upload() and removed on
     * whichever thread ends the subscription.
     */
    private Map<String, Disposable> inFlight = new ConcurrentHashMap<>();
    private final UriReader reader;
    private final PendingFilesApiWrapper uploadApi;
    private final ContentResolver contentResolver;

    UploadManagerImpl(UriReader reader, PendingFilesApiWrapper uploadApi, ContentResolver contentResolver) {
        this.reader = reader;
        this.uploadApi = uploadApi;
        this.contentResolver = contentResolver;
    }

    /**
     * Returns a raw Pair of (display name, body), and uploadFile casts the halves back, so this
     * order must hold.
     */
    private Pair prepareUpload(Uri uri, UploadProgressListener listener) throws Exception {
        // Each reader call runs its own resolver query. If 32768 of 131072 bytes have been
        // written, the progress lambda reports Math.round(25.0f) = 25.
        String fileName = reader.getDisplayName(uri, contentResolver);

        // Progress is reported to the listener as a percentage of the total size.
        ProgressRequestBody requestBody =
                new ProgressRequestBody(reader.openStream(uri, contentResolver),
                        reader.getSize(uri, contentResolver),
                        reader.getMimeType(uri, contentResolver),
                        (bytes, total) ->
                                listener.onProgress(Math.round(bytes * 100.0f / total))
                );

        return new Pair(fileName, requestBody);
    }

    /**
     * Sends the body as the multipart part "file". sync() blocks, so this must stay off the
     * main thread.
     */
    private PendingFileResponse uploadFile(Pair pair) throws Exception {
        // pair.first becomes the part's filename and pair.second its body.
        TeamworkResponse<PendingFileResponse> response = uploadApi.uploadPendingFile(
                MultipartBody.Part.createFormData("file", (String) pair.first, (RequestBody) pair.second)).sync();
        return response.getBody();
    }

    private void removeInFlight(String taskId) throws Exception {
        // Runs from doFinally, so the entry is dropped on success, error or disposal.
        Disposable disposable = inFlight.remove(taskId);
    }

    @Override
    public void onTaskRemoved(String taskId) {
        // Only disposes here. The dispose fires doOnDispose, which calls listener.onComplete, and
        // then doFinally, which removes the map entry.
        Disposable disposable = inFlight.get(taskId);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean hasPendingUploads() {
        // True from the moment upload() registers a task until that task's doFinally removes it.
        return !inFlight.isEmpty();
    }

    /**
     * On success the listener gets the pending file's ref parsed as a Uri. Errors pass through
     * ThrowableUtils.throwIfNotException before reaching onError. A disposed upload calls
     * onComplete instead of either.
     */
    @Override
    public void upload(String taskId, Uri uri, UploadProgressListener listener) {
        // Preparation and the blocking upload run on the io scheduler; listener callbacks
        // arrive on the main thread.
        Disposable disposable = Observable.fromCallable(() -> prepareUpload(uri, listener))
                .map(pair -> uploadFile(pair))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(listener::onComplete)
                .doFinally(() -> removeInFlight(taskId))
                .subscribe(response -> listener.onSuccess(
                        Uri.parse(response.getPendingFile().getRef())),
                        error -> listener.onError(ThrowableUtils.throwIfNotException(error)));

        // Registers the subscription so onTaskRemoved can cancel it and hasPendingUploads counts
        // it.
        inFlight.put(taskId, disposable);
    }
}
