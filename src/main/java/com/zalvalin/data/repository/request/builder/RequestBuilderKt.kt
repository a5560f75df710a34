@file:JvmName("RequestBuilderKt")

package com.zalvalin.data.repository.request.builder

import app.cache.Resource
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import java.util.concurrent.Future

/**
 * Kotlin extension for creating a builder with a cache request builder.
 *
 * @param[builder] a method to build a cache request from a data request.
 */
fun <T> DataRequestProcessor.requestBuilder(builder: DataRequest2.CacheRequestBuilder<T>): DataRequest.DataRequestBuilder<T> {
    // The builder does no loading itself; work is submitted only when the factory's create runs,
    // through this processor's submitLoad.
    return DataRequest.DataRequestBuilder(object : DataRequest.RequestFactory<T> {
        override fun create(dataRequest: DataRequest<T>): Future<Resource<T>> {
            // convert to a cache request and submit it
            return submitLoad(builder.build(dataRequest))
        }
    })
}
