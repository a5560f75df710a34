/*
 * Adapter that inflates the generic detail layout and wraps it in a view binding and a
 * DetailViewHolder. It passes its item and bind listeners to its base class.
 */
package com.zalvalin.projects.core.viewer.detail.item

import android.view.View
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.databinding.ViewerDetailGenericBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

/**
 * Factory for building detail viewholders from UI models.
 *
 * @see DetailUiModel
 * @see DetailViewHolder
 */
class DetailViewHolderFactory(
    itemListener: SwipeableItemAdapter.OnItemEventListener<DetailUiModel<*>>?,
    bindListener: SwipeableItemAdapter.OnBindListener<DetailUiModel<*>>?
) : SwipeableItemAdapter<DetailUiModel<*>, DetailViewHolder>(
    itemListener,
    bindListener
) {

    override fun getLayoutRes() =
        LayoutIds.viewerDetailGeneric

    /**
     * The stable ID is the ordinal of the detail's enum type, so two rows built from the same
     * constant share an ID.
     */
    override fun getItemId(item: DetailUiModel<*>) =
        item.id

    override fun createViewHolder(itemView: View): DetailViewHolder {

        // The layout from getLayoutRes must contain every view this binding expects.
        val binding = ViewerDetailGenericBinding.bind(itemView)
        return DetailViewHolder(binding)
    }
}
