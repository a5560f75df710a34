/*
 * Adapter for the "my day" summary row. It inflates global_home_my_day, binds it into a
 * GlobalHomeMyDayViewHolder and keys items by MyDaySummary.id. Click and swipe handling is left to
 * SwipeableItemAdapter with the listener given here.
 */
package com.zalvalin.projects.core.globalhome.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.GlobalHomeMyDayBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.globalhome.model.MyDaySummary

internal class GlobalHomeMyDayAdapter(
        clickListener: OnItemEventListener<MyDaySummary>
) : SwipeableItemAdapter<MyDaySummary, GlobalHomeMyDayViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = R.layout.global_home_my_day

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = GlobalHomeMyDayViewHolder(GlobalHomeMyDayBinding.bind(itemView))

    override fun getItemId(item: MyDaySummary) = item.id
}
