package com.zalvalin.projects.business.entity.shortcut

import androidx.annotation.Keep

import com.zalvalin.util.architecture.BusinessIdEntity

import entity.Deletable

import app.timestamp.LastModifiedAware

/**
 * [ProductShortcut] class acts as a business entity that represents a shortcut to a product.
 */
@Keep
data class ProductShortcut(

    override val id: Long,

    val parentId: Long,

    val parentType: String,

    val state: ProductShortcutState,

    val details: ProductShortcutDetails

) : BusinessIdEntity(), LastModifiedAware, Deletable {

    /**
     * Set once from the state's update date at construction. Declared in the body, so data-class
     * equals, hashCode and toString ignore it.
     */
    override val lastModifiedAt: String = state.dateUpdated

    override fun isDeleted(): Boolean {
        return state.isDeleted
    }
}
