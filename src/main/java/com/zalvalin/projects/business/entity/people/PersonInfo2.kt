/*
 * A person's id and names, with an avatar URL that may be null.
 */
package com.zalvalin.projects.business.entity.people

interface PersonInfo2 {
    val id: Long

    val avatarUrl: String?

    val firstName: String

    val lastName: String
}
