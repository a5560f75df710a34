/*
 * Exception that wraps a DataSourceError and forwards its code and detail.
 */
package com.zalvalin.data.repository.request.exception

import androidx.annotation.Keep

@Keep
open class DataSourceException(open val error: DataSourceError?) : Exception(), DataSourceError {
    override val code: String?
        get() = error?.code
    override val detail: String?
        get() = error?.detail

    /**
     * False when the error is null or its detail is null, empty or only whitespace.
     */
    fun hasValidDetail(): Boolean = !detail.isNullOrBlank()
}
