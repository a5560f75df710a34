/*
 * Call type for plain endpoints, yielding a TeamworkResponse<R> around a body of type R.
 */
package com.zalvalin.data.api.network.call;

import com.zalvalin.data.api.network.response.TeamworkResponse;

public interface TeamworkCall<R> extends TeamworkCallback<TeamworkResponse<R>, R> {
}
