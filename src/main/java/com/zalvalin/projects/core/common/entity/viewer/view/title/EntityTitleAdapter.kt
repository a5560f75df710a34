/*
 * Supplies a swipeable list adapter for entity title rows: it names the row layout and builds one
 * EntityTitleViewHolder per row, passing along both click callbacks and the shared text wrapper.
 */
package com.zalvalin.projects.core.common.entity.viewer.view.title

import android.view.View
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.callback.state.CollapsibleEntry

internal class EntityTitleAdapter<T : CollapsibleEntry>(
        private val titleClickListener: () -> Unit,
        private val privacyClickListener: () -> Unit,
        private val expandableTextDecorator: ExpandableTextViewWrapper
) : SwipeableItemAdapter<T, EntityTitleViewHolder<T>>(null) {

    override fun getLayoutRes(): Int = ResourceIds2.entityTitleItem

    /**
     * Every holder gets the same ExpandableTextViewWrapper instance, and each holder's init points
     * the wrapper's view at its own description.
     */
    override fun createViewHolder(itemView: View) = EntityTitleViewHolder<T>(itemView, titleClickListener, privacyClickListener, expandableTextDecorator)
}
