package app.category.network;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.category.api.response.CategoriesResponse;
import com.zalvalin.projects.data.category.api.response.CategoryResponse;

import m.a0.f_2;

public interface CategoryApi {

    /**
     * This returns a paginated call, while getCategory returns a single-item call.
     */
    @f_2("/projectCategories.json")
    TeamworkPaginatedCall<CategoriesResponse> getProjectCategories();

    /**
     * The type segment is supplied by the caller; CategoryPaginatedFetcher always passes
     * "projectCategories".
     */
    @f_2("/{categoryType}/{categoryId}.json")
    TeamworkCall<CategoryResponse> getCategory(String categoryType, long categoryId);
}
