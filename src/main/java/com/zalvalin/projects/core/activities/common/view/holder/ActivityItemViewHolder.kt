package com.zalvalin.projects.core.activities.common.view.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.databinding.ActivityListItemBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.productactivity.ProductActivityContextUiModel
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.util.calculateMaxWidthForTruncation

/**
 * Common view holder for activity lists
 *
 * @property binding [ActivityListItemBinding] for some base elements in the UI
 */
abstract class ActivityItemViewHolder(
    private val binding: ActivityListItemBinding
) : ItemViewHolder<ProductActivityUiModel>(binding.root) {

    private val rootView: View = binding.contextLayout.root
    private val firstLevelText = binding.contextLayout.contextFirstLevel
    private val secondLevelText = binding.contextLayout.contextSecondLevel

    init {
        // calculate the truncation width once the views have been laid out
        rootView.post {
            // This runs once per holder, not on each bind, so a recycled holder keeps the width
            // measured at its first layout.
            secondLevelText.calculateMaxWidthForTruncation(rootView)
        }
    }

    /**
     * Bind the text fields together with applying the correct ellipsis when there is more text than space in the UI
     *
     * @param uiModel [ProductActivityContextUiModel] containing the context
     */
    private fun bindTexts(uiModel: ProductActivityContextUiModel) {
        val contextText = uiModel.contextText

        // set the proper ellipsis
        if (contextText.right.isEmpty()) {
            // With no second-level text the first level is cut at its end. When there is
            // second-level text, it is cut in the middle so its start and end both stay visible.
            firstLevelText.ellipsize = TextUtils.TruncateAt.END
        } else {
            firstLevelText.ellipsize = TextUtils.TruncateAt.MIDDLE
        }
        // bind the text items
        firstLevelText.text = contextText.left
        secondLevelText.text = contextText.right

        // Both texts are set before this, so a recycled holder never keeps text from its last
        // item, even when the row is hidden.
        rootView.setVisibleState(!uiModel.isEmptyContext())
    }

    /*
     * Binds the ui model to the widgets of this holder
     */
    override fun bind(uiModel: ProductActivityUiModel) {
        binding.avatar.setAvatarUri(uiModel.ownerId)

        // possibly set a badge
        val badgeUiModel = uiModel.badgeUiModel
        binding.avatar.setBadge(badgeUiModel.getReactionDrawable(binding.avatar.context))

        binding.summary.text = uiModel.getSummary(resources, context.packageName)
        binding.description.text = uiModel.description

        bindTexts(uiModel.contextUiModel)

        binding.time.text = formatTime(uiModel)
    }

    /**
     * Get the time to display in the UI as this can vary between [GlobalActivitiesFragment] and [ProjectActivitiesFragment]
     */
    protected abstract fun formatTime(uiModel: ProductActivityUiModel): CharSequence
}
