/*
 * Dagger factory that assembles a CategoryPaginatedFetcher from a category cache, a response
 * mapper and a network service. Each get asks all three providers for a value and builds a new
 * fetcher from them, so whether those parts are shared depends on the providers passed in. The
 * static helpers let the wiring create either this factory or a fetcher directly from resolved
 * values.
 */
package app.category2;

import app.category.cache.CategoryCache;
import app.category.network.CategoryNetworkService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link CategoryPaginatedFetcher}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryFetcherProvider implements Factory<CategoryPaginatedFetcher> {
  // The providers are stored rather than resolved, so their get runs only when a fetcher is
  // created.
  private final Provider<CategoryCache> categoryCache;

  private final Provider<CategoryResponseMapper> responseMapper;

  private final Provider<CategoryNetworkService> categoryNetworkService;

  public CategoryFetcherProvider(Provider<CategoryCache> categoryCache,
      Provider<CategoryResponseMapper> responseMapper,
      Provider<CategoryNetworkService> categoryNetworkService) {
    this.categoryCache = categoryCache;
    this.responseMapper = responseMapper;
    this.categoryNetworkService = categoryNetworkService;
  }

  @Override
  public CategoryPaginatedFetcher get() {
    // The argument order must match createCategoryFetcher: cache, then mapper, then network
    // service.
    return createCategoryFetcher(categoryCache.get(), responseMapper.get(), categoryNetworkService.get());
  }

  public static CategoryFetcherProvider createCategoryFetcherProvider(
      Provider<CategoryCache> categoryCache, Provider<CategoryResponseMapper> responseMapper,
      Provider<CategoryNetworkService> categoryNetworkService) {
    return new CategoryFetcherProvider(categoryCache, responseMapper, categoryNetworkService);
  }

  public static CategoryPaginatedFetcher createCategoryFetcher(CategoryCache cache,
      CategoryResponseMapper mapper, CategoryNetworkService categoryNetworkService) {
    return new CategoryPaginatedFetcher(cache, mapper, categoryNetworkService);
  }
}
