/*
 * Makes SectionedTextAdapter section headers as TitledItem objects whose id is the key's hashCode.
 * The same key therefore always yields the same id.
 */
package com.zalvalin.projects.core.common.view.grouped.keyed

import app.ui.list.SectionedTextAdapter
import app.ui.list.TextItem
import com.zalvalin.projects.core.common.view.grouped.TitledItem

class KeyedItemFactory<T> : SectionedTextAdapter.SectionHeaderFactory<T>() {

    override fun createHeader(key: String): TextItem = TitledItem(key.hashCode().toLong(), key)

}
