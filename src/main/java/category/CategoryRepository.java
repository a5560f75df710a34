/*
 * Cache-clearable category source: getCategories builds a request for all categories, and
 * getCategoriesFor builds one for the categories under a Category2 key.
 */
package category;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.category.Category;

import app.cache.Clearable;

import java.util.List;

public interface CategoryRepository extends Clearable {

    DataRequestBuilder<List<Category>> getCategories();

    DataRequestBuilder<List<Category>> getCategoriesFor(Category2 key);
}
