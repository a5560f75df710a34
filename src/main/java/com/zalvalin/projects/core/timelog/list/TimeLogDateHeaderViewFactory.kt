/*
 * Adapter that renders TimeLogSectionModel entries as section headers. It inflates the spacing
 * item layout into SectionHeaderViewHolder, with a null listener. The class is open so subclasses
 * can override these choices.
 */
package com.zalvalin.projects.core.timelog.list

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

open class TimeLogDateHeaderViewFactory : SwipeableItemAdapter<TimeLogSectionModel, SectionHeaderViewHolder>(null) {

    override fun getLayoutRes(): Int = R.layout.layout_spacing_item

    override fun createViewHolder(itemView: View): SectionHeaderViewHolder =
            SectionHeaderViewHolder(itemView)
}
