/*
 * Supplies a FileUploader, the type that ProcessComponent.fileUploader exposes. It hands a
 * Context, an UploadState dispatcher, an UploadCallback and an UploadStateListener to
 * UploaderFactory.INSTANCE.createUploadManager. The instance form stores four Providers and
 * resolves them in that order on every get(), so each call asks the factory for an uploader again.
 * The static get skips the Providers and takes the values directly.
 */
package app.di.providers;

import android.content.Context;

import com.zalvalin.projects.uploader.business.FileUploader;

import app.broadcast.BroadcastDispatcher;
import app.upload.callback.UploadCallback;
import app.upload.listener.UploadStateListener;
import app.upload.model.UploadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UploaderFactory2 implements Factory<FileUploader> {

    /**
     * The parameters named process and executor carry the UploadCallback and UploadStateListener
     * providers. create, the constructor and get all take the four in the same order, and because
     * the Provider types differ, swapping two of them would not compile.
     */
    public static UploaderFactory2 create(
            Provider<Context> context,
            Provider<BroadcastDispatcher<UploadState>> dispatcher,
            Provider<UploadCallback> process,
            Provider<UploadStateListener> executor
    ) {
        return new UploaderFactory2(context, dispatcher, process, executor);
    }

    public static FileUploader get(
            Context context,
            BroadcastDispatcher<UploadState> dispatcher,
            UploadCallback process,
            UploadStateListener executor
    ) {
        FileUploader instance = UploaderFactory.INSTANCE.
                createUploadManager(context, dispatcher, process, executor);
        // A null uploader throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    private final Provider<Context> contextProvider;

    private final Provider<BroadcastDispatcher<UploadState>> dispatcherProvider;

    private final Provider<UploadCallback> uploadCallbackProvider;

    private final Provider<UploadStateListener> uploadStateListenerProvider;

    public UploaderFactory2(
            Provider<Context> context,
            Provider<BroadcastDispatcher<UploadState>> dispatcher,
            Provider<UploadCallback> process,
            Provider<UploadStateListener> executor
    ) {
        contextProvider = context;
        dispatcherProvider = dispatcher;
        uploadCallbackProvider = process;
        uploadStateListenerProvider = executor;
    }

    @Override
    public FileUploader get() {
        // The providers are resolved in argument order, context first and listener last, before
        // createUploadManager is called.
        return get(
                contextProvider.get(),
                dispatcherProvider.get(),
                uploadCallbackProvider.get(),
                uploadStateListenerProvider.get()
        );
    }
}
