/*
 * Stores a FilterType as its constant name; fromName throws IllegalArgumentException for any
 * unknown name.
 */
package com.zalvalin.projects.data.cache.database.converter

import app.filters2.FilterType

class EnumStringConverter {
    fun toName(type: FilterType): String {
        return type.name
    }

    fun fromName(name: String): FilterType {
        return FilterType.valueOf(name)
    }
}
