package com.zalvalin.data.api.network.call;

/**
 * A paged API call whose result wraps the body in a TeamworkPaginatedResponse.
 */
public interface PaginatedApiCall<R> extends TeamworkPaginatedCall<R> {
}
