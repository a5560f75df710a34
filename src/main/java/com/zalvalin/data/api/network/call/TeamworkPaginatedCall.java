/*
 * Call type for paginated endpoints, yielding a TeamworkPaginatedResponse<R> around a body of type
 * R.
 */
package com.zalvalin.data.api.network.call;

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;

public interface TeamworkPaginatedCall<R> extends TeamworkCallback<TeamworkPaginatedResponse<R>, R> {
}
