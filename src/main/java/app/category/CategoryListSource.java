/*
 * List controller for category lists, delivering a List of Category to a DataCallback of the same
 * type.
 */
package app.category;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.category.Category;

import java.util.List;

public interface CategoryListSource extends ListController<List<Category>, DataCallback<List<Category>>> {
}
