package com.zalvalin.data.api.network.call;

/**
 * A paged call; the same as PaginatedApiCall under the name some services use.
 */
public interface PaginatedCall<R> extends PaginatedApiCall<R> {
}
