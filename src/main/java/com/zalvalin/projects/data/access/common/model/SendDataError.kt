/*
 * Describes an error that carries an optional message and an optional numeric code.
 */
package com.zalvalin.projects.data.access.common.model

import androidx.annotation.Keep

@Keep
interface SendDataError {

    val message:String?
    val code: Int?
}
