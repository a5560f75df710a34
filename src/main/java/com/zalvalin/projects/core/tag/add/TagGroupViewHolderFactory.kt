/*
 * Supplies the tag group row layout and builds TagGroupViewHolder instances that all share the one
 * add-tag click callback given at construction.
 */
package com.zalvalin.projects.core.tag.add

import android.view.View
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.tags.TagFilter

internal class TagGroupViewHolderFactory(
        private val onAddTagClick: () -> Unit
) : SwipeableItemAdapter<TagFilter, TagGroupViewHolder>(null) {

    public override fun getLayoutRes(): Int {
        return ResourceIds2.item_tag_group
    }

    /**
     * Every new holder gets the same onAddTagClick lambda.
     */
    public override fun createViewHolder(itemView: View): TagGroupViewHolder {
        return TagGroupViewHolder(itemView, onAddTagClick)
    }

}
