/*
 * Dagger factory for CategoryRepository that holds providers for the request processor, the
 * category cache and the fetcher. It resolves all three on each get and builds a new repository
 * from them. The static createCategoryRepository casts its fetcher argument back to
 * CategoryPaginatedFetcher before calling the package-private constructor.
 */
package app.category2;

import app.category.cache.CategoryCache;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link CategoryRepository}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryRepositoryProvider implements Factory<CategoryRepository> {
  // The providers are resolved on each get, not at construction, so each repository receives
  // whatever values they supply at that moment.
  private final Provider<DataRequestProcessor> dataRequestProcessor;

  private final Provider<CategoryCache> categoryCache;

  private final Provider<CategoryPaginatedFetcher> categoryFetcher;

  public CategoryRepositoryProvider(Provider<DataRequestProcessor> dataRequestProcessor,
      Provider<CategoryCache> categoryCache, Provider<CategoryPaginatedFetcher> categoryFetcher) {
    this.dataRequestProcessor = dataRequestProcessor;
    this.categoryCache = categoryCache;
    this.categoryFetcher = categoryFetcher;
  }

  @Override
  public CategoryRepository get() {
    // categoryFetcher.get() already returns a CategoryPaginatedFetcher, so the cast in
    // createCategoryRepository always succeeds on this path.
    return createCategoryRepository(dataRequestProcessor.get(), categoryCache.get(), categoryFetcher.get());
  }

  public static CategoryRepositoryProvider createCategoryRepositoryProvider(
      Provider<DataRequestProcessor> dataRequestProcessor, Provider<CategoryCache> categoryCache,
      Provider<CategoryPaginatedFetcher> categoryFetcher) {
    return new CategoryRepositoryProvider(dataRequestProcessor, categoryCache, categoryFetcher);
  }

  // The fetcher type is package-private, so it is passed as Object.
  public static CategoryRepository createCategoryRepository(DataRequestProcessor requestProcessor,
      CategoryCache cache, Object fetcher) {
    // A fetcher of any other type throws ClassCastException here before any repository is built.
    return new CategoryRepository(requestProcessor, cache, (CategoryPaginatedFetcher) fetcher);
  }
}
