package com.zalvalin.projects.business.entity.push

/**
 * T is the type of extraInfo.
 */
interface PushPayload<T> {
    val id: Long

    val installationId: Long

    val userId: Long

    val type: String

    val extraInfo: T?
}
