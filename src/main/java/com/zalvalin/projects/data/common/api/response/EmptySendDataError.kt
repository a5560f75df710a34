/*
 * Supplies a SendDataError whose message defaults to empty and whose code defaults to null.
 */
package com.zalvalin.projects.data.common.api.response

import com.zalvalin.projects.data.access.common.model.SendDataError

data class EmptySendDataError(
    override val message: String = "",
    override val code: Int? = null
) : SendDataError
