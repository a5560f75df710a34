/*
 * Dagger factory for CategoryNetworkService. Both get and createInstance build a new service on
 * every call, so nothing is cached. getInstance always returns the single factory held by the
 * lazily loaded InstanceHolder.
 */
package app.category.network;

import dagger.internal.Factory;

/**
 * A {@link Factory} for
 * {@link CategoryNetworkService}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryNetworkProvider implements Factory<CategoryNetworkService> {
  @Override
  public CategoryNetworkService get() {
    return createInstance();
  }

  public static CategoryNetworkProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryNetworkService createInstance() {
    return new CategoryNetworkService();
  }

  private static final class InstanceHolder {
    private static final CategoryNetworkProvider INSTANCE = new CategoryNetworkProvider();
  }
}
