/*
 * Wraps a SendDataError as an Exception whose message is taken from that error.
 */
package com.zalvalin.projects.data.access.common.model

import androidx.annotation.Keep

@Keep
class SendDataException(

    val error: SendDataError
) : Exception() {

    override val message: String? = error.message
}
