package com.zalvalin.data.api.network.response

import com.zalvalin.data.repository.request.exception.DataSourceError

/**
 * The error of a response that carried no error entries: no code and no detail.
 */
class DefaultDataSourceError : DataSourceError {
    override val code: String? = null
    override val detail: String? = null
}
