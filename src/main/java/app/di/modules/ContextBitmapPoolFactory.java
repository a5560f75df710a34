/*
 * Dagger factory for a BroadcastDispatcher of UploadState, built by
 * ProvidersModule.provideUploader from an Android Context.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.broadcast.BroadcastDispatcher;
import app.upload.model.UploadState;

public final class ContextBitmapPoolFactory implements Factory<BroadcastDispatcher<UploadState>> {
  private final Provider<Context> contextProvider;

  public ContextBitmapPoolFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastDispatcher<UploadState> get() {
    // Resolves the Context on every call, so each get runs provideUploader again unless the
    // binding is scoped.
    return provideUploader(contextProvider.get());
  }

  public static ContextBitmapPoolFactory create(Provider<Context> contextProvider) {
    return new ContextBitmapPoolFactory(contextProvider);
  }

  public static BroadcastDispatcher<UploadState> provideUploader(Context context) {
    BroadcastDispatcher<UploadState> dispatcher = ProvidersModule.INSTANCE.provideUploader(context);
    // A null dispatcher from the module throws NullPointerException rather than being injected.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
