package categorymodel

import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * A category as a picker row: its name is the row's title.
 */
class CategoryItem(category: Category) : BasePickerItem(category.id) {

    override val title: String = category.name

    override val subtitle: String? = null
}
