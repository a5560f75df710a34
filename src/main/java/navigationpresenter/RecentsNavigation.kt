package navigationpresenter

import uimodel.RecentItemUiModel

/** Where a recent item's row leads: the item itself. */
interface RecentsNavigation {
    fun onItemClicked(uiModel: RecentItemUiModel)
}
