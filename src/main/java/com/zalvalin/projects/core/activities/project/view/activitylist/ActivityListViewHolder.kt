/*
 * Row holder that reuses the shared activity item binding logic but formats each entry's time with
 * the model's getRelativeTime and this holder's resources.
 */
package com.zalvalin.projects.core.activities.project.view.activitylist

import com.zalvalin.projects.core.activities.common.view.holder.ActivityItemViewHolder
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.databinding.ActivityListItemBinding

class ActivityListViewHolder(binding: ActivityListItemBinding) :
    ActivityItemViewHolder(binding) {
    override fun formatTime(uiModel: ProductActivityUiModel): CharSequence {
        return uiModel.getRelativeTime(resources)
    }
}
