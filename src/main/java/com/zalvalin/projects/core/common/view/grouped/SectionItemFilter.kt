/*
 * Binds text items with the given layout. As a filter it accepts every TextItem for any
 * constraint, so any TextItem that GroupFilter tests always passes.
 */
package com.zalvalin.projects.core.common.view.grouped

import app.ui.list.TextItem
import app.ui.list.TextItemBinder
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter as Filter

class SectionItemFilter(layoutRes: Int) : TextItemBinder(layoutRes), Filter<TextItem> {

    override fun accept(constraint: String, target: TextItem): Boolean {
        return true
    }

}
