/*
 * Category repository built on RepoBackedRepository with only a primary cache and a fetcher. It
 * passes null for the other two base slots, reports no secondary cache and returns null as its
 * params handler. getCategoriesFor turns Category2 params into a query request, and getCategories
 * wraps that for the no-project params with the default context and the NO_CACHE strategy. Before
 * a resource is created, onPreCreate calls countByType on the cache with the key's id and name.
 */
package app.category2;

import app.cache.Resource;
import app.cache.key2.CacheKeyMarker;
import app.cache.source.ParamsConsumer;
import app.cache.source.RepoBackedRepository;
import app.category.cache.CategoryCache;
import category.Category2;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataStrategy;
import com.zalvalin.projects.business.entity.category.Category;

import java.util.List;

public class CategoryRepository extends RepoBackedRepository<Long, Category, List<Category>, Category2> implements category.CategoryRepository {
  private final CategoryCache categoryCache;

  /**
   * The same cache goes to the base class and is also kept here for use in onPreCreate.
   */
  CategoryRepository(DataRequestProcessor requestProcessor, CategoryCache cache, CategoryPaginatedFetcher fetcher) {
    super(requestProcessor, null, cache, fetcher, null);
    this.categoryCache = cache;
  }

  @Override
  protected boolean hasSecondaryCache() {
    return false;
  }

  @Override
  protected ParamsConsumer<Category2> getParamsHandler() {
    return null;
  }

  @Override
  public DataRequest.DataRequestBuilder<List<Category>> getCategoriesFor(Category2 params) {
    return getQueryItemsRequest(params);
  }

  @Override
  public DataRequest.DataRequestBuilder<List<Category>> getCategories() {
    // The builder is configured after it is created, so these settings apply only to this
    // no-project request and not to getCategoriesFor in general.
    DataRequest.DataRequestBuilder<List<Category>> builder = getCategoriesFor(Category2.noProject());
    builder.useDefaultContext();
    builder.setStrategy(DataStrategy.NO_CACHE);
    return builder;
  }

  @Override
  protected void onPreCreate(CacheKeyMarker key, Resource operation) {
    // The key must be a Category2; any other CacheKeyMarker makes this cast throw
    // ClassCastException.
    Category2 params = (Category2) key;
    categoryCache.countByType(params.id, params.name);
  }
}
