/*
 * Concrete picker item with a fixed title and optional subtitle and position.
 */
package com.zalvalin.projects.core.picker.result

class SimplePickerItem(
    id: Long,
    override val title: String,
    override val subtitle: String? = null,
    override val position: Int? = null
) : BasePickerItem(id)
