/*
 * Adapter for summary tiles on the home screen. It inflates global_home_tile, wraps it in a
 * GlobalHomeTileViewHolder and uses SummaryTile.id as the item id. The click listener is passed to
 * SwipeableItemAdapter unchanged.
 */
package com.zalvalin.projects.core.globalhome.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.GlobalHomeTileBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.globalhome.model.SummaryTile

internal class GlobalHomeTileAdapter(
        clickListener: OnItemEventListener<SummaryTile>
) : SwipeableItemAdapter<SummaryTile, GlobalHomeTileViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.global_home_tile

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = GlobalHomeTileViewHolder(GlobalHomeTileBinding.bind(itemView))

    override fun getItemId(item: SummaryTile) = item.id
}
