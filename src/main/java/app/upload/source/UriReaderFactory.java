/*
 * Supplies UriReader for Dagger: getInstance() returns one lazily created shared factory, and each
 * get() builds a new stateless reader.
 */
package app.upload.source;

import dagger.internal.Factory;

public final class UriReaderFactory implements Factory<UriReader> {
  private static final class Holder {
    private static final UriReaderFactory INSTANCE = new UriReaderFactory();
  }

  public static UriReaderFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static UriReader create() {
    return new UriReader();
  }

  @Override
  public UriReader get() {
    return create();
  }
}
