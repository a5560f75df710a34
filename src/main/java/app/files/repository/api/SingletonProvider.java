/*
 * Dagger factory for FilesApiAdapter: the factory itself is one shared instance, but get and
 * create build a new adapter on every call.
 */
package app.files.repository.api;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<FilesApiAdapter> {
  public static SingletonProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static FilesApiAdapter create() {
    return new FilesApiAdapter();
  }

  @Override
  public FilesApiAdapter get() {
    return create();
  }

  private static final class SingletonHolder {
    /**
     * Created when the holder class is first initialized, which happens on the first getInstance
     * call rather than when SingletonProvider loads.
     */
    private static final SingletonProvider instance = new SingletonProvider();
  }
}
