/*
 * Final class combining DataDispatcher and DataCallback over a List of Category, adding no members
 * of its own.
 */
package app.category.list;

import app.cache.holder.DataDispatcher;
import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.category.Category;

import java.util.List;

public final class CategoryList extends DataDispatcher<List<Category>> implements DataCallback<List<Category>> {}
