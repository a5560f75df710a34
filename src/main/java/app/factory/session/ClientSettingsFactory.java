/*
 * Supplies FileInfoConverter for Dagger: getInstance() returns one lazily created shared factory,
 * and every get() builds a new converter that takes no arguments.
 */
package app.factory.session;

import dagger.internal.Factory;

public final class ClientSettingsFactory implements Factory<FileInfoConverter> {
  private static final class Holder {
    private static final ClientSettingsFactory INSTANCE = new ClientSettingsFactory();
  }

  public static ClientSettingsFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static FileInfoConverter create() {
    return new FileInfoConverter();
  }

  @Override
  public FileInfoConverter get() {
    return create();
  }
}
