/*
 * Dagger factory for CategoryResponseMapper. get delegates to createCategoryData, which builds a
 * new mapper each time, and getInstance returns one shared factory created on first use of
 * InstanceHolder.
 */
package app.category2;

import dagger.internal.Factory;

/**
 * A {@link Factory} for
 * {@link CategoryResponseMapper}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryDataProvider implements Factory<CategoryResponseMapper> {
  @Override
  public CategoryResponseMapper get() {
    return createCategoryData();
  }

  public static CategoryDataProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryResponseMapper createCategoryData() {
    return new CategoryResponseMapper();
  }

  private static final class InstanceHolder {
    private static final CategoryDataProvider INSTANCE = new CategoryDataProvider();
  }
}
