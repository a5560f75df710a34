package com.zalvalin.data.repository.request.exception

/**
 * An error reported by a data source: its code and a detail message, either of which may be
 * missing.
 */
interface DataSourceError {
    val code: String?
    val detail: String?
}
