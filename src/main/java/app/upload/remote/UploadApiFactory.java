/*
 * Supplies PendingFilesApiWrapper for Dagger: getInstance() returns one lazily created shared
 * factory, and each get() builds a new wrapper with no arguments.
 */
package app.upload.remote;

import dagger.internal.Factory;

public final class UploadApiFactory implements Factory<PendingFilesApiWrapper> {
  private static final class Holder {
    private static final UploadApiFactory INSTANCE = new UploadApiFactory();
  }

  public static UploadApiFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static PendingFilesApiWrapper create() {
    return new PendingFilesApiWrapper();
  }

  @Override
  public PendingFilesApiWrapper get() {
    return create();
  }
}
