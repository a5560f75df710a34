/*
 * Lets a caller register a CategoryCallback, a status callback typed to a list of any Category
 * subtype.
 */
package app.category.list;

import app.loader.callback.StatusCallback;
import com.zalvalin.projects.business.entity.category.Category;

import java.util.List;

public interface CategoryListener {
    void addCategoryListener(CategoryCallback callback);

    interface CategoryCallback extends StatusCallback<List<? extends Category>> {}
}
