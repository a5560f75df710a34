package app.di.modules;

import android.content.Context;

import app.broadcast.BroadcastDispatcher;
import app.upload.model.UploadState;

/**
 * Despite its name, this supplies the upload BroadcastDispatcher<UploadState> from
 * ProvidersModule.provideUploader.
 */
public final class ContextBitmapPoolFactory implements h.b.c<BroadcastDispatcher<UploadState>> {
  private final i.a.a<Context> contextProvider;

  public ContextBitmapPoolFactory(i.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastDispatcher<UploadState> get() {
    return provideBitmapPool(contextProvider.get());
  }

  public static ContextBitmapPoolFactory create(i.a.a<Context> contextProvider) {
    return new ContextBitmapPoolFactory(contextProvider);
  }

  /**
   * Takes the Context directly, while get() reads it from contextProvider on each call.
   */
  public static BroadcastDispatcher<UploadState> provideBitmapPool(Context context) {
    BroadcastDispatcher<UploadState> dispatcher = ProvidersModule.instance.provideUploader(context);
    h.b.e_2.d(dispatcher);
    return dispatcher;
  }
}
