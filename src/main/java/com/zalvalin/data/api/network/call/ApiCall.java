package com.zalvalin.data.api.network.call;

/**
 * A single API call whose result wraps the body in a TeamworkResponse.
 */
public interface ApiCall<R> extends TeamworkCall<R> {
}
