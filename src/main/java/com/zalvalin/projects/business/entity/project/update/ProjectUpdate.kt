/*
 * Represents a saved update on a project, including its author id, text, health label, colour,
 * active and deleted flags, and timestamps. The author's details are attached later through the
 * mutable author field, which data-class equality ignores.
 */
package com.zalvalin.projects.business.entity.project.update

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.util.architecture.BusinessIdEntity

import entity.Deletable

@Keep
public data class ProjectUpdate(
    override val id: Long,
    public val projectId: Long,
    public val authorId: Long,
    public val text: String,
    public val health: Int,
    public val healthLabel: String,
    public val color: String,
    public val isActive: Boolean,
    private val isDeleted: Boolean,
    public val createdAt: String,
    public val updatedAt: String,
) : BusinessIdEntity(), Deletable {

    @Volatile
    public var author: PersonInfo? = null

    /**
     * Exposes the private constructor flag through the Deletable interface.
     */
    override fun isDeleted(): Boolean = isDeleted
}
