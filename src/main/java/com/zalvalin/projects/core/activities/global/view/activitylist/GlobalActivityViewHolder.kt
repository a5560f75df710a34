package com.zalvalin.projects.core.activities.global.view.activitylist

import com.zalvalin.projects.core.activities.common.view.holder.ActivityItemViewHolder
import com.zalvalin.projects.core.databinding.ActivityListItemBinding
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel

/**
 * Activity list view holder used in [GlobalActivitiesFragment]
 *
 * @param binding        instance of [ActivityListItemBinding]
 */
class GlobalActivityViewHolder(binding: ActivityListItemBinding): ActivityItemViewHolder(binding) {

    /**
     * The global list shows the model's prebuilt time text as it is.
     */
    override fun formatTime(uiModel: ProductActivityUiModel): CharSequence {
        return uiModel.getTimeText()
    }
}
