/*
 * Holds one company record from the API; equality and hash depend only on the id and runtime
 * class.
 */
package com.zalvalin.data.api.model

import androidx.annotation.Keep
import java.util.Objects

@Keep
open class Company(

    val id: Long,

    val name: String,

    val updatedAt: String?,

    val status: String,

    private val rawAccessLevel: String?
) {

    val accessLevel
        get() = rawAccessLevel ?: "none"

    /**
     * Subclass and base instances never match, even with equal ids, because the runtime classes
     * must be identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val company = other as Company?
        return (id == company!!.id)
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    companion object {
        const val NO_COMPANY_ID = -1L
    }
}
