/*
 * Wires a TextFilterController to a GroupFilter. It registers SectionItemFilter for TextItem and
 * TitledItem, so those items always pass matching and are bound with the sectionResultId layout.
 */
package com.zalvalin.projects.core.common.view.grouped

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.TextItem
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController

open class GroupedFilterAdapter(layoutInflater: LayoutInflater,
                                recyclerView: RecyclerView,
                                filter: GroupFilter = GroupFilter(),
                                sectionResultId: Int = ResourceIds.sectionItemLayout)
    : TextFilterController(layoutInflater, recyclerView, filter) {

    /**
     * Both types share one adapter configuration, and registration happens at construction, before
     * any filtering runs.
     */
    init {
        registerTypeAdapter(TextItem::class.java, SectionItemFilter(sectionResultId))
        registerTypeAdapter(TitledItem::class.java, SectionItemFilter(sectionResultId))
    }

}
