/*
 * Dagger factory that builds a new NotificationApiClient on every get() or create() call;
 * getInstance() hands out one shared factory, created lazily by the holder class.
 */
package app.inject.model;

import dagger.internal.Factory;

public final class ProductCacheFactory implements Factory<NotebookApiClient> {
  @Override
  public NotebookApiClient get() {
    return create();
  }

  public static ProductCacheFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NotebookApiClient create() {
    return new NotebookApiClient();
  }

  private static final class InstanceHolder {
    private static final ProductCacheFactory INSTANCE = new ProductCacheFactory();
  }
}
