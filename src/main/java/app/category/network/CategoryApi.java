/*
 * Retrofit interface for the category endpoints: a paginated GET of the full project category
 * list, and a GET whose path is built from a type and an id. For example, ("projectCategories", 5)
 * requests /projectCategories/5.json.
 */
package app.category.network;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.category.api.response.CategoriesResponse;
import com.zalvalin.projects.data.category.api.response.CategoryResponse;
import retrofit2.http.GET;
import retrofit2.http.Path;


public interface CategoryApi {

    @GET("/projectCategories.json")
    TeamworkPaginatedCall<CategoriesResponse> getProjectCategories();

    @GET("/{categoryType}/{categoryId}.json")
    TeamworkCall<CategoryResponse> getCategory(@Path("categoryType") String categoryType, @Path("categoryId") long categoryId);
}
