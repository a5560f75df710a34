/*
 * Adapter for the home screen's header row. It inflates global_home_header, builds a
 * GlobalHomeHeaderViewHolder over the bound layout and keys items by the model's id. The item
 * listener goes to SwipeableItemAdapter, while onHeaderClick is handed to each holder.
 */
package com.zalvalin.projects.core.globalhome.view.items

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.GlobalHomeHeaderBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.globalhome.model.GlobalHomeHeaderUiModel

internal class GlobalHomeHeaderAdapter(
        clickListener: OnItemEventListener<GlobalHomeHeaderUiModel>,
        private val onHeaderClick: (() -> Unit)?
) : SwipeableItemAdapter<GlobalHomeHeaderUiModel, GlobalHomeHeaderViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.global_home_header

    /**
     * onHeaderClick may be null, in which case the holder's avatar listener does nothing when
     * tapped.
     */
    override fun createViewHolder(itemView: View) = GlobalHomeHeaderViewHolder(GlobalHomeHeaderBinding.bind(itemView), onHeaderClick)

    override fun getItemId(item: GlobalHomeHeaderUiModel) = item.id
}
