package categorydelegate

import categorymodel.CategoryItem
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.picker.view.item.PickerViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

/**
 * Binds a category row as plain text; a tap goes to the picker's presenter.
 */
class CategoryDelegate(presenter: SwipeableItemAdapter.OnItemEventListener<CategoryItem>) :
    PickerBinder<CategoryItem, PickerViewHolder<CategoryItem>>(presenter, PickerDisplayType.TEXT)
