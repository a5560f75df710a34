/*
 * Binds a TagFilter to a tag group layout in a list row, showing its tags and an add-tag control
 * whose clicks go to the callback passed in.
 */
package com.zalvalin.projects.core.tag.add

import android.view.View
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.util.findViewById

internal class TagGroupViewHolder(
        itemView: View,
        private val addTagClickListener: () -> Unit
) : ItemViewHolder<TagFilter>(itemView) {

    private val tagGroupLayout: TagGroupLayout = findViewById(
            ResourceIdConstants.tagGroupLayout
    )

    /**
     * Runs on every bind, so all three settings are applied again when a row is reused; the
     * add-tag control is shown only when the filter is flagged.
     */
    public override fun bind(uiModel: TagFilter) {
        tagGroupLayout.setTags(uiModel.tags)
        tagGroupLayout.setAddTagVisible(show = uiModel.isFlagged())
        tagGroupLayout.setAddTagClickListener(addTagClickListener)
    }
}
