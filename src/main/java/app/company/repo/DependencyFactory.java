/*
 * Dagger factory for the dependency-free CompanyConverter: one factory instance lives in a lazily
 * loaded holder class, while each get() builds a new converter.
 */
package app.company.repo;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory<CompanyConverter> {
  private static final class InstanceHolder {
    private static final DependencyFactory INSTANCE = new DependencyFactory();
  }

  public static DependencyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyConverter newInstance() {
    return new CompanyConverter();
  }

  @Override
  public CompanyConverter get() {
    return newInstance();
  }
}
