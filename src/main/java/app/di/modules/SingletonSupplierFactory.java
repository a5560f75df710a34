/*
 * Dagger factory, with no inputs, for the UploadStateListener returned by
 * ProvidersModule.provideUploadFactory.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.upload.listener.UploadStateListener;

public final class SingletonSupplierFactory implements Factory<UploadStateListener> {
  @Override
  public UploadStateListener get() {
    // Calls the module again on every get, since this class stores no listener.
    return provideInstance();
  }

  public static SingletonSupplierFactory create() {
    // Returns one shared factory from a nested holder class that the JVM initializes on first use.
    return SingletonHolder.INSTANCE;
  }

  public static UploadStateListener provideInstance() {
    UploadStateListener listener = ProvidersModule.INSTANCE.provideUploadFactory();
    // A null listener from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }

  private static final class SingletonHolder {
    private static final SingletonSupplierFactory INSTANCE = new SingletonSupplierFactory();
  }
}
