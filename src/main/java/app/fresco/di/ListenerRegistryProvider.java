/*
 * Dagger factory whose get returns a new ListenerRegistry on every call; the factory itself is a
 * single instance created lazily through the holder class.
 */
package app.fresco.di;

import dagger.internal.Factory;

public final class ListenerRegistryProvider implements Factory<ListenerRegistry> {
  private static final class InstanceHolder {
    private static final ListenerRegistryProvider INSTANCE = new ListenerRegistryProvider();
  }

  @Override
  public ListenerRegistry get()  {
     return  newInstance();
  }

  public static ListenerRegistryProvider getInstance() {
    return ListenerRegistryProvider.InstanceHolder.INSTANCE;
  }

  /**
   * Nothing is cached here, so sharing one registry depends on scoping done by whoever calls this.
   */
  public static ListenerRegistry newInstance() {
    return new ListenerRegistry();
  }
}
