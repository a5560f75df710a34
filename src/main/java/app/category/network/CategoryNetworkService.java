/*
 * Implements CategoryApi by forwarding each call, with the same arguments, to the service returned
 * by ServiceHolder's getService, and hands back the call object that service produces.
 */
package app.category.network;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.category.api.response.CategoriesResponse;
import com.zalvalin.projects.data.category.api.response.CategoryResponse;

public class CategoryNetworkService extends ServiceHolder<CategoryApi> implements CategoryApi {
    /**
     * Package-private, so code outside this package obtains instances through
     * CategoryNetworkProvider.createInstance.
     */
    CategoryNetworkService() {
    }

    @Override
    public TeamworkPaginatedCall<CategoriesResponse> getProjectCategories() {
        return getService().getProjectCategories();
    }

    @Override
    public TeamworkCall<CategoryResponse> getCategory(String categoryType, long categoryId) {
        return getService().getCategory(categoryType, categoryId);
    }
}
