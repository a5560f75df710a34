/*
 * Adapts the category endpoints to the ListSourceHelper base, which receives the cache and mapper,
 * while this class supplies only the network calls. A single item is fetched by id under the fixed
 * projectCategories path type. A list fetch always requests the full project category list and
 * then unwraps the page body into its CategoryResponse items.
 */
package app.category2;

import app.category.cache.CategoryCache;
import app.category.network.CategoryNetworkService;
import app.data.repository.paginated.ListSourceHelper;
import category.Category2;
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;
import com.zalvalin.projects.business.entity.category.Category;
import com.zalvalin.projects.data.category.api.response.CategoriesResponse;
import com.zalvalin.projects.data.category.api.response.CategoryResponse;

import java.util.List;

class CategoryPaginatedFetcher extends ListSourceHelper<Long, Category, Category2, CategoryResponse, CategoriesResponse> {
  private final CategoryNetworkService categoryNetworkService;

  CategoryPaginatedFetcher(CategoryCache cache, CategoryResponseMapper mapper, CategoryNetworkService categoryNetworkService) {
    super(cache, mapper);
    this.categoryNetworkService = categoryNetworkService;
  }

  @Override
  public String getName() {
    return "category";
  }

  /**
   * Any exception raised by the call or by sync propagates to the caller instead of being caught
   * here.
   */
  @Override
  public CategoryResponse fetchOne(Long id) throws Exception {
    return categoryNetworkService.getCategory("projectCategories", id).sync().getBody();
  }

  @Override
  public TeamworkPaginatedResponse<CategoriesResponse> fetchFirstPage(Category2 params) throws Exception {
    return categoryNetworkService.getProjectCategories().sync();
  }

  /**
   * Returns the category list carried in the page body.
   */
  @Override
  public List<CategoryResponse> convertResponses(TeamworkPaginatedResponse<CategoriesResponse> response) {
    return response.getBody().getCategories();
  }
}
